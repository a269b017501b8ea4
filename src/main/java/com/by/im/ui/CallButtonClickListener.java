/*
 * Shows a two-item chooser and passes Audio to the fragment's checkCallStatus for the first item,
 * and Video for the other.
 */
package com.by.im.ui;

import android.app.AlertDialog;
import android.view.View;

import java.util.List;

import db.UserDataEntity;
import io.trtc.tuikit.atomicxcore.api.call.CallMediaType;

/** The chat's call button: asks voice or video, then the fragment's call checks. */
public class CallButtonClickListener implements View.OnClickListener {
    public final C2CChatFragment fragment;
    public final List<UserDataEntity> users;

    public CallButtonClickListener(C2CChatFragment fragment, List<UserDataEntity> users) {
        this.fragment = fragment;
        this.users = users;
    }

    @Override
    public void onClick(View v) {
        // requireActivity() throws if the fragment is no longer attached when the button is
        // tapped.
        new AlertDialog.Builder(fragment.requireActivity())
                .setItems(new String[]{"语音通话", "视频通话"}, (dialog, which) ->
                        fragment.checkCallStatus(which == 0 ? CallMediaType.Audio : CallMediaType.Video))
                .show();
    }
}
