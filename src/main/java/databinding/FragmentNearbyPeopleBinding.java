/*
 * Provides typed access to the fragment_nearby_people layout: a FrameLayout root holding a
 * SmartRefreshLayout, a RecyclerView, two generic Views and an empty-state binding. inflate,
 * offered only in the three-argument form, passes the inflated root to bind. bind resolves the IDs
 * and delegates the empty_state subtree to LayoutEmptyStateBinding.bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zvdglks.ljwfg.R;

/**
 * View binding of layout fragment_nearby_people.
 */
public final class FragmentNearbyPeopleBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Built by LayoutEmptyStateBinding.bind, which casts the view found under empty_state to
     * StateLayout, so that ID must sit on a StateLayout. Its getRoot and emptyView both return
     * that same view.
     */
    @NonNull
    public final LayoutEmptyStateBinding emptyState;
    @NonNull
    public final View menuButton;
    @NonNull
    public final View openEditButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentNearbyPeopleBinding(@NonNull FrameLayout rootView, @NonNull LayoutEmptyStateBinding emptyState,
            @NonNull View menuButton, @NonNull View openEditButton, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.menuButton = menuButton;
        this.openEditButton = openEditButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNearbyPeopleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_nearby_people, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNearbyPeopleBinding bind(@NonNull View rootView) {
        // Casting to FrameLayout means the layout's top element must be a FrameLayout, not the
        // refresh layout or another container.
        return new FragmentNearbyPeopleBinding((FrameLayout) rootView,
                LayoutEmptyStateBinding.bind(rootView.findViewById(R.id.empty_state)),
                rootView.findViewById(R.id.menu_button), rootView.findViewById(R.id.open_edit_button),
                rootView.findViewById(R.id.recycler_view), rootView.findViewById(R.id.refresh_layout));
    }
}
