/*
 * Gives typed access to the dialog_notice views: a LinearLayout root with title, content and
 * confirm TextViews. Inflation goes through the three-argument inflate, which always delegates to
 * bind. bind performs each ID lookup exactly once and keeps the results in final fields, so later
 * reads of the fields cost nothing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout dialog_notice.
 */
public final class DialogNoticeBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    private DialogNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_notice, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException. The one-argument inflate passes false, so it never reaches this
        // branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoticeBinding bind(@NonNull View view) {
        LinearLayout rootView = (LinearLayout) view;
        return new DialogNoticeBinding(rootView,
                rootView.findViewById(R.id.tv_confirm),
                rootView.findViewById(R.id.tv_content),
                rootView.findViewById(R.id.tv_title));
    }
}
