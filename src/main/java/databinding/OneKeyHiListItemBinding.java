/*
 * Inflates or wraps the one_key_hi_list_item layout, a LinearLayout root with eight child views
 * held in final typed fields. Control always passes from an inflate overload into bind, which
 * casts the root and finds each child by id before the private constructor stores them. It shares
 * several ids with the item layout, such as iv_check and tv_send_count. Unlike that layout, it
 * adds layout_edit and tv_content and has no card container or image views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout one_key_hi_list_item.
 */
public final class OneKeyHiListItemBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Only two ImageViews exist here; the other six children are all TextViews.
     */
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final TextView layoutDetail;
    @NonNull
    public final TextView layoutEdit;
    @NonNull
    public final TextView layoutState;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvReplyRate;
    @NonNull
    public final TextView tvSendCount;

    private OneKeyHiListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck, @NonNull ImageView ivSelected, @NonNull TextView layoutDetail, @NonNull TextView layoutEdit, @NonNull TextView layoutState, @NonNull TextView tvContent, @NonNull TextView tvReplyRate, @NonNull TextView tvSendCount) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivSelected = ivSelected;
        this.layoutDetail = layoutDetail;
        this.layoutEdit = layoutEdit;
        this.layoutState = layoutState;
        this.tvContent = tvContent;
        this.tvReplyRate = tvReplyRate;
        this.tvSendCount = tvSendCount;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OneKeyHiListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the returned root is detached and has
        // no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneKeyHiListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return this layout's root rather
        // than parent. The explicit addView then attaches it only when asked; that call needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.one_key_hi_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneKeyHiListItemBinding bind(@NonNull View view) {
        // A view whose root is not a LinearLayout fails here with ClassCastException.
        LinearLayout rootView = (LinearLayout) view;
        // findViewById searches the root's subtree, so ids shared with other layouts resolve only
        // within this item. Six TextView slots are adjacent and of one type, so reordering their
        // lookups would compile but misassign fields.
        return new OneKeyHiListItemBinding(rootView,
                rootView.findViewById(R.id.iv_check),
                rootView.findViewById(R.id.iv_selected),
                rootView.findViewById(R.id.layout_detail),
                rootView.findViewById(R.id.layout_edit),
                rootView.findViewById(R.id.layout_state),
                rootView.findViewById(R.id.tv_content),
                rootView.findViewById(R.id.tv_reply_rate),
                rootView.findViewById(R.id.tv_send_count));
    }
}
