/*
 * Binds limit_task, a LinearLayout containing back and rule TextViews, a RecyclerView and a
 * duration TextView. The one-argument inflate forwards with a null parent and no attachment. The
 * three-argument inflate inflates, attaches if asked, and passes the root to bind, which performs
 * the ID lookups and builds a binding that does not change afterwards.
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
 * View binding of layout limit_task.
 */
public final class LimitTaskBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnBack;
    @NonNull
    public final TextView btnRule;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvDuration;

    private LimitTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack, @NonNull TextView btnRule, @NonNull RecyclerView recyclerView, @NonNull TextView tvDuration) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnRule = btnRule;
        this.recyclerView = recyclerView;
        this.tvDuration = tvDuration;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LimitTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout_ attributes are not applied at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LimitTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.limit_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LimitTaskBinding bind(@NonNull View view) {
        LinearLayout rootView = (LinearLayout) view;
        // Each lookup searches only within this root, so a recycler_view ID reused in other
        // layouts does not interfere here.
        return new LimitTaskBinding(rootView,
                rootView.findViewById(R.id.btn_back),
                rootView.findViewById(R.id.btn_rule),
                rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.tv_duration));
    }
}
