/*
 * Wraps the zb_s_m_zone_setting layout, a LinearLayout root holding a title bar, two model
 * sections that each have a container, a title and a description, and a publish text. bind looks
 * up every view by id. For the title bar it builds a nested ZoneTitleBarBinding over the included
 * view, so the close button is reached as titleBar.btnClose. inflate only creates the tree and
 * defers to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout zb_s_m_zone_setting.
 */
public final class ZbSMZoneSettingBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * A binding rather than a view: its getRoot yields the title bar's RelativeLayout.
     */
    @NonNull
    public final ZoneTitleBarBinding titleBar;
    @NonNull
    public final LinearLayout layoutModel1;
    @NonNull
    public final LinearLayout layoutModel2;
    @NonNull
    public final TextView btnPublish;
    @NonNull
    public final TextView tvModel1Title;
    @NonNull
    public final TextView tvModel1Desc;
    @NonNull
    public final TextView tvModel2Title;
    @NonNull
    public final TextView tvModel2Desc;

    private ZbSMZoneSettingBinding(@NonNull LinearLayout rootView, @NonNull ZoneTitleBarBinding titleBar, @NonNull LinearLayout layoutModel1, @NonNull LinearLayout layoutModel2, @NonNull TextView btnPublish, @NonNull TextView tvModel1Title, @NonNull TextView tvModel1Desc, @NonNull TextView tvModel2Title, @NonNull TextView tvModel2Desc) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.layoutModel1 = layoutModel1;
        this.layoutModel2 = layoutModel2;
        this.btnPublish = btnPublish;
        this.tvModel1Title = tvModel1Title;
        this.tvModel1Desc = tvModel1Desc;
        this.tvModel2Title = tvModel2Title;
        this.tvModel2Desc = tvModel2Desc;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZbSMZoneSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZbSMZoneSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The tree is not attached during inflation. With attachToParent true it is added with
        // addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.zb_s_m_zone_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZbSMZoneSettingBinding bind(@NonNull View view) {
        LinearLayout rootView = (LinearLayout) view;
        // ZoneTitleBarBinding.bind casts the view found under title_bar to RelativeLayout and
        // searches it for btn_close. The included layout must keep that root type, or this call
        // throws before the outer binding exists. Two models' TextViews share a type, so swapping
        // their ids would still compile and run.
        return new ZbSMZoneSettingBinding(rootView,
                ZoneTitleBarBinding.bind(rootView.findViewById(R.id.title_bar)),
                rootView.findViewById(R.id.layout_model1),
                rootView.findViewById(R.id.layout_model2),
                rootView.findViewById(R.id.btn_publish),
                rootView.findViewById(R.id.tv_model1_title),
                rootView.findViewById(R.id.tv_model1_desc),
                rootView.findViewById(R.id.tv_model2_title),
                rootView.findViewById(R.id.tv_model2_desc));
    }
}
