package xyz.doikki.videoplayer.player;

/**
 * Stand-in for DKVideoPlayer's factory of the system MediaPlayer (DKVideoPlayer is not served).
 */
public class AndroidMediaPlayerFactory extends PlayerFactory {

    public static AndroidMediaPlayerFactory create() {
        return new AndroidMediaPlayerFactory();
    }
}
