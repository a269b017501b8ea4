/*
 * Holds direct references to the views of the dating_tip_dialog layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind casts the root to LinearLayout and looks up the confirm, close and tip-content
 * TextViews by ID once, and the resulting object does not change afterwards.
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
 * View binding of layout dating_tip_dialog.
 */
public final class DatingTipDialogBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final TextView ivClose;
    @NonNull
    public final TextView tvTipContent;

    private DatingTipDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm, @NonNull TextView ivClose, @NonNull TextView tvTipContent) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivClose = ivClose;
        this.tvTipContent = tvTipContent;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DatingTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DatingTipDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater apply the parent's layout
        // params to the root while still returning the root itself rather than the parent.
        // Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.dating_tip_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatingTipDialogBinding bind(@NonNull View view) {
        LinearLayout rootView = (LinearLayout) view;
        return new DatingTipDialogBinding(rootView,
                rootView.findViewById(R.id.btn_confirm),
                rootView.findViewById(R.id.iv_close),
                rootView.findViewById(R.id.tv_tip_content));
    }
}
