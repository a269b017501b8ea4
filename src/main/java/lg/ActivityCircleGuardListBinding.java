/*
 * Wraps the activity_circle_guard_list layout, a LinearLayout root with a title bar and back icon.
 * It has three ranked sets of avatar, nick and intimacy views, a RecyclerView, and a layoutMyGuard
 * container. It also has unsuffixed avatar, nick and intimacy views, a rank-state text and a buy
 * text. inflate creates the tree, and bind looks up all eighteen child views by id into final
 * fields, so the binding is built once per tree and then only read.
 */
package lg;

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
 * View binding of layout activity_circle_guard_list.
 */
public final class ActivityCircleGuardListBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnBuyGuard;
    /**
     * ivAvatar, tvNick and tvIntimacy carry no ordinal, unlike the First, Second and Third sets.
     * Keep the two groups apart when filling them, because all of them share types.
     */
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivAvatarFirst;
    @NonNull
    public final ImageView ivAvatarSecond;
    @NonNull
    public final ImageView ivAvatarThird;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout layoutMyGuard;
    @NonNull
    public final RecyclerView rvGuardList;
    /**
     * Held as a plain RelativeLayout, unlike ZbSMZoneSettingBinding, which wraps its title bar in
     * a nested binding. Views here, such as ivBack, are reached only through the root's own
     * lookups.
     */
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final TextView tvIntimacy;
    @NonNull
    public final TextView tvIntimacyFirst;
    @NonNull
    public final TextView tvIntimacySecond;
    @NonNull
    public final TextView tvIntimacyThird;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final TextView tvNickFirst;
    @NonNull
    public final TextView tvNickSecond;
    @NonNull
    public final TextView tvNickThird;
    @NonNull
    public final TextView tvRankState;

    /**
     * Parameters run in the same order as the fields, and bind must supply lookups in exactly this
     * order.
     */
    private ActivityCircleGuardListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBuyGuard, @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarFirst, @NonNull ImageView ivAvatarSecond, @NonNull ImageView ivAvatarThird, @NonNull ImageView ivBack, @NonNull LinearLayout layoutMyGuard, @NonNull RecyclerView rvGuardList, @NonNull RelativeLayout titleBar, @NonNull TextView tvIntimacy, @NonNull TextView tvIntimacyFirst, @NonNull TextView tvIntimacySecond, @NonNull TextView tvIntimacyThird, @NonNull TextView tvNick, @NonNull TextView tvNickFirst, @NonNull TextView tvNickSecond, @NonNull TextView tvNickThird, @NonNull TextView tvRankState) {
        this.rootView = rootView;
        this.btnBuyGuard = btnBuyGuard;
        this.ivAvatar = ivAvatar;
        this.ivAvatarFirst = ivAvatarFirst;
        this.ivAvatarSecond = ivAvatarSecond;
        this.ivAvatarThird = ivAvatarThird;
        this.ivBack = ivBack;
        this.layoutMyGuard = layoutMyGuard;
        this.rvGuardList = rvGuardList;
        this.titleBar = titleBar;
        this.tvIntimacy = tvIntimacy;
        this.tvIntimacyFirst = tvIntimacyFirst;
        this.tvIntimacySecond = tvIntimacySecond;
        this.tvIntimacyThird = tvIntimacyThird;
        this.tvNick = tvNick;
        this.tvNickFirst = tvNickFirst;
        this.tvNickSecond = tvNickSecond;
        this.tvNickThird = tvNickThird;
        this.tvRankState = tvRankState;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCircleGuardListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCircleGuardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches the tree. With attachToParent true it is added by addView
        // afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_circle_guard_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCircleGuardListBinding bind(@NonNull View view) {
        LinearLayout rootView = (LinearLayout) view;
        // Several lookups fill TextView parameters, so a swapped pair such as tv_nick_first and
        // tv_nick_second compiles and runs with the fields pointing at the wrong views. A lookup
        // placed against a parameter of another type fails with ClassCastException when bind runs.
        // The cast of the root fails the same way for a view that is not a LinearLayout.
        return new ActivityCircleGuardListBinding(rootView,
                rootView.findViewById(R.id.btn_buy_guard),
                rootView.findViewById(R.id.iv_avatar),
                rootView.findViewById(R.id.iv_avatar_first),
                rootView.findViewById(R.id.iv_avatar_second),
                rootView.findViewById(R.id.iv_avatar_third),
                rootView.findViewById(R.id.iv_back),
                rootView.findViewById(R.id.layout_my_guard),
                rootView.findViewById(R.id.rv_guard_list),
                rootView.findViewById(R.id.title_bar),
                rootView.findViewById(R.id.tv_intimacy),
                rootView.findViewById(R.id.tv_intimacy_first),
                rootView.findViewById(R.id.tv_intimacy_second),
                rootView.findViewById(R.id.tv_intimacy_third),
                rootView.findViewById(R.id.tv_nick),
                rootView.findViewById(R.id.tv_nick_first),
                rootView.findViewById(R.id.tv_nick_second),
                rootView.findViewById(R.id.tv_nick_third),
                rootView.findViewById(R.id.tv_rank_state));
    }
}
