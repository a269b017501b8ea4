/*
 * Holds the views of activity_create_group_adventure. inflate() inflates the layout and adds it to
 * the parent only when asked. bind() then looks up the eight child views by id once and keeps them
 * in final fields. The layout's root must be a LinearLayout, because bind() casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout activity_create_group_adventure.
 */
public final class ActivityCreateGroupAdventureBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final EditText etNum;
    @NonNull
    public final EditText etPrice;
    @NonNull
    public final RadioButton rbPhoto;
    @NonNull
    public final RadioButton rbVideo;
    @NonNull
    public final RadioButton rbVoice;
    @NonNull
    public final RadioGroup rgType;
    @NonNull
    public final TextView tvSend;

    /**
     * Only bind() calls this; the root is kept private and reached through getRoot().
     */
    private ActivityCreateGroupAdventureBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent, @NonNull EditText etNum, @NonNull EditText etPrice, @NonNull RadioButton rbPhoto, @NonNull RadioButton rbVideo, @NonNull RadioButton rbVoice, @NonNull RadioGroup rgType, @NonNull TextView tvSend) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.etNum = etNum;
        this.etPrice = etPrice;
        this.rbPhoto = rbPhoto;
        this.rbVideo = rbVideo;
        this.rbVoice = rbVoice;
        this.rgType = rgType;
        this.tvSend = tvSend;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreateGroupAdventureBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater ignores the root's layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateGroupAdventureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached and added by hand, so attachToParent true needs a non-null parent;
        // false leaves attaching to the caller.
        View root = inflater.inflate(R.layout.activity_create_group_adventure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreateGroupAdventureBinding bind(@NonNull View view) {
        // A root of any other type throws ClassCastException here.
        LinearLayout rootView = (LinearLayout) view;
        // The argument order must match the constructor's parameters, since several share a type:
        // swapping two EditText lookups would compile and bind the wrong fields.
        return new ActivityCreateGroupAdventureBinding(rootView,
                rootView.findViewById(R.id.et_content),
                rootView.findViewById(R.id.et_num),
                rootView.findViewById(R.id.et_price),
                rootView.findViewById(R.id.rb_photo),
                rootView.findViewById(R.id.rb_video),
                rootView.findViewById(R.id.rb_voice),
                rootView.findViewById(R.id.rg_type),
                rootView.findViewById(R.id.tv_send));
    }
}
