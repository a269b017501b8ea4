/*
 * Shows msg as a short toast built from the application context rather than the caller's.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast.
 */
public class ToastHelper {

    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
