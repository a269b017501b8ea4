/*
 * Binds the views of the activity_really_auth layout: two text inputs, a submit button and a title
 * bar that is itself a nested binding. inflate creates the tree detached and adds it to the parent
 * only when asked. It then passes the root to bind, which looks up each view once by id and is the
 * only way to construct an instance.
 */
package lg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

import databinding.TitleBarBinding;

/**
 * View binding of layout activity_really_auth.
 */
public final class ActivityReallyAuthBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText idNumInput;
    @NonNull
    public final EditText realNameInput;
    @NonNull
    public final Button submitButton;
    /**
     * A nested binding over the included title bar, built by TitleBarBinding.bind from the view
     * found at R.id.title_bar, so that bar's own children are reached through this field rather
     * than through this class.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    private ActivityReallyAuthBinding(@NonNull LinearLayout rootView, @NonNull EditText idNumInput, @NonNull EditText realNameInput, @NonNull Button submitButton, @NonNull TitleBarBinding titleBar) {
        this.rootView = rootView;
        this.idNumInput = idNumInput;
        this.realNameInput = realNameInput;
        this.submitButton = submitButton;
        this.titleBar = titleBar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReallyAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReallyAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_really_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReallyAuthBinding bind(@NonNull View view) {
        LinearLayout rootView = (LinearLayout) view;
        return new ActivityReallyAuthBinding(rootView,
                rootView.findViewById(R.id.id_num_input),
                rootView.findViewById(R.id.real_name_input),
                rootView.findViewById(R.id.submit_button),
                TitleBarBinding.bind(rootView.findViewById(R.id.title_bar)));
    }
}
