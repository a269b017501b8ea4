/*
 * Inflates or wraps the sign_dialog layout, a LinearLayout with two buttons, a list and a
 * day-count text, keeping each in a final typed field. Both inflate overloads end in bind, which
 * casts the root and resolves the four children by id. The private constructor just stores them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout sign_dialog.
 */
public final class SignDialogBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Both buttons are typed TextView; the lookup cast fails if either view under btn_close or
     * btn_sign_in has another type.
     */
    @NonNull
    public final TextView btnClose;
    @NonNull
    public final TextView btnSignIn;
    /**
     * The list whose adapter the caller supplies; bind only locates it.
     */
    @NonNull
    public final RecyclerView rvSign;
    @NonNull
    public final TextView tvDays;

    private SignDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose, @NonNull TextView btnSignIn, @NonNull RecyclerView rvSign, @NonNull TextView tvDays) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSignIn = btnSignIn;
        this.rvSign = rvSign;
        this.tvDays = tvDays;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false returns the dialog's own root; attaching is left to addView, which
        // runs only with attachToParent set and a non-null parent.
        View root = inflater.inflate(R.layout.sign_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignDialogBinding bind(@NonNull View view) {
        // Fails with ClassCastException unless the root is a LinearLayout.
        LinearLayout rootView = (LinearLayout) view;
        // The two button lookups are both TextViews in adjacent slots, so their order must match
        // the constructor or close and sign-in swap roles.
        return new SignDialogBinding(rootView,
                rootView.findViewById(R.id.btn_close),
                rootView.findViewById(R.id.btn_sign_in),
                rootView.findViewById(R.id.rv_sign),
                rootView.findViewById(R.id.tv_days));
    }
}
