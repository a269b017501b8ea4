/*
 * Gives typed access to item_jewel_recharge: a FrameLayout root wrapping a LinearLayout and three
 * TextViews for add-gold, description and jewel text. Both inflate overloads reach bind, which
 * finds each child by ID once. The root is held separately from its children, and getRoot is the
 * view to hand to a container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout item_jewel_recharge.
 */
public final class ItemJewelRechargeBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout cl;
    @NonNull
    public final TextView tvAddGold;
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvJewel;

    private ItemJewelRechargeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cl, @NonNull TextView tvAddGold, @NonNull TextView tvDes, @NonNull TextView tvJewel) {
        this.rootView = rootView;
        this.cl = cl;
        this.tvAddGold = tvAddGold;
        this.tvDes = tvDes;
        this.tvJewel = tvJewel;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJewelRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJewelRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Supplying parent while attachToParent is false gives the root layout params from that
        // parent without adding it. Attachment is left to whoever receives the binding, such as a
        // container that adds views itself.
        View root = inflater.inflate(R.layout.item_jewel_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJewelRechargeBinding bind(@NonNull View view) {
        FrameLayout rootView = (FrameLayout) view;
        return new ItemJewelRechargeBinding(rootView,
                rootView.findViewById(R.id.cl),
                rootView.findViewById(R.id.tv_add_gold),
                rootView.findViewById(R.id.tv_des),
                rootView.findViewById(R.id.tv_jewel));
    }
}
