/*
 * Wraps the contact_unlock_dialog layout, a LinearLayout holding seven text views. These are
 * contact, content and help labels plus four views whose ids name the tens and units of hours and
 * minutes. Both inflate overloads end in bind, which looks up each child once. The one-argument
 * form returns a tree with no parent.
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
 * View binding of layout contact_unlock_dialog.
 */
public final class ContactUnlockDialogBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvContact;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvHelp;
    /**
     * tvHourTen through tvMinuteUnit are four separate TextViews of one type, so their order in
     * bind alone decides which id each field holds.
     */
    @NonNull
    public final TextView tvHourTen;
    @NonNull
    public final TextView tvHourUnit;
    @NonNull
    public final TextView tvMinuteTen;
    @NonNull
    public final TextView tvMinuteUnit;

    private ContactUnlockDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContact, @NonNull TextView tvContent, @NonNull TextView tvHelp, @NonNull TextView tvHourTen, @NonNull TextView tvHourUnit, @NonNull TextView tvMinuteTen, @NonNull TextView tvMinuteUnit) {
        this.rootView = rootView;
        this.tvContact = tvContact;
        this.tvContent = tvContent;
        this.tvHelp = tvHelp;
        this.tvHourTen = tvHourTen;
        this.tvHourUnit = tvHourUnit;
        this.tvMinuteTen = tvMinuteTen;
        this.tvMinuteUnit = tvMinuteUnit;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactUnlockDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactUnlockDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation keeps the returned view this layout's root. When attachToParent is
        // true the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.contact_unlock_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactUnlockDialogBinding bind(@NonNull View view) {
        // A view that is not a LinearLayout throws ClassCastException here. Every id below must be
        // present under the root for the NonNull fields to hold.
        LinearLayout rootView = (LinearLayout) view;
        return new ContactUnlockDialogBinding(rootView,
                rootView.findViewById(R.id.tv_contact),
                rootView.findViewById(R.id.tv_content),
                rootView.findViewById(R.id.tv_help),
                rootView.findViewById(R.id.tv_hour_ten),
                rootView.findViewById(R.id.tv_hour_unit),
                rootView.findViewById(R.id.tv_minute_ten),
                rootView.findViewById(R.id.tv_minute_unit));
    }
}
