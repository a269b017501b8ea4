/*
 * Binds one_key_hi_dialog: a LinearLayout root with close, group and send TextViews and two
 * RecyclerViews for groups and users. inflate builds the tree and calls bind. bind resolves all
 * five IDs once and passes them to the private constructor, so the only way to get an instance is
 * through inflate or bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout one_key_hi_dialog.
 */
public final class OneKeyHiDialogBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnClose;
    @NonNull
    public final TextView btnGroup;
    @NonNull
    public final TextView btnSend;
    /**
     * rvGroup and rvUser share a type and differ only by the ID that bind looks up, rv_group
     * versus rv_user. Swapping the lookup order would swap the two lists without any compile
     * error.
     */
    @NonNull
    public final RecyclerView rvGroup;
    @NonNull
    public final RecyclerView rvUser;

    private OneKeyHiDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose, @NonNull TextView btnGroup, @NonNull TextView btnSend, @NonNull RecyclerView rvGroup, @NonNull RecyclerView rvUser) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnGroup = btnGroup;
        this.btnSend = btnSend;
        this.rvGroup = rvGroup;
        this.rvUser = rvUser;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OneKeyHiDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneKeyHiDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_key_hi_dialog, parent, false);
        // addView places the root as the last child of parent, after the inflater has already
        // given it layout params derived from that parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneKeyHiDialogBinding bind(@NonNull View view) {
        LinearLayout rootView = (LinearLayout) view;
        return new OneKeyHiDialogBinding(rootView,
                rootView.findViewById(R.id.btn_close),
                rootView.findViewById(R.id.btn_group),
                rootView.findViewById(R.id.btn_send),
                rootView.findViewById(R.id.rv_group),
                rootView.findViewById(R.id.rv_user));
    }
}
