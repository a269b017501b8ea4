/*
 * Inflates or wraps the recharge layout and exposes its close and balance views plus a nested
 * binding for its content section. bind resolves the content view first and hands it to
 * RechargeContentBinding.bind, so one call wires both levels. Callers reach the inner lists
 * through the content field, not by searching the outer root themselves.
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
 * View binding of layout recharge.
 */
public final class RechargeBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Built inside bind from the view with id content, so its getRoot is that view, not this
     * binding's root.
     */
    @NonNull
    public final RechargeContentBinding content;
    /**
     * A TextView despite its iv prefix; the lookup cast fails if the view under iv_close has
     * another type.
     */
    @NonNull
    public final TextView ivClose;
    @NonNull
    public final TextView tvBalance;

    private RechargeBinding(@NonNull LinearLayout rootView, @NonNull RechargeContentBinding content, @NonNull TextView ivClose, @NonNull TextView tvBalance) {
        this.rootView = rootView;
        this.content = content;
        this.ivClose = ivClose;
        this.tvBalance = tvBalance;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the recharge root, not parent, reaches bind; attaching is done
        // by addView only when attachToParent is set.
        View root = inflater.inflate(R.layout.recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeBinding bind(@NonNull View view) {
        LinearLayout rootView = (LinearLayout) view;
        // The view with id content goes to RechargeContentBinding.bind, which casts it to
        // LinearLayout. That view must therefore be a LinearLayout holding rv_jewel and
        // rv_pay_type, or construction fails before this binding exists.
        return new RechargeBinding(rootView,
                RechargeContentBinding.bind(rootView.findViewById(R.id.content)),
                rootView.findViewById(R.id.iv_close),
                rootView.findViewById(R.id.tv_balance));
    }
}
