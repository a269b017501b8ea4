package com.aliyun.player.nativeclass;

/**
 * Stand-in for the Aliyun player's settings.
 */
public class PlayerConfig {

    /** Clear the last frame when playback stops. */
    public boolean mClearFrameWhenStop;
}
