package io.trtc.tuikit.atomicxcore.api.call;

/**
 * Stand-in for the call SDK's media type (AtomicXCore, not served here).
 */
public enum CallMediaType {
    Audio, Video
}
