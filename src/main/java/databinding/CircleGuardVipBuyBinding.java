/*
 * Wraps the circle_guard_vip_buy layout: avatar and back images, three option rows with forever,
 * month and year ids, a RecyclerView and the title bar. It also holds text views for the three
 * prices, validity, open-guard and pay. Callers get an instance from either inflate overload or by
 * passing an existing tree to bind. bind resolves all thirteen children in one pass and hands them
 * to the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout circle_guard_vip_buy.
 */
public final class CircleGuardVipBuyBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivBack;
    /**
     * Each of layoutForever, layoutMonth and layoutYear has a price TextView below with the same
     * id stem. Code that changes one option row can find its price label that way.
     */
    @NonNull
    public final LinearLayout layoutForever;
    @NonNull
    public final LinearLayout layoutMonth;
    @NonNull
    public final LinearLayout layoutYear;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * title_bar is bound as a plain RelativeLayout here, so no nested binding exists for its
     * children.
     */
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final TextView tvForeverPrice;
    @NonNull
    public final TextView tvMonthPrice;
    @NonNull
    public final TextView tvOpenGuard;
    @NonNull
    public final TextView tvPay;
    @NonNull
    public final TextView tvValidity;
    @NonNull
    public final TextView tvYearPrice;

    /**
     * Arguments arrive by position, and three LinearLayouts plus six TextViews share types. Only
     * the order in bind keeps each field tied to its own id.
     */
    private CircleGuardVipBuyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack, @NonNull LinearLayout layoutForever, @NonNull LinearLayout layoutMonth, @NonNull LinearLayout layoutYear, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout titleBar, @NonNull TextView tvForeverPrice, @NonNull TextView tvMonthPrice, @NonNull TextView tvOpenGuard, @NonNull TextView tvPay, @NonNull TextView tvValidity, @NonNull TextView tvYearPrice) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.layoutForever = layoutForever;
        this.layoutMonth = layoutMonth;
        this.layoutYear = layoutYear;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvForeverPrice = tvForeverPrice;
        this.tvMonthPrice = tvMonthPrice;
        this.tvOpenGuard = tvOpenGuard;
        this.tvPay = tvPay;
        this.tvValidity = tvValidity;
        this.tvYearPrice = tvYearPrice;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CircleGuardVipBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CircleGuardVipBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // inflate with attachToRoot true would return the parent, so the layout is inflated
        // detached and added by hand. That keeps root the LinearLayout bind casts. A null parent
        // with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.circle_guard_vip_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CircleGuardVipBuyBinding bind(@NonNull View view) {
        LinearLayout rootView = (LinearLayout) view;
        return new CircleGuardVipBuyBinding(rootView,
                rootView.findViewById(R.id.iv_avatar),
                rootView.findViewById(R.id.iv_back),
                rootView.findViewById(R.id.layout_forever),
                rootView.findViewById(R.id.layout_month),
                rootView.findViewById(R.id.layout_year),
                rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.title_bar),
                rootView.findViewById(R.id.tv_forever_price),
                rootView.findViewById(R.id.tv_month_price),
                rootView.findViewById(R.id.tv_open_guard),
                rootView.findViewById(R.id.tv_pay),
                rootView.findViewById(R.id.tv_validity),
                rootView.findViewById(R.id.tv_year_price));
    }
}
