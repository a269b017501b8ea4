/*
 * Wraps the activity_red_pack_detail layout, exposing an avatar image, a back image, a
 * RecyclerView, the toolbar container and three text views. Both inflate overloads end in bind,
 * which casts the root and resolves the seven children once, so callers never repeat lookups.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout activity_red_pack_detail.
 */
public final class ActivityRedPackDetailBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivAvatar;
    /**
     * ivAvatar and ivBack share the ImageView type, so only the order of arguments in bind keeps
     * each field pointed at its own id.
     */
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvReceiveInfo;
    @NonNull
    public final TextView tvSender;

    private ActivityRedPackDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView, @NonNull LinearLayout toolbar, @NonNull TextView tvContent, @NonNull TextView tvReceiveInfo, @NonNull TextView tvSender) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvContent = tvContent;
        this.tvReceiveInfo = tvReceiveInfo;
        this.tvSender = tvSender;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRedPackDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRedPackDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot true, LayoutInflater would return the parent instead of the inflated
        // root. The code therefore inflates detached and adds the view itself, which keeps bind's
        // input the layout's own root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_red_pack_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRedPackDetailBinding bind(@NonNull View view) {
        // A ClassCastException results if the given view is not a LinearLayout, as when bind is
        // called on a child view instead of the layout root.
        LinearLayout rootView = (LinearLayout) view;
        return new ActivityRedPackDetailBinding(rootView,
                rootView.findViewById(R.id.iv_avatar),
                rootView.findViewById(R.id.iv_back),
                rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.tv_content),
                rootView.findViewById(R.id.tv_receive_info),
                rootView.findViewById(R.id.tv_sender));
    }
}
