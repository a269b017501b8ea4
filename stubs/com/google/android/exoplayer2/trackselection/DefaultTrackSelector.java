package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2 (not served here, and no video can be decoded here): the track selector.
 */
public class DefaultTrackSelector {

    public DefaultTrackSelector(AdaptiveTrackSelection.Factory factory) {
    }
}
