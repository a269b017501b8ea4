/*
 * Wraps the activity_one_key_hi_group_set layout, which holds three image views, three
 * RecyclerViews, a title bar and several text views. The inflate overloads create the tree and
 * hand it to bind, which fills all thirteen fields in a single pass of findViewById calls over the
 * root. The fields are final, so one binding instance refers to the same view objects for its
 * whole lifetime.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout activity_one_key_hi_group_set.
 */
public final class ActivityOneKeyHiGroupSetBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Despite its prefix this field is a TextView, matching the type that findViewById infers from
     * the constructor parameter.
     */
    @NonNull
    public final TextView ivBack;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivText;
    @NonNull
    public final ImageView ivVoice;
    @NonNull
    public final TextView layoutEmpty;
    @NonNull
    public final RecyclerView rvImage;
    @NonNull
    public final RecyclerView rvText;
    @NonNull
    public final RecyclerView rvVoice;
    /**
     * Here title_bar is a plain RelativeLayout, not a nested binding as in some other layouts.
     */
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvPrev;
    @NonNull
    public final TextView tvSkip;

    /**
     * Parameters are positional and many share a type, so the argument order in bind must match
     * this list exactly. Swapping two TextView arguments would compile yet wire the wrong view to
     * a field.
     */
    private ActivityOneKeyHiGroupSetBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBack, @NonNull ImageView ivImage, @NonNull ImageView ivText, @NonNull ImageView ivVoice, @NonNull TextView layoutEmpty, @NonNull RecyclerView rvImage, @NonNull RecyclerView rvText, @NonNull RecyclerView rvVoice, @NonNull RelativeLayout titleBar, @NonNull TextView tvEdit, @NonNull TextView tvNext, @NonNull TextView tvPrev, @NonNull TextView tvSkip) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivImage = ivImage;
        this.ivText = ivText;
        this.ivVoice = ivVoice;
        this.layoutEmpty = layoutEmpty;
        this.rvImage = rvImage;
        this.rvText = rvText;
        this.rvVoice = rvVoice;
        this.titleBar = titleBar;
        this.tvEdit = tvEdit;
        this.tvNext = tvNext;
        this.tvPrev = tvPrev;
        this.tvSkip = tvSkip;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOneKeyHiGroupSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOneKeyHiGroupSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the parent only contributes layout params. When requested,
        // addView below attaches the tree instead, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_one_key_hi_group_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOneKeyHiGroupSetBinding bind(@NonNull View view) {
        LinearLayout rootView = (LinearLayout) view;
        return new ActivityOneKeyHiGroupSetBinding(rootView,
                rootView.findViewById(R.id.iv_back),
                rootView.findViewById(R.id.iv_image),
                rootView.findViewById(R.id.iv_text),
                rootView.findViewById(R.id.iv_voice),
                rootView.findViewById(R.id.layout_empty),
                rootView.findViewById(R.id.rv_image),
                rootView.findViewById(R.id.rv_text),
                rootView.findViewById(R.id.rv_voice),
                rootView.findViewById(R.id.title_bar),
                rootView.findViewById(R.id.tv_edit),
                rootView.findViewById(R.id.tv_next),
                rootView.findViewById(R.id.tv_prev),
                rootView.findViewById(R.id.tv_skip));
    }
}
