/*
 * Binds fragment_video_list, exposing a SmartRefreshLayout and a ViewPager2 beneath a FrameLayout
 * root. inflate passes the inflated root to bind, which resolves both IDs once. The resulting
 * binding keeps only these three references and holds no other state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zvdglks.ljwfg.R;

/**
 * View binding of layout fragment_video_list.
 */
public final class FragmentVideoListBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * The view under view_pager must be a ViewPager2; a different pager class fails the implicit
     * cast when bind assigns it.
     */
    @NonNull
    public final ViewPager2 viewPager;

    private FragmentVideoListBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_video_list, parent, false);
        // Attaching here, after inflation, keeps the layout params computed from parent and stops
        // the inflater from returning the parent instead of the root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoListBinding bind(@NonNull View view) {
        FrameLayout rootView = (FrameLayout) view;
        return new FragmentVideoListBinding(rootView,
                rootView.findViewById(R.id.refresh_layout),
                rootView.findViewById(R.id.view_pager));
    }
}
