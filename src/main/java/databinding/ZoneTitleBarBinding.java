/*
 * Wraps the zone_title_bar layout, a RelativeLayout holding a close button held as a TextView.
 * Besides its own inflate, its bind is called by ZbSMZoneSettingBinding on the view included under
 * title_bar, and that is how that screen reaches the button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout zone_title_bar.
 */
public final class ZoneTitleBarBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView btnClose;

    private ZoneTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnClose) {
        this.rootView = rootView;
        this.btnClose = btnClose;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZoneTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZoneTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.zone_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZoneTitleBarBinding bind(@NonNull View view) {
        // Including layouts depend on this cast. A title bar whose root is not a RelativeLayout
        // fails here, inside the outer binding's bind.
        RelativeLayout rootView = (RelativeLayout) view;
        return new ZoneTitleBarBinding(rootView,
                rootView.findViewById(R.id.btn_close));
    }
}
