/*
 * Binds the dialog_red_pack layout, exposing an avatar ImageView and nickname, content and open
 * TextViews under a LinearLayout root. The one-argument inflate forwards to the three-argument one
 * with no parent. That overload inflates, optionally attaches, and calls bind, which can also be
 * used on a view tree inflated elsewhere.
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
 * View binding of layout dialog_red_pack.
 */
public final class DialogRedPackBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final TextView tvOpen;

    private DialogRedPackBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvContent, @NonNull TextView tvNick, @NonNull TextView tvOpen) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvContent = tvContent;
        this.tvNick = tvNick;
        this.tvOpen = tvOpen;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRedPackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRedPackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_red_pack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRedPackBinding bind(@NonNull View view) {
        // The cast requires the layout's top element to be a LinearLayout; any other root type
        // makes bind throw ClassCastException before any lookup runs.
        LinearLayout rootView = (LinearLayout) view;
        // Arguments are matched to the constructor by position, so the lookup order must follow
        // the parameter order: avatar, content, nick, open.
        return new DialogRedPackBinding(rootView,
                rootView.findViewById(R.id.iv_avatar),
                rootView.findViewById(R.id.tv_content),
                rootView.findViewById(R.id.tv_nick),
                rootView.findViewById(R.id.tv_open));
    }
}
