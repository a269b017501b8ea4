/*
 * Inflates or wraps the one_key_hi_item layout, whose root is a FrameLayout, and exposes nine
 * child views as final typed fields. Both inflate overloads funnel into bind, which casts the root
 * and resolves each child by id in a fixed order. The private constructor only stores these
 * references. Because bind alone builds instances, every binding reflects exactly one view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout one_key_hi_item.
 */
public final class OneKeyHiItemBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * The only LinearLayout child; every other field here is an ImageView or a TextView.
     */
    @NonNull
    public final LinearLayout cardContainer;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final ImageView ivShoot;
    @NonNull
    public final TextView layoutDetail;
    @NonNull
    public final TextView layoutState;
    @NonNull
    public final TextView tvReplyRate;
    @NonNull
    public final TextView tvSendCount;

    private OneKeyHiItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cardContainer, @NonNull ImageView ivCheck, @NonNull ImageView ivImage, @NonNull ImageView ivSelected, @NonNull ImageView ivShoot, @NonNull TextView layoutDetail, @NonNull TextView layoutState, @NonNull TextView tvReplyRate, @NonNull TextView tvSendCount) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.ivCheck = ivCheck;
        this.ivImage = ivImage;
        this.ivSelected = ivSelected;
        this.ivShoot = ivShoot;
        this.layoutDetail = layoutDetail;
        this.layoutState = layoutState;
        this.tvReplyRate = tvReplyRate;
        this.tvSendCount = tvSendCount;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OneKeyHiItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflation: no parent, so the FrameLayout root gets no layout
        // params from a container until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneKeyHiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the FrameLayout root comes back from the inflater; when
        // attachToParent is set, a non-null parent is needed for the addView call that follows.
        View root = inflater.inflate(R.layout.one_key_hi_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneKeyHiItemBinding bind(@NonNull View view) {
        // The cast fails with ClassCastException for any root that is not a FrameLayout, for
        // example a view from the list-item layout, whose root is a LinearLayout.
        FrameLayout rootView = (FrameLayout) view;
        // Arguments are positional and must follow the constructor's order. findViewById is
        // generic, so each result is cast to the matching parameter type right here. The four
        // ImageViews sit in adjacent slots: swapping two of their lookups still compiles but wires
        // the wrong images.
        return new OneKeyHiItemBinding(rootView,
                rootView.findViewById(R.id.card_container),
                rootView.findViewById(R.id.iv_check),
                rootView.findViewById(R.id.iv_image),
                rootView.findViewById(R.id.iv_selected),
                rootView.findViewById(R.id.iv_shoot),
                rootView.findViewById(R.id.layout_detail),
                rootView.findViewById(R.id.layout_state),
                rootView.findViewById(R.id.tv_reply_rate),
                rootView.findViewById(R.id.tv_send_count));
    }
}
