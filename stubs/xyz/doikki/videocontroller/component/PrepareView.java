package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewParent;
import android.widget.FrameLayout;

import xyz.doikki.videocontroller.R;
import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * Stand-in for DKVideoPlayer's prepare layer (not served): the cover image (id thumb) shown
 * before playback; with setClickStart a click on it starts the player.
 */
public class PrepareView extends FrameLayout {

    public PrepareView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_prepare_view, this, true);
    }

    public void setClickStart() {
        setOnClickListener(v -> {
            ViewParent parent = getParent();
            if (parent instanceof BaseVideoController) {
                ((BaseVideoController) parent).start();
            }
        });
    }
}
