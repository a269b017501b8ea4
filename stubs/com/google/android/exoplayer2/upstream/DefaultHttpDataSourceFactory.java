package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2 (not served here, and no video can be decoded here): HTTP reads with a user agent.
 */
public class DefaultHttpDataSourceFactory {

    public final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }
}
