package xyz.doikki.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for DKVideoPlayer's VideoView (DKVideoPlayer is not served): see BaseVideoView.
 */
public class VideoView extends BaseVideoView {

    public VideoView(Context context) {
        super(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
