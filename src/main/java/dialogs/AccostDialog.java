package dialogs;

import androidx.fragment.app.FragmentActivity;

import com.torteren.secondmoveliveproject.dialog.ConfirmDialog;

/** Asks the other user to accompany (sent with a gift the server picks). */
public class AccostDialog extends ConfirmDialog {
    public AccostDialog(FragmentActivity activity) {
        super(activity);
        getBinding().tvTitle.setText("邀请陪伴");
        getBinding().tvConfirm.setText("发送邀请");
    }
}
