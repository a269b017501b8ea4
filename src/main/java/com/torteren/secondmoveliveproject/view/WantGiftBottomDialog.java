/*
 * Extends the gift sheet into a wish form. onCreateView puts a text field above the sheet's views
 * and, when isCamera, a shoot button that opens CameraActivity. The photo that comes back is
 * uploaded and its URL kept. send() checks that a gift is chosen, that the text is not blank and,
 * in camera mode, that the upload has finished. It then builds an ImCrazyAdventureMessage for
 * iWantGiftSend and closes. isCamera must be set before the view is created, since the hint and
 * the button read it only then.
 */
package com.torteren.secondmoveliveproject.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.by.im.message.ImCrazyAdventureMessage;
import com.tencent.qcloud.tuikit.timcommon.util.FileUtil;
import com.tencent.qcloud.tuikit.tuichat.component.camera.CameraActivity;
import com.torteren.secondmoveliveproject.GiftBottomDialog;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import upload.ImageUploader;

/**
 * A wish: the gift wished for from the gift sheet, a few words and, when isCamera, a photo taken
 * now (uploaded); send hands the wish to iWantGiftSend.
 */
public class WantGiftBottomDialog extends GiftBottomDialog {
    public interface IWantGiftSend {
        void sendWant(ImCrazyAdventureMessage message);
    }

    public boolean isCamera;
    public IWantGiftSend iWantGiftSend;
    private EditText etText;
    private String imageUrl = "";
    /**
     * Registered as a field so it exists before the fragment is created, which
     * registerForActivityResult requires. A cancelled or empty result uploads nothing.
     */
    private final ActivityResultLauncher<Intent> camera = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    upload(FileUtil.getPathFromUri(result.getData().getData()));
                }
            });

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast needs the parent sheet's root view to be a LinearLayout.
        LinearLayout root = (LinearLayout) super.onCreateView(inflater, container, savedInstanceState);
        etText = new EditText(requireContext());
        etText.setHint(isCamera ? "现拍求打赏，说点什么吧~" : "写下你的心愿");
        // Index 0 puts the field above the sheet's own views; the shoot button goes at index 1,
        // right below it.
        root.addView(etText, 0);
        if (isCamera) {
            TextView shoot = new TextView(requireContext());
            shoot.setText("拍摄");
            shoot.setOnClickListener(v -> camera.launch(new Intent(requireContext(), CameraActivity.class)
                    .putExtra("camera_type", 257).putExtra("tag", "exchange")));
            root.addView(shoot, 1);
        }
        return root;
    }

    private void upload(String path) {
        ImageUploader.Companion.getInstance().upload("image/", path, new ImageUploader.UploadCallback() {
            @Override
            public void success(@NonNull String url) {
                // The upload is asynchronous, so until this runs imageUrl stays empty and send()
                // asks for a photo.
                imageUrl = url;
            }

            @Override
            public void failure() {
                ToastUtils.show("上传失败");
            }

            @Override
            public void progress(int progress) {
            }
        });
    }

    @Override
    protected void send() {
        // A negative selected means no gift of the sheet is chosen.
        if (selected < 0) {
            ToastUtils.show("请选择礼物");
            return;
        }
        String text = etText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show("请输入内容");
            return;
        }
        if (isCamera && TextUtils.isEmpty(imageUrl)) {
            ToastUtils.show("请拍张照片");
            return;
        }
        Gift gift = gifts.get(selected);
        ImCrazyAdventureMessage message = new ImCrazyAdventureMessage();
        message.setGiftsId(gift.id);
        message.setGiftImg(gift.pic);
        message.setGiftsName(gift.name);
        // The price is sent as a string, and the message carries no SVGA URL.
        message.setGiftsPrice("" + gift.price);
        message.setSvgaUrl("");
        message.setText(text);
        message.setResourceUrl(imageUrl);
        // With no listener the wish is dropped, yet the sheet still closes.
        if (iWantGiftSend != null) {
            iWantGiftSend.sendWant(message);
        }
        // dismissAllowingStateLoss lets the sheet close even after the host has saved its state.
        dismissAllowingStateLoss();
    }
}
