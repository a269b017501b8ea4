/*
 * Wraps a view tree of layout wish_publish, keeping its title, content editor, image and submit
 * views so callers read and fill them through fields. inflate creates the tree, adds it to a
 * parent if asked, and hands it to bind, which does all the lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout wish_publish.
 */
public final class WishPublishBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final ImageView ivImage;
    /**
     * Typed TextView, so the view with id btn_submit must be a TextView or a subclass such as
     * Button. Any other type surfaces as ClassCastException in bind.
     */
    @NonNull
    public final TextView btnSubmit;

    private WishPublishBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull EditText etContent, @NonNull ImageView ivImage, @NonNull TextView btnSubmit) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.etContent = etContent;
        this.ivImage = ivImage;
        this.btnSubmit = btnSubmit;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WishPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WishPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation itself never attaches. When attachToParent is true the root is added with
        // addView afterwards, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.wish_publish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WishPublishBinding bind(@NonNull View view) {
        LinearLayout rootView = (LinearLayout) view;
        // Each findViewById result is cast to the type of the constructor parameter it fills, so
        // the argument order here has to follow the parameter list.
        return new WishPublishBinding(rootView,
                rootView.findViewById(R.id.tv_title),
                rootView.findViewById(R.id.et_content),
                rootView.findViewById(R.id.iv_image),
                rootView.findViewById(R.id.btn_submit));
    }
}
