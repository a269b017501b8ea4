/*
 * Starts MainActivity on top of the given activity, without finishing the caller or setting intent
 * flags.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;

import com.torteren.secondmoveliveproject.activity.MainActivity;

/**
 * Screen routes shared by several screens.
 */
public class Navigator {

    public static void toMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
