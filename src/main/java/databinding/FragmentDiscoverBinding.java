/*
 * Exposes the fragment_discover views: a tab bar LinearLayout, a search view, a TabLayout and a
 * NoScrollViewPager, rooted in a LinearLayout. Only the three-argument inflate is defined, so
 * every caller chooses a parent and an attach flag. It defers to bind, which casts the root inline
 * and resolves each ID once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.torteren.secondmoveliveproject.view.NoScrollViewPager;
import com.zvdglks.ljwfg.R;

/**
 * View binding of layout fragment_discover.
 */
public final class FragmentDiscoverBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llTab;
    /**
     * Typed only as View, so callers can attach listeners or change visibility but must cast for
     * anything specific to the widget's actual class.
     */
    @NonNull
    public final View searchButton;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final NoScrollViewPager viewPager;

    private FragmentDiscoverBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTab,
            @NonNull View searchButton, @NonNull TabLayout tabLayout, @NonNull NoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.llTab = llTab;
        this.searchButton = searchButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiscoverBinding bind(@NonNull View rootView) {
        // The root cast happens as the first constructor argument, so a root that is not a
        // LinearLayout fails here with ClassCastException.
        return new FragmentDiscoverBinding((LinearLayout) rootView, rootView.findViewById(R.id.ll_tab),
                rootView.findViewById(R.id.search_button), rootView.findViewById(R.id.tab_layout),
                rootView.findViewById(R.id.view_pager));
    }
}
