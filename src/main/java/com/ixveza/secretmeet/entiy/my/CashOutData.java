package com.ixveza.secretmeet.entiy.my;

/**
 * 提现结果
 */
public class CashOutData {
}
