/*
 * Wraps a view tree of layout user_list_item, whose root is a FrameLayout, and keeps the avatar
 * ImageView found inside it. Both inflate overloads build the tree and end in bind, which can also
 * wrap a tree inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout user_list_item.
 */
public final class UserListItemBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView ivAvatar;

    private UserListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the root from parent's
        // layout params without attaching it. Attaching happens just below, so parent must not be
        // null when attachToParent is true.
        View root = inflater.inflate(R.layout.user_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserListItemBinding bind(@NonNull View view) {
        FrameLayout rootView = (FrameLayout) view;
        return new UserListItemBinding(rootView,
                rootView.findViewById(R.id.iv_avatar));
    }
}
