/*
 * Wraps the activity_my_authentication layout, exposing a back text view, a rule text view, a
 * RecyclerView and the SwipeRefreshLayout as final fields. Callers get an instance from one of the
 * inflate overloads or by passing an already inflated tree to bind. Both routes end in bind, which
 * performs every child lookup once.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout activity_my_authentication.
 */
public final class ActivityMyAuthenticationBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView backView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView ruleView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private ActivityMyAuthenticationBinding(@NonNull LinearLayout rootView, @NonNull TextView backView, @NonNull RecyclerView recyclerView, @NonNull TextView ruleView, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.backView = backView;
        this.recyclerView = recyclerView;
        this.ruleView = ruleView;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The one-argument inflate lands here with a null parent and false, producing a detached
        // tree. A true flag needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_my_authentication, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyAuthenticationBinding bind(@NonNull View view) {
        // The cast requires the layout's root to be a LinearLayout, otherwise it throws
        // ClassCastException. Each id must exist under it for the NonNull fields to hold.
        LinearLayout rootView = (LinearLayout) view;
        return new ActivityMyAuthenticationBinding(rootView,
                rootView.findViewById(R.id.back_view),
                rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.rule_view),
                rootView.findViewById(R.id.swipe_refresh));
    }
}
