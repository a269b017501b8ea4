/*
 * Inflates or wraps the recharge_dialog layout and exposes sixteen child views: one CheckBox, six
 * LinearLayouts and nine TextViews. The views form pairs, such as a LinearLayout with a TextView
 * for each option and payment button. Both inflate overloads end in bind, which casts the
 * LinearLayout root and finds every child by id, in the constructor's parameter order. The private
 * constructor only stores them, so the dialog code reads state such as the checkbox through these
 * fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout recharge_dialog.
 */
public final class RechargeDialogBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The only CheckBox in the layout; its checked state lives in the view, and the binding caches
     * nothing.
     */
    @NonNull
    public final CheckBox cbAgreement;
    /**
     * Typed TextView despite the iv prefix; bind assigns whatever carries id iv_close, and the
     * cast fails if it is not a TextView.
     */
    @NonNull
    public final TextView ivClose;
    @NonNull
    public final LinearLayout llAlipayPayBtn;
    @NonNull
    public final LinearLayout llChatCard;
    @NonNull
    public final LinearLayout llDiamond;
    @NonNull
    public final LinearLayout llVideoCard;
    @NonNull
    public final LinearLayout llVip;
    @NonNull
    public final LinearLayout llWeChatPayBtn;
    @NonNull
    public final TextView tvAlipayPay;
    @NonNull
    public final TextView tvChatCard;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvDiamond;
    @NonNull
    public final TextView tvRechargeProtocol;
    @NonNull
    public final TextView tvVideoCard;
    @NonNull
    public final TextView tvVip;
    @NonNull
    public final TextView tvWeChatPay;

    /**
     * Parameter order matches the lookup order in bind; with sixteen positional arguments, several
     * of them of the same type, order is the only thing tying each view to its field.
     */
    private RechargeDialogBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAgreement, @NonNull TextView ivClose, @NonNull LinearLayout llAlipayPayBtn, @NonNull LinearLayout llChatCard, @NonNull LinearLayout llDiamond, @NonNull LinearLayout llVideoCard, @NonNull LinearLayout llVip, @NonNull LinearLayout llWeChatPayBtn, @NonNull TextView tvAlipayPay, @NonNull TextView tvChatCard, @NonNull TextView tvConfirm, @NonNull TextView tvDiamond, @NonNull TextView tvRechargeProtocol, @NonNull TextView tvVideoCard, @NonNull TextView tvVip, @NonNull TextView tvWeChatPay) {
        this.rootView = rootView;
        this.cbAgreement = cbAgreement;
        this.ivClose = ivClose;
        this.llAlipayPayBtn = llAlipayPayBtn;
        this.llChatCard = llChatCard;
        this.llDiamond = llDiamond;
        this.llVideoCard = llVideoCard;
        this.llVip = llVip;
        this.llWeChatPayBtn = llWeChatPayBtn;
        this.tvAlipayPay = tvAlipayPay;
        this.tvChatCard = tvChatCard;
        this.tvConfirm = tvConfirm;
        this.tvDiamond = tvDiamond;
        this.tvRechargeProtocol = tvRechargeProtocol;
        this.tvVideoCard = tvVideoCard;
        this.tvVip = tvVip;
        this.tvWeChatPay = tvWeChatPay;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the dialog root comes back detached and without container
        // layout params, ready to be set as content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the dialog root as the return value; addView attaches it
        // afterwards only on request, which requires a non-null parent.
        View root = inflater.inflate(R.layout.recharge_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeDialogBinding bind(@NonNull View view) {
        // Fails with ClassCastException unless the root is a LinearLayout.
        LinearLayout rootView = (LinearLayout) view;
        // Each findViewById result is cast at this call to its parameter type. A mismatch between
        // a layout view's type and its slot throws here, but two same-typed lookups that trade
        // places, such as ll_vip and ll_diamond, compile and silently swap fields.
        return new RechargeDialogBinding(rootView,
                rootView.findViewById(R.id.cb_agreement),
                rootView.findViewById(R.id.iv_close),
                rootView.findViewById(R.id.ll_alipay_pay_btn),
                rootView.findViewById(R.id.ll_chat_card),
                rootView.findViewById(R.id.ll_diamond),
                rootView.findViewById(R.id.ll_video_card),
                rootView.findViewById(R.id.ll_vip),
                rootView.findViewById(R.id.ll_we_chat_pay_btn),
                rootView.findViewById(R.id.tv_alipay_pay),
                rootView.findViewById(R.id.tv_chat_card),
                rootView.findViewById(R.id.tv_confirm),
                rootView.findViewById(R.id.tv_diamond),
                rootView.findViewById(R.id.tv_recharge_protocol),
                rootView.findViewById(R.id.tv_video_card),
                rootView.findViewById(R.id.tv_vip),
                rootView.findViewById(R.id.tv_we_chat_pay));
    }
}
