/*
 * Inflates or wraps the relation_level layout and exposes nine child views: a back button, two
 * avatars, a progress bar, a list, a toolbar container and three text fields. Both inflate
 * overloads reach bind, which casts the root and resolves each child by id. The private
 * constructor only stores these references in final fields. Callers then fill the avatars,
 * progress and level texts directly through the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout relation_level.
 */
public final class RelationLevelBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed TextView despite its btn prefix; the cast fails if the view with id btn_back has
     * another type.
     */
    @NonNull
    public final TextView btnBack;
    @NonNull
    public final ImageView ivAvatarLeft;
    @NonNull
    public final ImageView ivAvatarRight;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Held as a plain RelativeLayout, not a nested binding, so its children are reached through
     * this view rather than typed fields.
     */
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final TextView tvIntimacy;
    @NonNull
    public final TextView tvLevel;
    @NonNull
    public final TextView tvNextLevel;

    private RelationLevelBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack, @NonNull ImageView ivAvatarLeft, @NonNull ImageView ivAvatarRight, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout toolbar, @NonNull TextView tvIntimacy, @NonNull TextView tvLevel, @NonNull TextView tvNextLevel) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.ivAvatarLeft = ivAvatarLeft;
        this.ivAvatarRight = ivAvatarRight;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvIntimacy = tvIntimacy;
        this.tvLevel = tvLevel;
        this.tvNextLevel = tvNextLevel;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelationLevelBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root element's layout_ attributes get no container params
        // until the caller attaches the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelationLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns this layout's root; addView attaches it
        // afterwards only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.relation_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelationLevelBinding bind(@NonNull View view) {
        // Throws ClassCastException unless the root is a LinearLayout.
        LinearLayout rootView = (LinearLayout) view;
        // Lookups are positional. iv_avatar_left and iv_avatar_right fill adjacent ImageView
        // slots, so swapping those two lines still compiles but mirrors the avatars. The same
        // holds among the three trailing TextViews.
        return new RelationLevelBinding(rootView,
                rootView.findViewById(R.id.btn_back),
                rootView.findViewById(R.id.iv_avatar_left),
                rootView.findViewById(R.id.iv_avatar_right),
                rootView.findViewById(R.id.progress_bar),
                rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.tv_intimacy),
                rootView.findViewById(R.id.tv_level),
                rootView.findViewById(R.id.tv_next_level));
    }
}
