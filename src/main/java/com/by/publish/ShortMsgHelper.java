package com.by.publish;

import android.app.AlertDialog;
import android.content.Context;

/** Picks a ready short message for a chat, by the other user's sex (2: to a woman, else to a man). */
public class ShortMsgHelper {
    public interface OnShortMessageListener {
        void onShortMessage(String content);
    }

    static final String[] TO_WOMAN = {"你好呀，很高兴认识你", "今天过得开心吗？", "你的照片很好看"};
    static final String[] TO_MAN = {"你好，很高兴认识你", "在忙什么呢？", "可以多聊聊吗"};

    public static void show(Context context, int sex, OnShortMessageListener listener) {
        String[] items = sex == 2 ? TO_WOMAN : TO_MAN;
        new AlertDialog.Builder(context).setTitle("快捷语")
                .setItems(items, (dialog, which) -> listener.onShortMessage(items[which]))
                .show();
    }
}
