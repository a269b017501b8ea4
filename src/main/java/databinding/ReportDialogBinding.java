/*
 * Inflates or wraps the report_dialog layout, a LinearLayout holding a confirm button and three
 * rule texts, and keeps them in final typed fields. Each inflate overload ends in bind, which
 * casts the root and looks up the children by id. The private constructor then stores them.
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
 * View binding of layout report_dialog.
 */
public final class ReportDialogBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed TextView despite the btn prefix; the lookup cast fails if btn_confirm is another view
     * type.
     */
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final TextView tvRuleOne;
    @NonNull
    public final TextView tvRuleThree;
    @NonNull
    public final TextView tvRuleTwo;

    /**
     * Parameters run one, three, two in alphabetical order, not numeric order; bind must pass its
     * lookups in exactly this sequence.
     */
    private ReportDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm, @NonNull TextView tvRuleOne, @NonNull TextView tvRuleThree, @NonNull TextView tvRuleTwo) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.tvRuleOne = tvRuleOne;
        this.tvRuleThree = tvRuleThree;
        this.tvRuleTwo = tvRuleTwo;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes the inflater return the dialog root; attaching happens only
        // through the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.report_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportDialogBinding bind(@NonNull View view) {
        // A root that is not a LinearLayout fails here with ClassCastException.
        LinearLayout rootView = (LinearLayout) view;
        // tv_rule_three comes before tv_rule_two to match the constructor. All three are
        // TextViews, so a reordering would compile and show each rule in the wrong field.
        return new ReportDialogBinding(rootView,
                rootView.findViewById(R.id.btn_confirm),
                rootView.findViewById(R.id.tv_rule_one),
                rootView.findViewById(R.id.tv_rule_three),
                rootView.findViewById(R.id.tv_rule_two));
    }
}
