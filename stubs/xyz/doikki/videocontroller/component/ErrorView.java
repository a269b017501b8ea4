package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for DKVideoPlayer's ErrorView control component (not served): an empty layer; nothing is
 * decoded here, so there is nothing for it to show.
 */
public class ErrorView extends FrameLayout {

    public ErrorView(Context context) {
        super(context);
    }
}
