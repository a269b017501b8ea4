package com.aliyun.player;

/**
 * Stand-in for the Aliyun player (its native player can't run here).
 */
public interface AliPlayer extends IPlayer {
}
