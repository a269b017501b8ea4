/*
 * Inflates or wraps the travel_detail layout and exposes nineteen child views in final typed
 * fields: thirteen TextViews, three ImageViews, a LinearLayout, a RecyclerView and a
 * RelativeLayout title bar. Both inflate overloads end in bind, which casts the LinearLayout root
 * and resolves each child by id in the constructor's order. The private constructor only stores
 * them. Callers fill the profile texts, the avatar and the image list through the fields directly.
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
 * View binding of layout travel_detail.
 */
public final class TravelDetailBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivSex;
    /**
     * Container for the sex icon and age text; the icon and age are also exposed directly as ivSex
     * and tvAge.
     */
    @NonNull
    public final LinearLayout llSex;
    /**
     * The image list; its adapter and layout manager are supplied by callers, and bind only finds
     * it.
     */
    @NonNull
    public final RecyclerView rvImage;
    /**
     * A plain RelativeLayout, not a TitleBarBinding, so views inside it are reached only through
     * the fields resolved by id from the root.
     */
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvChat;
    @NonNull
    public final TextView tvCity;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvGuidePrice;
    @NonNull
    public final TextView tvGuideType;
    @NonNull
    public final TextView tvHobby;
    @NonNull
    public final TextView tvIdleTime;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final TextView tvUserCode;
    @NonNull
    public final TextView tvVehicle;
    @NonNull
    public final TextView tvWechat;

    /**
     * Nineteen positional parameters after the root; bind passes its lookups in this exact order,
     * and order is the only link between a view and its field.
     */
    private TravelDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivSex, @NonNull LinearLayout llSex, @NonNull RecyclerView rvImage, @NonNull RelativeLayout titleBar, @NonNull TextView tvAge, @NonNull TextView tvChat, @NonNull TextView tvCity, @NonNull TextView tvContent, @NonNull TextView tvEdit, @NonNull TextView tvGuidePrice, @NonNull TextView tvGuideType, @NonNull TextView tvHobby, @NonNull TextView tvIdleTime, @NonNull TextView tvNick, @NonNull TextView tvUserCode, @NonNull TextView tvVehicle, @NonNull TextView tvWechat) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivSex = ivSex;
        this.llSex = llSex;
        this.rvImage = rvImage;
        this.titleBar = titleBar;
        this.tvAge = tvAge;
        this.tvChat = tvChat;
        this.tvCity = tvCity;
        this.tvContent = tvContent;
        this.tvEdit = tvEdit;
        this.tvGuidePrice = tvGuidePrice;
        this.tvGuideType = tvGuideType;
        this.tvHobby = tvHobby;
        this.tvIdleTime = tvIdleTime;
        this.tvNick = tvNick;
        this.tvUserCode = tvUserCode;
        this.tvVehicle = tvVehicle;
        this.tvWechat = tvWechat;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TravelDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root has no container layout params until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TravelDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the layout's own root as the result; attaching happens through
        // addView only when requested, with a non-null parent.
        View root = inflater.inflate(R.layout.travel_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TravelDetailBinding bind(@NonNull View view) {
        // Throws ClassCastException unless the root is a LinearLayout.
        LinearLayout rootView = (LinearLayout) view;
        // findViewById is generic, so each result is cast to its parameter type here, and a type
        // mismatch throws at this call. The thirteen TextView lookups from tv_age to tv_wechat are
        // alphabetical and same-typed, so moving one compiles but shifts text into the wrong
        // fields, for example city into age.
        return new TravelDetailBinding(rootView,
                rootView.findViewById(R.id.iv_avatar),
                rootView.findViewById(R.id.iv_back),
                rootView.findViewById(R.id.iv_sex),
                rootView.findViewById(R.id.ll_sex),
                rootView.findViewById(R.id.rv_image),
                rootView.findViewById(R.id.title_bar),
                rootView.findViewById(R.id.tv_age),
                rootView.findViewById(R.id.tv_chat),
                rootView.findViewById(R.id.tv_city),
                rootView.findViewById(R.id.tv_content),
                rootView.findViewById(R.id.tv_edit),
                rootView.findViewById(R.id.tv_guide_price),
                rootView.findViewById(R.id.tv_guide_type),
                rootView.findViewById(R.id.tv_hobby),
                rootView.findViewById(R.id.tv_idle_time),
                rootView.findViewById(R.id.tv_nick),
                rootView.findViewById(R.id.tv_user_code),
                rootView.findViewById(R.id.tv_vehicle),
                rootView.findViewById(R.id.tv_wechat));
    }
}
