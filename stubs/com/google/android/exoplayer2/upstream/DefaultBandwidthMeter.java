package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2 (not served here, and no video can be decoded here): the bandwidth estimate.
 */
public class DefaultBandwidthMeter {
}
