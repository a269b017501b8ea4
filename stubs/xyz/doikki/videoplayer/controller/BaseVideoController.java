package xyz.doikki.videoplayer.controller;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Stand-in for DKVideoPlayer's controller base (DKVideoPlayer is not served): a layer over the
 * player that holds the control components and starts the player it controls.
 */
public class BaseVideoController extends FrameLayout {

    private BaseVideoView mediaPlayer;

    public BaseVideoController(Context context) {
        super(context);
    }

    public void setMediaPlayer(BaseVideoView mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void addControlComponent(View... components) {
        for (View component : components) {
            addView(component);
        }
    }

    /** What a component's "start" does: the player it controls starts. */
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
}
