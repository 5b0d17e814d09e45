package com.ixveza.secretmeet.entiy.club;

import java.io.Serializable;

/**
 * 进行中的游戏状态
 */
public class GameStatus implements Serializable {
}
