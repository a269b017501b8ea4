package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for DKVideoPlayer's CompleteView control component (not served): an empty layer; nothing is
 * decoded here, so there is nothing for it to show.
 */
public class CompleteView extends FrameLayout {

    public CompleteView(Context context) {
        super(context);
    }
}
