/*
 * Holds the four ImageViews of the one_key_group layout (background, image, shoot and type) under
 * a FrameLayout root. inflate produces the view tree and hands it to bind, which does all the ID
 * lookups once. Callers then use the final fields directly instead of repeating findViewById.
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
 * View binding of layout one_key_group.
 */
public final class OneKeyGroupBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivShoot;
    @NonNull
    public final ImageView ivType;

    /**
     * All four parameters share the ImageView type, so the compiler cannot catch arguments passed
     * in the wrong order; bind must keep the order background, image, shoot, type.
     */
    private OneKeyGroupBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBackground, @NonNull ImageView ivImage, @NonNull ImageView ivShoot, @NonNull ImageView ivType) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.ivImage = ivImage;
        this.ivShoot = ivShoot;
        this.ivType = ivType;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OneKeyGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneKeyGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_key_group, parent, false);
        // A null parent with attachToParent true makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneKeyGroupBinding bind(@NonNull View view) {
        // Requires a FrameLayout root; otherwise the cast throws ClassCastException.
        FrameLayout rootView = (FrameLayout) view;
        return new OneKeyGroupBinding(rootView,
                rootView.findViewById(R.id.iv_background),
                rootView.findViewById(R.id.iv_image),
                rootView.findViewById(R.id.iv_shoot),
                rootView.findViewById(R.id.iv_type));
    }
}
