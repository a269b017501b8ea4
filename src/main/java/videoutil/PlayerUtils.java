package videoutil;

import android.view.View;
import android.view.ViewGroup;

/**
 * Player view helpers.
 */
public class PlayerUtils {

    /** Takes the view out of its parent, if it has one. */
    public static void detachFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
