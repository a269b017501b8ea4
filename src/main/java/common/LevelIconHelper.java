package common;

import android.view.View;
import android.widget.ImageView;

/** Shows a user's goddess or wealth level on a level icon; level 0 hides it. */
public class LevelIconHelper {
    public static final LevelIconHelper INSTANCE = new LevelIconHelper();

    public void setGoddessLevel(ImageView view, int level) {
        show(view, "女神等级" + level, level);
    }

    public void setWealthLevel(ImageView view, int level) {
        show(view, "财富等级" + level, level);
    }

    private void show(ImageView view, String text, int level) {
        view.setContentDescription(text);
        view.setImageLevel(level);
        view.setVisibility(level > 0 ? View.VISIBLE : View.GONE);
    }
}
