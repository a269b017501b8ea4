/*
 * Holds direct references to the views of the activity_one_key_hi_edit layout so callers avoid
 * repeated lookups. The layout has a top bar with back and edit buttons, three tabs (image, text,
 * voice) each made of a container, a label and an indicator view, and a ViewPager2. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks up every child once by id
 * and passes them to the private constructor, so bind is the only path that creates an instance.
 */
package lg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout activity_one_key_hi_edit.
 */
public final class ActivityOneKeyHiEditBinding {
    /**
     * Root of the inflated tree, read through getRoot when the caller attaches it, for example as
     * an activity's content view.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView backButton;
    @NonNull
    public final TextView editButton;
    @NonNull
    public final LinearLayout imageTab;
    @NonNull
    public final View imageTabIndicator;
    @NonNull
    public final TextView imageTabLabel;
    @NonNull
    public final LinearLayout textTab;
    @NonNull
    public final View textTabIndicator;
    @NonNull
    public final TextView textTabLabel;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final LinearLayout voiceTab;
    @NonNull
    public final View voiceTabIndicator;
    @NonNull
    public final TextView voiceTabLabel;

    private ActivityOneKeyHiEditBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton, @NonNull TextView editButton, @NonNull LinearLayout imageTab, @NonNull View imageTabIndicator, @NonNull TextView imageTabLabel, @NonNull LinearLayout textTab, @NonNull View textTabIndicator, @NonNull TextView textTabLabel, @NonNull RelativeLayout topBar, @NonNull ViewPager2 viewPager, @NonNull LinearLayout voiceTab, @NonNull View voiceTabIndicator, @NonNull TextView voiceTabLabel) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.editButton = editButton;
        this.imageTab = imageTab;
        this.imageTabIndicator = imageTabIndicator;
        this.imageTabLabel = imageTabLabel;
        this.textTab = textTab;
        this.textTabIndicator = textTabIndicator;
        this.textTabLabel = textTabLabel;
        this.topBar = topBar;
        this.viewPager = viewPager;
        this.voiceTab = voiceTab;
        this.voiceTabIndicator = voiceTabIndicator;
        this.voiceTabLabel = voiceTabLabel;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOneKeyHiEditBinding inflate(@NonNull LayoutInflater inflater) {
        // One-argument form for callers with no parent: the tree is inflated detached, so the root
        // gets no layout params from a parent and the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOneKeyHiEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false even when the caller asks to attach, so the parent supplies layout params
        // but the root is added only by the explicit addView below; inflating with true would
        // return the parent instead of the root, and bind needs the root.
        View root = inflater.inflate(R.layout.activity_one_key_hi_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOneKeyHiEditBinding bind(@NonNull View view) {
        // The cast requires the layout's root element to be a LinearLayout, and any other view
        // passed in throws ClassCastException; each child is then found by id under this root, in
        // the constructor's parameter order.
        LinearLayout rootView = (LinearLayout) view;
        return new ActivityOneKeyHiEditBinding(rootView,
                rootView.findViewById(R.id.back_button),
                rootView.findViewById(R.id.edit_button),
                rootView.findViewById(R.id.image_tab),
                rootView.findViewById(R.id.image_tab_indicator),
                rootView.findViewById(R.id.image_tab_label),
                rootView.findViewById(R.id.text_tab),
                rootView.findViewById(R.id.text_tab_indicator),
                rootView.findViewById(R.id.text_tab_label),
                rootView.findViewById(R.id.top_bar),
                rootView.findViewById(R.id.view_pager),
                rootView.findViewById(R.id.voice_tab),
                rootView.findViewById(R.id.voice_tab_indicator),
                rootView.findViewById(R.id.voice_tab_label));
    }
}
