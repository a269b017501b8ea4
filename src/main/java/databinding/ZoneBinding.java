/*
 * Wraps the zone layout, a LinearLayout root with sixteen child views. These are rule and clock-in
 * texts, a publish icon, a contact container, a SmartRefreshLayout, a RecyclerView, two avatar
 * images, an icon and a line image, texts for companion time, content, tip, integral and clock-in
 * days, and a ProgressBar. inflate creates the tree from R.layout.zone, and bind fills every field
 * in one pass of lookups by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout zone.
 */
public final class ZoneBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvRule;
    @NonNull
    public final ImageView ivPublish;
    @NonNull
    public final TextView tvClockIn;
    @NonNull
    public final LinearLayout llContact;
    /**
     * Typed with the refresh library's own class so callers can use its methods directly. The view
     * under refresh_layout must be that class or a subclass of it.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView ivAvatarLeft;
    @NonNull
    public final ImageView ivAvatarRight;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivLine;
    @NonNull
    public final TextView tvCompanionTime;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvIntegral;
    @NonNull
    public final TextView tvClockInDay;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Parameters follow the field order, and bind must pass its lookups in exactly this order.
     */
    private ZoneBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRule, @NonNull ImageView ivPublish, @NonNull TextView tvClockIn, @NonNull LinearLayout llContact, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull ImageView ivAvatarLeft, @NonNull ImageView ivAvatarRight, @NonNull ImageView ivIcon, @NonNull ImageView ivLine, @NonNull TextView tvCompanionTime, @NonNull TextView tvContent, @NonNull TextView tvTip, @NonNull TextView tvIntegral, @NonNull TextView tvClockInDay, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.tvRule = tvRule;
        this.ivPublish = ivPublish;
        this.tvClockIn = tvClockIn;
        this.llContact = llContact;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.ivAvatarLeft = ivAvatarLeft;
        this.ivAvatarRight = ivAvatarRight;
        this.ivIcon = ivIcon;
        this.ivLine = ivLine;
        this.tvCompanionTime = tvCompanionTime;
        this.tvContent = tvContent;
        this.tvTip = tvTip;
        this.tvIntegral = tvIntegral;
        this.tvClockInDay = tvClockInDay;
        this.progressBar = progressBar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // No attaching during inflation. When attachToParent is true the root is added afterwards,
        // so parent must be non-null then.
        View root = inflater.inflate(R.layout.zone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZoneBinding bind(@NonNull View view) {
        LinearLayout rootView = (LinearLayout) view;
        // Lookups run in argument order, and each result is cast to its parameter's type at this
        // call. Passing the refresh_layout lookup in a RecyclerView slot fails with
        // ClassCastException. Swapping two TextView ids such as tv_content and tv_tip compiles and
        // runs, but the fields then point at the wrong views.
        return new ZoneBinding(rootView,
                rootView.findViewById(R.id.tv_rule),
                rootView.findViewById(R.id.iv_publish),
                rootView.findViewById(R.id.tv_clock_in),
                rootView.findViewById(R.id.ll_contact),
                rootView.findViewById(R.id.refresh_layout),
                rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.iv_avatar_left),
                rootView.findViewById(R.id.iv_avatar_right),
                rootView.findViewById(R.id.iv_icon),
                rootView.findViewById(R.id.iv_line),
                rootView.findViewById(R.id.tv_companion_time),
                rootView.findViewById(R.id.tv_content),
                rootView.findViewById(R.id.tv_tip),
                rootView.findViewById(R.id.tv_integral),
                rootView.findViewById(R.id.tv_clock_in_day),
                rootView.findViewById(R.id.progress_bar));
    }
}
