package xyz.doikki.videoplayer.player;

/**
 * Stand-in for DKVideoPlayer's player factory (DKVideoPlayer is not served): which decoder a
 * VideoView plays through. The stand-in VideoView has one, a device that draws nothing.
 */
public abstract class PlayerFactory {
}
