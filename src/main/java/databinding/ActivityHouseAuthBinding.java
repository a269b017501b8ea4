/*
 * Wraps the activity_house_auth layout so callers reach its two image views, submit button and
 * title bar through typed fields instead of repeated lookups. Either inflate overload creates the
 * view tree and passes it to bind, which casts the root and looks up each child once. bind can
 * also be called directly on a tree that was inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout activity_house_auth.
 */
public final class ActivityHouseAuthBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView backImageView;
    @NonNull
    public final ImageView frontImageView;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TitleBarBinding titleBar;

    private ActivityHouseAuthBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImageView, @NonNull ImageView frontImageView, @NonNull Button submitButton, @NonNull TitleBarBinding titleBar) {
        this.rootView = rootView;
        this.backImageView = backImageView;
        this.frontImageView = frontImageView;
        this.submitButton = submitButton;
        this.titleBar = titleBar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHouseAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHouseAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout parameters. When
        // attachToParent is true the parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_house_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHouseAuthBinding bind(@NonNull View view) {
        LinearLayout rootView = (LinearLayout) view;
        // The title_bar view is passed to TitleBarBinding.bind, so that field is a nested binding
        // rather than a raw view.
        return new ActivityHouseAuthBinding(rootView,
                rootView.findViewById(R.id.back_image_view),
                rootView.findViewById(R.id.front_image_view),
                rootView.findViewById(R.id.submit_button),
                TitleBarBinding.bind(rootView.findViewById(R.id.title_bar)));
    }
}
