package com.ixveza.secretmeet.event;

//女性的钻石余额更新
public class GirlDiamondEvent {
}
