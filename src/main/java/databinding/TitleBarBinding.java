/*
 * Inflates or wraps the title_bar layout, a RelativeLayout root with a back button and a title
 * text, in a binding with final fields. Both inflate overloads end in bind, which casts the root
 * and finds the two children by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout title_bar.
 */
public final class TitleBarBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Typed TextView although it acts as a button; the cast fails if back_button is not a
     * TextView.
     */
    @NonNull
    public final TextView backButton;
    @NonNull
    public final TextView titleText;

    private TitleBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView backButton, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the bar comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false returns the bar's own root rather than parent; the addView below
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View view) {
        // Unlike most bindings here, the root is cast to RelativeLayout; a LinearLayout root would
        // throw ClassCastException.
        RelativeLayout rootView = (RelativeLayout) view;
        return new TitleBarBinding(rootView,
                rootView.findViewById(R.id.back_button),
                rootView.findViewById(R.id.title_text));
    }
}
