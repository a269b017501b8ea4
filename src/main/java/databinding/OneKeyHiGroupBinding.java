/*
 * Inflates the one_key_hi_group layout, or wraps a view already inflated from it, and keeps typed
 * references to its root and six child views so callers look each one up only once. Both inflate
 * overloads end in bind, the single place that casts the root and resolves every child by id. The
 * private constructor only stores what bind found. All fields are final, so one instance always
 * points at the views of one inflation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.zvdglks.ljwfg.R;

/**
 * View binding of layout one_key_hi_group.
 */
public final class OneKeyHiGroupBinding {
    /**
     * Private and reached only through getRoot; it is the same object that was passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final StateLayout emptyView;
    /**
     * Typed as TextView despite its prefix: bind assigns the view carrying id iv_back, and the
     * call fails with ClassCastException if that view is not a TextView.
     */
    @NonNull
    public final TextView ivBack;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvEdit;

    private OneKeyHiGroupBinding(@NonNull LinearLayout rootView, @NonNull StateLayout emptyView, @NonNull TextView ivBack, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout titleBar, @NonNull TextView tvAction, @NonNull TextView tvEdit) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvAction = tvAction;
        this.tvEdit = tvEdit;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OneKeyHiGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot build layout params for the root, so the root
        // element's layout_ attributes are not applied until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneKeyHiGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params of the
        // parent's type without adding the view. The inflater therefore returns the layout's own
        // root, not the parent, which is what bind must receive; attaching is left to addView
        // below.
        View root = inflater.inflate(R.layout.one_key_hi_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneKeyHiGroupBinding bind(@NonNull View view) {
        // Throws ClassCastException unless the view is a LinearLayout, so bind suits only views
        // whose root matches this layout.
        LinearLayout rootView = (LinearLayout) view;
        return new OneKeyHiGroupBinding(rootView,
                rootView.findViewById(R.id.empty_view),
                rootView.findViewById(R.id.iv_back),
                rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.title_bar),
                rootView.findViewById(R.id.tv_action),
                rootView.findViewById(R.id.tv_edit));
    }
}
