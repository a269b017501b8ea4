/*
 * Wraps a view tree of layout voice_option_item with a LinearLayout root, keeping its check icon
 * and two text views as typed fields. The inflate overloads create the tree and pass it to bind,
 * and bind alone wraps a tree that was inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout voice_option_item.
 */
public final class VoiceOptionItemBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvSendCount;

    private VoiceOptionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck, @NonNull TextView tvContent, @NonNull TextView tvSendCount) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.tvContent = tvContent;
        this.tvSendCount = tvSendCount;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.voice_option_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceOptionItemBinding bind(@NonNull View view) {
        // The cast throws ClassCastException if the view passed in is not a LinearLayout, as
        // happens when a child of the layout is passed instead of its root.
        LinearLayout rootView = (LinearLayout) view;
        return new VoiceOptionItemBinding(rootView,
                rootView.findViewById(R.id.iv_check),
                rootView.findViewById(R.id.tv_content),
                rootView.findViewById(R.id.tv_send_count));
    }
}
