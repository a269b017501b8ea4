/*
 * Wraps the car_auth layout, giving typed access to a brand EditText, two image views, a submit
 * Button and the included title bar. Both inflate overloads funnel into bind, which casts the root
 * and looks up each child once. bind also wraps the title_bar view in a TitleBarBinding, as
 * ActivityHouseAuthBinding does.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout car_auth.
 */
public final class CarAuthBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText brandInput;
    @NonNull
    public final ImageView frontImage;
    @NonNull
    public final ImageView handheldImage;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TitleBarBinding titleBar;

    private CarAuthBinding(@NonNull LinearLayout rootView, @NonNull EditText brandInput, @NonNull ImageView frontImage, @NonNull ImageView handheldImage, @NonNull Button submitButton, @NonNull TitleBarBinding titleBar) {
        this.rootView = rootView;
        this.brandInput = brandInput;
        this.frontImage = frontImage;
        this.handheldImage = handheldImage;
        this.submitButton = submitButton;
        this.titleBar = titleBar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's root instead of the parent.
        // addView then attaches it when asked, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.car_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarAuthBinding bind(@NonNull View view) {
        LinearLayout rootView = (LinearLayout) view;
        // frontImage and handheldImage are both ImageViews, so their order here must match the
        // constructor or each field receives the other's view.
        return new CarAuthBinding(rootView,
                rootView.findViewById(R.id.brand_input),
                rootView.findViewById(R.id.front_image),
                rootView.findViewById(R.id.handheld_image),
                rootView.findViewById(R.id.submit_button),
                TitleBarBinding.bind(rootView.findViewById(R.id.title_bar)));
    }
}
