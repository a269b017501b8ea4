package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for DKVideoPlayer's GestureView control component (not served): an empty layer; nothing is
 * decoded here, so there is nothing for it to show.
 */
public class GestureView extends FrameLayout {

    public GestureView(Context context) {
        super(context);
    }
}
