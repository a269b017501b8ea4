/*
 * Builds and shows a share sheet in code: a white horizontal LinearLayout holding one equal-width
 * TextView per option, placed in a full-width, cancelable DialogFactory dialog aligned to the
 * bottom. Each option's click first closes the sheet, then calls the listener method that matches
 * its index. The four social targets receive the fixed TITLE and DESCRIPTION, and the link option
 * receives nothing.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The share sheet at the bottom of the screen: WeChat friend, QQ, Moments, Weibo, or the link.
 * A choice closes the sheet and hands the invite's title and description to the listener.
 */
public class ShareSheetDialog {

    public static final String TITLE = "小众搭子";
    public static final String DESCRIPTION = "我在小众搭子等你，快来一起玩吧";

    public interface ShareSheetListener {
        void onWeChatFriend(String title, String description);

        void onQq(String title, String description);

        void onWeChatMoments(String title, String description);

        void onWeibo(String title, String description);

        void onShareLink();
    }

    public static Dialog show(Activity activity, ShareSheetListener listener) {
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setBackgroundColor(Color.WHITE);
        Dialog dialog = DialogFactory.createDialog(activity, sheet, true);
        // The listener is chosen by index in this array, so reordering the names changes which
        // callback each label fires.
        String[] names = {"微信好友", "QQ", "朋友圈", "微博", "复制链接"};
        for (int i = 0; i < names.length; i++) {
            // A copy of i is taken for the click lambda, because a lambda can't capture the loop
            // variable that keeps changing.
            int choice = i;
            TextView option = new TextView(activity);
            option.setText(names[i]);
            option.setGravity(Gravity.CENTER);
            option.setPadding(0, 48, 0, 48);
            option.setOnClickListener(v -> {
                dialog.dismiss();
                if (choice == 0) {
                    listener.onWeChatFriend(TITLE, DESCRIPTION);
                } else if (choice == 1) {
                    listener.onQq(TITLE, DESCRIPTION);
                } else if (choice == 2) {
                    listener.onWeChatMoments(TITLE, DESCRIPTION);
                } else if (choice == 3) {
                    listener.onWeibo(TITLE, DESCRIPTION);
                } else {
                    listener.onShareLink();
                }
            });
            // A width of 0 with weight 1 splits the row evenly, so each of the five options takes
            // a fifth of the sheet.
            sheet.addView(option, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        return dialog;
    }
}
