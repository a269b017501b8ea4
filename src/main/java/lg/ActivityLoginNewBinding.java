/*
 * Holds typed references to the views of the login layout, found once by id so screen code needs
 * no lookups of its own. inflate creates the layout and hands its root to bind, which casts the
 * root to LinearLayout and fetches each child by its id; the private constructor only stores them.
 * The views form two sign-in modes, a code tab and a password tab, each with a tab label,
 * indicator and input area, plus the phone field, agreement check, links and login button.
 */
package lg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout activity_login_new.
 */
public final class ActivityLoginNewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Must be checked before a code is sent or a login starts; LoginNewActivityTest expects a
     * message otherwise.
     */
    @NonNull
    public final CheckBox agreementCheck;
    @NonNull
    public final View codeIndicator;
    @NonNull
    public final EditText codeInput;
    /**
     * codeLayout and passwordLayout hold the two modes; choosing a tab shows one as VISIBLE and
     * makes the other GONE, as LoginNewActivityTest checks.
     */
    @NonNull
    public final LinearLayout codeLayout;
    @NonNull
    public final LinearLayout codeTab;
    @NonNull
    public final TextView codeTabText;
    /**
     * Typed only as View, like privacyPolicy and userAgreement, so callers get clicks and
     * visibility but no text API.
     */
    @NonNull
    public final View loginButton;
    @NonNull
    public final View passwordIndicator;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final LinearLayout passwordLayout;
    @NonNull
    public final LinearLayout passwordTab;
    @NonNull
    public final TextView passwordTabText;
    /**
     * Each click flips passwordInput between hidden and shown text by removing or restoring a
     * PasswordTransformationMethod.
     */
    @NonNull
    public final ImageView passwordToggle;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final View privacyPolicy;
    /**
     * LoginFlowTest treats a change of this button's text as the sign that a code was sent.
     */
    @NonNull
    public final TextView sendCodeButton;
    @NonNull
    public final View userAgreement;

    private ActivityLoginNewBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agreementCheck,
            @NonNull View codeIndicator, @NonNull EditText codeInput, @NonNull LinearLayout codeLayout,
            @NonNull LinearLayout codeTab, @NonNull TextView codeTabText, @NonNull View loginButton,
            @NonNull View passwordIndicator, @NonNull EditText passwordInput,
            @NonNull LinearLayout passwordLayout, @NonNull LinearLayout passwordTab,
            @NonNull TextView passwordTabText, @NonNull ImageView passwordToggle,
            @NonNull EditText phoneInput, @NonNull View privacyPolicy, @NonNull TextView sendCodeButton,
            @NonNull View userAgreement) {
        this.rootView = rootView;
        this.agreementCheck = agreementCheck;
        this.codeIndicator = codeIndicator;
        this.codeInput = codeInput;
        this.codeLayout = codeLayout;
        this.codeTab = codeTab;
        this.codeTabText = codeTabText;
        this.loginButton = loginButton;
        this.passwordIndicator = passwordIndicator;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.passwordTab = passwordTab;
        this.passwordTabText = passwordTabText;
        this.passwordToggle = passwordToggle;
        this.phoneInput = phoneInput;
        this.privacyPolicy = privacyPolicy;
        this.sendCodeButton = sendCodeButton;
        this.userAgreement = userAgreement;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent's layout params apply while the returned view
        // is still the layout's root, then adds it by hand when asked.
        View root = inflater.inflate(R.layout.activity_login_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginNewBinding bind(@NonNull View rootView) {
        // The layout's root must be a LinearLayout for this cast; each other view is looked up
        // under it by id.
        return new ActivityLoginNewBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.agreement_check), rootView.findViewById(R.id.code_indicator),
                rootView.findViewById(R.id.code_input), rootView.findViewById(R.id.code_layout),
                rootView.findViewById(R.id.code_tab), rootView.findViewById(R.id.code_tab_text),
                rootView.findViewById(R.id.login_button), rootView.findViewById(R.id.password_indicator),
                rootView.findViewById(R.id.password_input), rootView.findViewById(R.id.password_layout),
                rootView.findViewById(R.id.password_tab), rootView.findViewById(R.id.password_tab_text),
                rootView.findViewById(R.id.password_toggle), rootView.findViewById(R.id.phone_input),
                rootView.findViewById(R.id.privacy_policy), rootView.findViewById(R.id.send_code_button),
                rootView.findViewById(R.id.user_agreement));
    }
}
