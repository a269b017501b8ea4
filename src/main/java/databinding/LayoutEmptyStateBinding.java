/*
 * Wraps a layout whose root is a StateLayout. bind casts the given view and stores that single
 * object as both the root and emptyView, so getRoot and emptyView return the same instance; a view
 * of another type makes bind throw ClassCastException.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.zvdglks.ljwfg.R;

/**
 * View binding of layout layout_empty_state (included).
 */
public final class LayoutEmptyStateBinding {
    @NonNull
    private final StateLayout rootView;
    @NonNull
    public final StateLayout emptyView;

    private LayoutEmptyStateBinding(@NonNull StateLayout rootView, @NonNull StateLayout emptyView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
    }

    @NonNull
    public StateLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyStateBinding bind(@NonNull View rootView) {
        StateLayout emptyView = (StateLayout) rootView;
        return new LayoutEmptyStateBinding(emptyView, emptyView);
    }
}
