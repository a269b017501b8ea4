package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zvdglks.ljwfg.R;

/**
 * A title and a text with cancel and confirm buttons; both close it until a caller sets its own.
 */
public class RuleDialog {

    /** The views of layout dialog_rule. */
    public static class Binding {
        public final TextView tvTitle;
        public final TextView tvContent;
        public final TextView tvCancel;
        public final TextView tvConfirm;

        Binding(View root) {
            tvTitle = root.findViewById(R.id.tv_title);
            tvContent = root.findViewById(R.id.tv_content);
            tvCancel = root.findViewById(R.id.tv_cancel);
            tvConfirm = root.findViewById(R.id.tv_confirm);
        }
    }

    private final Dialog dialog;
    private final Binding binding;

    public RuleDialog(Activity activity) {
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_rule, null);
        binding = new Binding(root);
        dialog = DialogFactory.createDialogWithMargin(activity, root, 40, true);
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        binding.tvConfirm.setOnClickListener(v -> dialog.dismiss());
    }

    /** The views are ready from the constructor on; both buttons close it. */
    public void initView() {
        binding.tvCancel.setVisibility(View.VISIBLE);
    }

    public Binding getBinding() {
        return binding;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setContent(String title, String content) {
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);
    }

    public void showContent(String title, String content) {
        setContent(title, content);
        dialog.show();
    }

    /** A tip: the confirm button alone. */
    public void setTipStyle() {
        binding.tvCancel.setVisibility(View.GONE);
    }
}
