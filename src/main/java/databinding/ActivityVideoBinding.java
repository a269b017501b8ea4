/*
 * Wraps the activity_video layout, a FrameLayout root holding a back text view and a VideoView
 * from the xyz.doikki player library. Callers reach both through fields after a single lookup in
 * bind.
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
import xyz.doikki.videoplayer.player.VideoView;

/**
 * View binding of layout activity_video.
 */
public final class ActivityVideoBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView backButton;
    @NonNull
    public final VideoView videoView;

    private ActivityVideoBinding(@NonNull FrameLayout rootView, @NonNull TextView backButton, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.videoView = videoView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached so the FrameLayout itself is returned, then added to
        // parent only when requested. parent must be non-null in that case.
        View root = inflater.inflate(R.layout.activity_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoBinding bind(@NonNull View view) {
        // The root here is a FrameLayout, unlike the LinearLayout roots of the other layouts, so
        // getRoot and this cast use that type.
        FrameLayout rootView = (FrameLayout) view;
        return new ActivityVideoBinding(rootView,
                rootView.findViewById(R.id.back_button),
                rootView.findViewById(R.id.video_view));
    }
}
