/*
 * Binds item_pay_method: a LinearLayout root holding a generic View, checked and icon ImageViews,
 * and name and description TextViews. inflate delegates to bind. bind resolves the five IDs in the
 * constructor's parameter order and stores them in final fields, so a binding always refers to one
 * fixed view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout item_pay_method.
 */
public final class ItemPayMethodBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Declared as a plain View, so whatever widget carries horizontal_view is reachable only
     * through View methods unless cast.
     */
    @NonNull
    public final View horizontalView;
    @NonNull
    public final ImageView ivChecked;
    @NonNull
    public final ImageView ivPayIcon;
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvPayName;

    private ItemPayMethodBinding(@NonNull LinearLayout rootView, @NonNull View horizontalView, @NonNull ImageView ivChecked, @NonNull ImageView ivPayIcon, @NonNull TextView tvDes, @NonNull TextView tvPayName) {
        this.rootView = rootView;
        this.horizontalView = horizontalView;
        this.ivChecked = ivChecked;
        this.ivPayIcon = ivPayIcon;
        this.tvDes = tvDes;
        this.tvPayName = tvPayName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pay_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPayMethodBinding bind(@NonNull View view) {
        // A root that is not a LinearLayout throws ClassCastException here, before any child is
        // looked up.
        LinearLayout rootView = (LinearLayout) view;
        // The five lookups are positional, so reordering them or the constructor parameters would
        // silently swap fields of the same type, such as ivChecked and ivPayIcon.
        return new ItemPayMethodBinding(rootView,
                rootView.findViewById(R.id.horizontal_view),
                rootView.findViewById(R.id.iv_checked),
                rootView.findViewById(R.id.iv_pay_icon),
                rootView.findViewById(R.id.tv_des),
                rootView.findViewById(R.id.tv_pay_name));
    }
}
