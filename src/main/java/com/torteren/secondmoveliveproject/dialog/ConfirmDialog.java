/*
 * Inflates dialog_confirm, wraps its five text views in a Binding, and builds the Dialog through
 * DialogFactory. Subclasses such as AccompanyInviteDialog, and other callers, change texts and
 * listeners through getBinding and getDialog. The binding is built before the dialog so that the
 * listeners set next can reach its views.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zvdglks.ljwfg.R;

/**
 * A question with cancel and confirm, and a third action shown once a caller gives it a text;
 * each closes it until a caller sets its own.
 */
public class ConfirmDialog {

    /** The views of layout dialog_confirm. */
    public static class Binding {
        public final TextView tvTitle;
        public final TextView tvContent;
        public final TextView tvCancel;
        public final TextView tvAction;
        public final TextView tvConfirm;

        Binding(View root) {
            tvTitle = root.findViewById(R.id.tv_title);
            tvContent = root.findViewById(R.id.tv_content);
            tvCancel = root.findViewById(R.id.tv_cancel);
            tvAction = root.findViewById(R.id.tv_action);
            tvConfirm = root.findViewById(R.id.tv_confirm);
        }
    }

    private final Dialog dialog;
    private final Binding binding;

    public ConfirmDialog(Activity activity) {
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null);
        binding = new Binding(root);
        dialog = DialogFactory.createDialogWithMargin(activity, root, 40, true);
        // A caller that replaces one of these listeners drops its dismiss, so its own listener
        // must close the dialog where needed.
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        binding.tvAction.setOnClickListener(v -> dialog.dismiss());
        binding.tvConfirm.setOnClickListener(v -> dialog.dismiss());
        // Checked on each show rather than in the constructor, so action text set after
        // construction still counts. Empty or unset text hides the button with GONE, so it takes
        // no space.
        dialog.setOnShowListener(d -> binding.tvAction.setVisibility(
                TextUtils.isEmpty(binding.tvAction.getText()) ? View.GONE : View.VISIBLE));
    }

    public Binding getBinding() {
        return binding;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
