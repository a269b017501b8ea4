package com.tencent.qcloud.tuikit.tuicallkit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import io.trtc.tuikit.atomicxcore.api.call.CallMediaType;

/**
 * Stand-in for the call kit (TUICallKit, not served here, and no call can be made here): it takes
 * the call request and shows that it is calling that user, until hung up.
 */
public class TUICallKit {

    /** The last call asked for: the user called and how. */
    public static String lastUserId;
    public static CallMediaType lastMediaType;

    private final Context context;

    private TUICallKit(Context context) {
        this.context = context;
    }

    public static TUICallKit createInstance(Context context) {
        return new TUICallKit(context);
    }

    public void call(String userId, CallMediaType mediaType) {
        lastUserId = userId;
        lastMediaType = mediaType;
        Dialog dialog = new AlertDialog.Builder(context)
                .setTitle(mediaType == CallMediaType.Video ? "视频通话" : "语音通话")
                .setMessage("正在呼叫 " + userId + "…")
                .setNegativeButton("挂断", (d, which) -> d.dismiss())
                .create();
        dialog.show();
    }
}
