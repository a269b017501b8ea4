/*
 * Wraps the recharge_content layout, a LinearLayout holding two RecyclerViews, and can be created
 * standalone through inflate or nested inside RechargeBinding through bind. In every case bind
 * casts the root and looks up both lists by id. Callers then attach adapters to rvJewel and
 * rvPayType through the final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout recharge_content.
 */
public final class RechargeContentBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView rvJewel;
    @NonNull
    public final RecyclerView rvPayType;

    private RechargeContentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvJewel, @NonNull RecyclerView rvPayType) {
        this.rootView = rootView;
        this.rvJewel = rvJewel;
        this.rvPayType = rvPayType;
    }

    /**
     * When this binding is reached through RechargeBinding.content, this returns the view found
     * there under id content.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Returns this layout's own root because attachToRoot is false; a true attachToParent then
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.recharge_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeContentBinding bind(@NonNull View view) {
        // A ClassCastException here means the view passed in, possibly the content view of the
        // outer recharge layout, is not a LinearLayout.
        LinearLayout rootView = (LinearLayout) view;
        return new RechargeContentBinding(rootView,
                rootView.findViewById(R.id.rv_jewel),
                rootView.findViewById(R.id.rv_pay_type));
    }
}
