/*
 * Wraps the recommend_user layout, an avatar with three text fields under a LinearLayout root, in
 * a binding with final typed fields. There is just one inflate overload, with an explicit parent
 * and attach flag. It feeds bind, which casts the root inline while reading the four children by
 * id.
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
 * View binding of layout recommend_user.
 */
public final class RecommendUserBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvNick;

    private RecommendUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
            @NonNull TextView tvAddress, @NonNull TextView tvAge, @NonNull TextView tvNick) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvAddress = tvAddress;
        this.tvAge = tvAge;
        this.tvNick = tvNick;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form exists; callers wanting a detached view pass null and false.
     */
    @NonNull
    public static RecommendUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns this layout's root because attachToRoot is false, while a non-null
        // parent still lets it build matching layout params.
        View root = inflater.inflate(R.layout.recommend_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendUserBinding bind(@NonNull View rootView) {
        // The LinearLayout cast happens inside the constructor call and throws ClassCastException
        // for any other root type. The lookups run on the uncast view, which works because
        // findViewById is defined on View.
        return new RecommendUserBinding((LinearLayout) rootView, rootView.findViewById(R.id.iv_avatar),
                rootView.findViewById(R.id.tv_address), rootView.findViewById(R.id.tv_age),
                rootView.findViewById(R.id.tv_nick));
    }
}
