/*
 * Fills the title, body and confirm label of a ConfirmDialog for a gift invite. The body joins the
 * gift's name with its getGoldmoney value, which is placed in full-width brackets.
 */
package com.torteren.secondmoveliveproject.dialog;

import androidx.fragment.app.FragmentActivity;

import com.torteren.secondmoveliveproject.bean.IMGifsListDataBean;

/** Confirms the gift that comes with a couple-zone invite. */
public class GiftInviteDialog extends ConfirmDialog {
    public GiftInviteDialog(FragmentActivity activity, IMGifsListDataBean.DataBean.GiftListBean gift) {
        super(activity);
        getBinding().tvTitle.setText("邀请陪伴");
        getBinding().tvContent.setText("赠送" + gift.getGiftname() + "（" + gift.getGoldmoney() + "钻石）邀请对方进入陪伴空间");
        getBinding().tvConfirm.setText("赠送并邀请");
    }
}
