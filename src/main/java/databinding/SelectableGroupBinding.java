/*
 * Inflates or wraps the selectable_group layout, whose LinearLayout root holds an image area, a
 * voice area, a text field and a selection marker. Each of the seven children is kept in a final
 * typed field. Both inflate overloads end in bind, which casts the root and finds each child by id
 * before the private constructor stores them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout selectable_group.
 */
public final class SelectableGroupBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final ImageView ivShoot;
    /**
     * The FrameLayout containing the image views; it is held separately so the whole image area
     * can be handled as one view.
     */
    @NonNull
    public final FrameLayout layoutImage;
    /**
     * The container of the voice area, a LinearLayout, distinct from the LinearLayout root.
     */
    @NonNull
    public final LinearLayout layoutVoice;
    @NonNull
    public final TextView tvText;
    @NonNull
    public final TextView tvVoiceSize;

    private SelectableGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull ImageView ivSelect, @NonNull ImageView ivShoot, @NonNull FrameLayout layoutImage, @NonNull LinearLayout layoutVoice, @NonNull TextView tvText, @NonNull TextView tvVoiceSize) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivSelect = ivSelect;
        this.ivShoot = ivShoot;
        this.layoutImage = layoutImage;
        this.layoutVoice = layoutVoice;
        this.tvText = tvText;
        this.tvVoiceSize = tvVoiceSize;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectableGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container layout params for the root until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectableGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false returns the layout's own root, which bind requires; the optional
        // addView needs a non-null parent.
        View root = inflater.inflate(R.layout.selectable_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectableGroupBinding bind(@NonNull View view) {
        // Throws ClassCastException unless the root is a LinearLayout.
        LinearLayout rootView = (LinearLayout) view;
        // The three ImageView lookups come first and in the constructor's order. Swapping iv_image
        // and iv_select would compile but assign each view to the other's field.
        return new SelectableGroupBinding(rootView,
                rootView.findViewById(R.id.iv_image),
                rootView.findViewById(R.id.iv_select),
                rootView.findViewById(R.id.iv_shoot),
                rootView.findViewById(R.id.layout_image),
                rootView.findViewById(R.id.layout_voice),
                rootView.findViewById(R.id.tv_text),
                rootView.findViewById(R.id.tv_voice_size));
    }
}
