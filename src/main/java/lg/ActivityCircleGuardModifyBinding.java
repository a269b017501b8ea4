/*
 * Wraps the activity_circle_guard_modify layout, a LinearLayout root with a title bar, a back
 * icon, three EditTexts for the vip_eternity, vip_month and vip_year entries, a switch icon and a
 * save text. inflate builds the tree from the layout, and bind finds each view by id, casting it
 * to its field's type.
 */
package lg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout activity_circle_guard_modify.
 */
public final class ActivityCircleGuardModifyBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The three inputs share the EditText type, so their ids must stay matched to the right
     * parameters in bind. A mix-up passes both compiling and running unnoticed.
     */
    @NonNull
    public final EditText etVipEternity;
    @NonNull
    public final EditText etVipMonth;
    @NonNull
    public final EditText etVipYear;
    @NonNull
    public final ImageView ivBack;
    /**
     * Held as an ImageView, so this binding gives it no checked state of its own.
     */
    @NonNull
    public final ImageView ivSwitch;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final TextView tvSave;

    private ActivityCircleGuardModifyBinding(@NonNull LinearLayout rootView, @NonNull EditText etVipEternity, @NonNull EditText etVipMonth, @NonNull EditText etVipYear, @NonNull ImageView ivBack, @NonNull ImageView ivSwitch, @NonNull RelativeLayout titleBar, @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.etVipEternity = etVipEternity;
        this.etVipMonth = etVipMonth;
        this.etVipYear = etVipYear;
        this.ivBack = ivBack;
        this.ivSwitch = ivSwitch;
        this.titleBar = titleBar;
        this.tvSave = tvSave;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCircleGuardModifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCircleGuardModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The tree is created unattached. When attachToParent is true it is added afterwards, so
        // parent must not be null then.
        View root = inflater.inflate(R.layout.activity_circle_guard_modify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCircleGuardModifyBinding bind(@NonNull View view) {
        // Casting the root throws ClassCastException for any view that is not a LinearLayout. Each
        // lookup below is cast to its parameter's type in the order the constructor lists them.
        LinearLayout rootView = (LinearLayout) view;
        return new ActivityCircleGuardModifyBinding(rootView,
                rootView.findViewById(R.id.et_vip_eternity),
                rootView.findViewById(R.id.et_vip_month),
                rootView.findViewById(R.id.et_vip_year),
                rootView.findViewById(R.id.iv_back),
                rootView.findViewById(R.id.iv_switch),
                rootView.findViewById(R.id.title_bar),
                rootView.findViewById(R.id.tv_save));
    }
}
