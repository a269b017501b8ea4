package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2 (not served here, and no video can be decoded here): the buffering policy.
 */
public class DefaultLoadControl {
}
