/*
 * Holds direct references to the views of the one_key_text_edit layout: a toolbar with back and
 * submit buttons, a text input and a count label. inflate builds the tree without attaching it,
 * adds it to the parent only when asked, and passes the root to bind. bind finds each child once
 * by id and is the only way to create an instance, so fields are set exactly once.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout one_key_text_edit.
 */
public final class OneKeyTextEditBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnBack;
    @NonNull
    public final TextView btnSubmit;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final TextView tvCount;

    private OneKeyTextEditBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack, @NonNull TextView btnSubmit, @NonNull EditText etContent, @NonNull RelativeLayout toolbar, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSubmit = btnSubmit;
        this.etContent = etContent;
        this.toolbar = toolbar;
        this.tvCount = tvCount;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OneKeyTextEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneKeyTextEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with false so the parent lends only layout params and the return value is the
        // root rather than the parent; attaching is left to the addView below.
        View root = inflater.inflate(R.layout.one_key_text_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneKeyTextEditBinding bind(@NonNull View view) {
        // The layout's root must be a LinearLayout; passing any other view throws
        // ClassCastException before any lookup happens.
        LinearLayout rootView = (LinearLayout) view;
        return new OneKeyTextEditBinding(rootView,
                rootView.findViewById(R.id.btn_back),
                rootView.findViewById(R.id.btn_submit),
                rootView.findViewById(R.id.et_content),
                rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.tv_count));
    }
}
