/*
 * Wraps the activity_red_pack layout: three edit fields, a back image, the num and receiver row
 * containers, the toolbar and three text views. Callers obtain it through inflate or bind. inflate
 * only creates the tree, and bind resolves all ten children with findViewById and passes them to
 * the private constructor in declaration order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zvdglks.ljwfg.R;

/**
 * View binding of layout activity_red_pack.
 */
public final class ActivityRedPackBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final EditText etNum;
    @NonNull
    public final EditText etPrice;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llNum;
    @NonNull
    public final LinearLayout llReceiver;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final TextView tvReceiver;
    @NonNull
    public final TextView tvSend;
    @NonNull
    public final TextView tvTitle;

    private ActivityRedPackBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent, @NonNull EditText etNum, @NonNull EditText etPrice, @NonNull ImageView ivBack, @NonNull LinearLayout llNum, @NonNull LinearLayout llReceiver, @NonNull LinearLayout toolbar, @NonNull TextView tvReceiver, @NonNull TextView tvSend, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.etNum = etNum;
        this.etPrice = etPrice;
        this.ivBack = ivBack;
        this.llNum = llNum;
        this.llReceiver = llReceiver;
        this.toolbar = toolbar;
        this.tvReceiver = tvReceiver;
        this.tvSend = tvSend;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRedPackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRedPackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, supplies layout params for the root but is not joined until
        // addView runs. Passing true with a null parent fails there.
        View root = inflater.inflate(R.layout.activity_red_pack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRedPackBinding bind(@NonNull View view) {
        // The root must be a LinearLayout for this cast to succeed. findViewById searches the
        // whole subtree, so the children can sit at any nesting depth.
        LinearLayout rootView = (LinearLayout) view;
        // Three arguments are EditTexts and three are TextViews, so their order here must follow
        // the constructor's parameter list or the fields receive the wrong views.
        return new ActivityRedPackBinding(rootView,
                rootView.findViewById(R.id.et_content),
                rootView.findViewById(R.id.et_num),
                rootView.findViewById(R.id.et_price),
                rootView.findViewById(R.id.iv_back),
                rootView.findViewById(R.id.ll_num),
                rootView.findViewById(R.id.ll_receiver),
                rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.tv_receiver),
                rootView.findViewById(R.id.tv_send),
                rootView.findViewById(R.id.tv_title));
    }
}
