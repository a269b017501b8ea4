/*
 * Builds dialogs around a caller's content view along two paths. The plain Dialog path goes
 * through createDialogWithMargin: it turns off the title, sets the view and clears the window
 * background. It then sizes the window to the screen width less a margin on each side; create and
 * the three-argument createDialog pass a margin of 0. The AlertDialog path goes through
 * createAlertDialog, which builds with AlertDialog.Builder and clears the window background, and
 * createSimpleDialog and the four-argument createDialog forward to it.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialogs around a content view: no title, a clear background, the width of the screen.
 */
public class DialogFactory {

    public static Dialog create(View view) {
        // The view's context must be an Activity, or the cast throws ClassCastException.
        return createDialogWithMargin((Activity) view.getContext(), view, 0, true);
    }

    public static Dialog createDialog(Activity activity, View view, boolean cancelable) {
        return createDialogWithMargin(activity, view, 0, cancelable);
    }

    /** marginDp: the space left on each side of the content. */
    public static Dialog createDialogWithMargin(Activity activity, View view, int marginDp, boolean cancelable) {
        Dialog dialog = new Dialog(activity);
        // requestWindowFeature has to come before setContentView; the framework throws once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The margin is converted from dp to px. With a density of 3.0, a marginDp of 30 gives 90
        // px, so a 1080 px wide screen leaves a window 1080 - 180 = 900 px wide, and the cast
        // drops any fraction.
        int margin = (int) (marginDp * activity.getResources().getDisplayMetrics().density);
        window.setLayout(activity.getResources().getDisplayMetrics().widthPixels - 2 * margin,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    public static AlertDialog createAlertDialog(Activity activity, View view, int marginDp, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(cancelable).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public static AlertDialog createSimpleDialog(Activity activity, View view, boolean cancelable) {
        return createAlertDialog(activity, view, 0, cancelable);
    }

    public static AlertDialog createDialog(Activity activity, View view, int marginDp, boolean cancelable) {
        return createAlertDialog(activity, view, marginDp, cancelable);
    }
}
