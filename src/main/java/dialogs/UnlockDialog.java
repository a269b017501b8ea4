/*
 * Confirmation dialog titled 解锁 whose message carries the given price.
 */
package dialogs;

import androidx.fragment.app.FragmentActivity;

import com.torteren.secondmoveliveproject.dialog.ConfirmDialog;

/** Unlocking an adventure costs its gift's price. */
public class UnlockDialog extends ConfirmDialog {
    public UnlockDialog(FragmentActivity activity, String price) {
        super(activity);
        getBinding().tvTitle.setText("解锁");
        // A price of "50" gives 赠送礼物（50钻石）解锁, with the text used exactly as passed in.
        getBinding().tvContent.setText("赠送礼物（" + price + "钻石）解锁");
        getBinding().tvConfirm.setText("解锁");
    }
}
