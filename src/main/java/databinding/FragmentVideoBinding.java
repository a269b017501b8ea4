/*
 * Holds the views of fragment_video: call and chat TextViews, an online indicator View and a
 * FrameLayout container, under a FrameLayout root. The public entry points are the two inflate
 * overloads and bind. Both inflate overloads end in bind, and bind ends in the private
 * constructor, so every instance comes from a view tree whose IDs were resolved once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout fragment_video.
 */
public final class FragmentVideoBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView callButton;
    @NonNull
    public final TextView chatButton;
    /**
     * A plain View, so only View methods such as setVisibility are available without a cast.
     */
    @NonNull
    public final View onlineIndicator;
    /**
     * Typed as FrameLayout, a ViewGroup, so callers can add child views into it directly.
     */
    @NonNull
    public final FrameLayout videoContainer;

    private FragmentVideoBinding(@NonNull FrameLayout rootView, @NonNull TextView callButton, @NonNull TextView chatButton, @NonNull View onlineIndicator, @NonNull FrameLayout videoContainer) {
        this.rootView = rootView;
        this.callButton = callButton;
        this.chatButton = chatButton;
        this.onlineIndicator = onlineIndicator;
        this.videoContainer = videoContainer;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoBinding bind(@NonNull View view) {
        FrameLayout rootView = (FrameLayout) view;
        // The lookup order matches the constructor parameters: call, chat, indicator, container.
        return new FragmentVideoBinding(rootView,
                rootView.findViewById(R.id.call_button),
                rootView.findViewById(R.id.chat_button),
                rootView.findViewById(R.id.online_indicator),
                rootView.findViewById(R.id.video_container));
    }
}
