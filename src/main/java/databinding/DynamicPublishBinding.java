/*
 * Wraps the dynamic_publish layout, a LinearLayout holding close and publish buttons drawn as
 * TextViews, a content EditText, a count TextView and an ImageView. Creation runs inflate, then
 * bind, then the private constructor. bind does every findViewById call up front, so the public
 * final fields are set once and reused for the life of the binding.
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
 * View binding of layout dynamic_publish.
 */
public final class DynamicPublishBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnClose;
    /**
     * Declared as EditText, so the view found under et_content must be an EditText or a subclass;
     * otherwise the implicit generic cast from findViewById fails.
     */
    @NonNull
    public final EditText etContent;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView btnPublish;

    private DynamicPublishBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose, @NonNull EditText etContent, @NonNull TextView tvCount, @NonNull ImageView ivImage, @NonNull TextView btnPublish) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.etContent = etContent;
        this.tvCount = tvCount;
        this.ivImage = ivImage;
        this.btnPublish = btnPublish;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DynamicPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DynamicPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dynamic_publish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DynamicPublishBinding bind(@NonNull View view) {
        LinearLayout rootView = (LinearLayout) view;
        // findViewById searches the root itself and all its descendants. An ID missing from the
        // tree yields null, which is stored in the field unchanged.
        return new DynamicPublishBinding(rootView,
                rootView.findViewById(R.id.btn_close),
                rootView.findViewById(R.id.et_content),
                rootView.findViewById(R.id.tv_count),
                rootView.findViewById(R.id.iv_image),
                rootView.findViewById(R.id.btn_publish));
    }
}
