/*
 * Wraps the activity_release_dynamic_new layout, whose twenty-seven child views cover a toolbar
 * with close and submit controls, a text input with a count label, and a media RecyclerView. They
 * also include a record section, an audio player block, circle, privacy and location rows, and
 * three mode groups for image, voice and video. Callers obtain an instance through either inflate
 * overload or by calling bind on an existing tree. inflate only builds the views, and bind
 * performs every findViewById once and hands the results to the private constructor. The fields
 * are final and public, so the binding is a fixed index into one view tree.
 */
package databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout activity_release_dynamic_new.
 */
public final class ActivityReleaseDynamicNewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final ImageView ivClose;
    /**
     * btnSubmit and btnRecordAudio are declared as TextView, not Button, so only TextView methods
     * are available on them without a cast.
     */
    @NonNull
    public final TextView btnSubmit;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final TextView tvTextCount;
    @NonNull
    public final RecyclerView rvMedia;
    @NonNull
    public final LinearLayout layoutRecordSection;
    @NonNull
    public final TextView btnRecordAudio;
    @NonNull
    public final LinearLayout layoutAudioPlayer;
    @NonNull
    public final ImageView ivPlayAudio;
    @NonNull
    public final TextView tvAudioDuration;
    @NonNull
    public final LinearLayout layoutCircle;
    @NonNull
    public final ImageView ivCircleCover;
    @NonNull
    public final TextView tvCircleName;
    @NonNull
    public final LinearLayout layoutPrivacy;
    @NonNull
    public final LinearLayout layoutLocation;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final ImageView ivLocationSwitch;
    /**
     * The image, voice and video mode groups each repeat the same trio of container, icon and
     * label, with matching id prefixes layout_, iv_ and tv_. Code that touches one mode can follow
     * the same shape for the other two.
     */
    @NonNull
    public final LinearLayout layoutImageMode;
    @NonNull
    public final ImageView ivImageMode;
    @NonNull
    public final TextView tvImageMode;
    @NonNull
    public final LinearLayout layoutVoiceMode;
    @NonNull
    public final ImageView ivVoiceMode;
    @NonNull
    public final TextView tvVoiceMode;
    @NonNull
    public final LinearLayout layoutVideoMode;
    @NonNull
    public final ImageView ivVideoMode;
    @NonNull
    public final TextView tvVideoMode;

    /**
     * The constructor takes the root plus twenty-seven views by position. Many share the
     * LinearLayout, ImageView and TextView types, so the compiler cannot catch a reordering, and
     * bind's argument list must follow this signature one to one.
     */
    private ActivityReleaseDynamicNewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout toolbar, @NonNull ImageView ivClose, @NonNull TextView btnSubmit, @NonNull EditText etContent, @NonNull TextView tvTextCount, @NonNull RecyclerView rvMedia, @NonNull LinearLayout layoutRecordSection, @NonNull TextView btnRecordAudio, @NonNull LinearLayout layoutAudioPlayer, @NonNull ImageView ivPlayAudio, @NonNull TextView tvAudioDuration, @NonNull LinearLayout layoutCircle, @NonNull ImageView ivCircleCover, @NonNull TextView tvCircleName, @NonNull LinearLayout layoutPrivacy, @NonNull LinearLayout layoutLocation, @NonNull TextView tvLocation, @NonNull ImageView ivLocationSwitch, @NonNull LinearLayout layoutImageMode, @NonNull ImageView ivImageMode, @NonNull TextView tvImageMode, @NonNull LinearLayout layoutVoiceMode, @NonNull ImageView ivVoiceMode, @NonNull TextView tvVoiceMode, @NonNull LinearLayout layoutVideoMode, @NonNull ImageView ivVideoMode, @NonNull TextView tvVideoMode) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ivClose = ivClose;
        this.btnSubmit = btnSubmit;
        this.etContent = etContent;
        this.tvTextCount = tvTextCount;
        this.rvMedia = rvMedia;
        this.layoutRecordSection = layoutRecordSection;
        this.btnRecordAudio = btnRecordAudio;
        this.layoutAudioPlayer = layoutAudioPlayer;
        this.ivPlayAudio = ivPlayAudio;
        this.tvAudioDuration = tvAudioDuration;
        this.layoutCircle = layoutCircle;
        this.ivCircleCover = ivCircleCover;
        this.tvCircleName = tvCircleName;
        this.layoutPrivacy = layoutPrivacy;
        this.layoutLocation = layoutLocation;
        this.tvLocation = tvLocation;
        this.ivLocationSwitch = ivLocationSwitch;
        this.layoutImageMode = layoutImageMode;
        this.ivImageMode = ivImageMode;
        this.tvImageMode = tvImageMode;
        this.layoutVoiceMode = layoutVoiceMode;
        this.ivVoiceMode = ivVoiceMode;
        this.tvVoiceMode = tvVoiceMode;
        this.layoutVideoMode = layoutVideoMode;
        this.ivVideoMode = ivVideoMode;
        this.tvVideoMode = tvVideoMode;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReleaseDynamicNewBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form yields a tree with no parent and no layout params taken from
        // one, suitable for passing getRoot to setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReleaseDynamicNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // LayoutInflater returns the parent rather than the new view when attachToRoot is true, so
        // the layout is inflated detached and added here. That keeps root pointing at the
        // LinearLayout bind expects. With attachToParent true, a null parent would fail on
        // addView.
        View root = inflater.inflate(R.layout.activity_release_dynamic_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReleaseDynamicNewBinding bind(@NonNull View view) {
        // bind relies on the given view being the layout's root: a different root type throws
        // ClassCastException at this cast.
        LinearLayout rootView = (LinearLayout) view;
        // Lookups run in field order against the whole subtree, one findViewById per id. Every id
        // here must exist in the layout for the NonNull fields to hold.
        return new ActivityReleaseDynamicNewBinding(rootView,
                rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.iv_close),
                rootView.findViewById(R.id.btn_submit),
                rootView.findViewById(R.id.et_content),
                rootView.findViewById(R.id.tv_text_count),
                rootView.findViewById(R.id.rv_media),
                rootView.findViewById(R.id.layout_record_section),
                rootView.findViewById(R.id.btn_record_audio),
                rootView.findViewById(R.id.layout_audio_player),
                rootView.findViewById(R.id.iv_play_audio),
                rootView.findViewById(R.id.tv_audio_duration),
                rootView.findViewById(R.id.layout_circle),
                rootView.findViewById(R.id.iv_circle_cover),
                rootView.findViewById(R.id.tv_circle_name),
                rootView.findViewById(R.id.layout_privacy),
                rootView.findViewById(R.id.layout_location),
                rootView.findViewById(R.id.tv_location),
                rootView.findViewById(R.id.iv_location_switch),
                rootView.findViewById(R.id.layout_image_mode),
                rootView.findViewById(R.id.iv_image_mode),
                rootView.findViewById(R.id.tv_image_mode),
                rootView.findViewById(R.id.layout_voice_mode),
                rootView.findViewById(R.id.iv_voice_mode),
                rootView.findViewById(R.id.tv_voice_mode),
                rootView.findViewById(R.id.layout_video_mode),
                rootView.findViewById(R.id.iv_video_mode),
                rootView.findViewById(R.id.tv_video_mode));
    }
}
