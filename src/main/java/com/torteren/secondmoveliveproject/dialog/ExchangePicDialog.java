/*
 * Holds the photo-exchange dialog. The constructor inflates dialog_exchange_pic, binds its three
 * views and wraps the root in a cancelable dialog 30 dp in from each side. Callers reach the views
 * through getBinding to fill in the photo and wire the send button, and they keep the chosen
 * photo's path here with setImagePath so it can be read back later.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zvdglks.ljwfg.R;

/** A photo exchange: the photo taken (ivPhoto), a few words, and send. */
public class ExchangePicDialog {

    /** The views of layout dialog_exchange_pic. */
    public static class Binding {
        public final ImageView ivPhoto;
        public final EditText etContent;
        public final TextView tvSend;

        Binding(View root) {
            ivPhoto = root.findViewById(R.id.iv_photo);
            etContent = root.findViewById(R.id.et_content);
            tvSend = root.findViewById(R.id.tv_send);
        }
    }

    private final Dialog dialog;
    private final Binding binding;
    /**
     * Null until setImagePath is called.
     */
    private String imagePath;

    public ExchangePicDialog(AppCompatActivity activity) {
        // The view is inflated with no parent, so the root's own layout params are not applied;
        // DialogFactory sets the window size instead.
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_exchange_pic, null);
        binding = new Binding(root);
        dialog = DialogFactory.createDialogWithMargin(activity, root, 30, true);
    }

    public Binding getBinding() {
        return binding;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
