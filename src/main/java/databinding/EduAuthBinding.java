/*
 * Binds the edu_auth layout: two EditText inputs, two ImageViews, a submit Button and a nested
 * title bar, all under a LinearLayout root. Inflation funnels into bind, which looks up the plain
 * views by ID. It hands the title_bar view to TitleBarBinding.bind and stores that nested binding,
 * so the title bar's views are reached through titleBar.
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
 * View binding of layout edu_auth.
 */
public final class EduAuthBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText educationInput;
    @NonNull
    public final ImageView frontImage;
    @NonNull
    public final ImageView handheldImage;
    @NonNull
    public final EditText schoolInput;
    @NonNull
    public final Button submitButton;
    /**
     * This is a binding rather than a view, built from the view carrying the title_bar ID, so the
     * views of that part of the layout are reached through TitleBarBinding.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    private EduAuthBinding(@NonNull LinearLayout rootView, @NonNull EditText educationInput, @NonNull ImageView frontImage, @NonNull ImageView handheldImage, @NonNull EditText schoolInput, @NonNull Button submitButton, @NonNull TitleBarBinding titleBar) {
        this.rootView = rootView;
        this.educationInput = educationInput;
        this.frontImage = frontImage;
        this.handheldImage = handheldImage;
        this.schoolInput = schoolInput;
        this.submitButton = submitButton;
        this.titleBar = titleBar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EduAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EduAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.edu_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EduAuthBinding bind(@NonNull View view) {
        LinearLayout rootView = (LinearLayout) view;
        // The nested TitleBarBinding.bind call runs inside the constructor argument list, so it
        // completes before this binding exists; if it throws, no EduAuthBinding is returned.
        return new EduAuthBinding(rootView,
                rootView.findViewById(R.id.education_input),
                rootView.findViewById(R.id.front_image),
                rootView.findViewById(R.id.handheld_image),
                rootView.findViewById(R.id.school_input),
                rootView.findViewById(R.id.submit_button),
                TitleBarBinding.bind(rootView.findViewById(R.id.title_bar)));
    }
}
