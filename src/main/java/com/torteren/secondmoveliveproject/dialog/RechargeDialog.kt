/*
 * Lets the user buy a gift package: it shows the package's rewards and price from the stored user
 * info, offers the payment methods PayTypeHelper lists, and reports the choice on confirm. The
 * init block wires the clicks, fills the reward rows, reveals the offered pay buttons and
 * preselects one. Tapping a pay button changes payType and redraws both buttons. setPayListener
 * must be called before the user can press confirm, because onConfirmClick passes payType and the
 * agreement checkbox state to that listener. The dialog stays open after confirm and is closed by
 * the close button or dismissDialog.
 */
package com.torteren.secondmoveliveproject.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torteren.secondmoveliveproject.activity.home.WebViewActivity
import com.torteren.secondmoveliveproject.utils.PayTypeHelper
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.zvdglks.ljwfg.R
import databinding.RechargeDialogBinding
import app.ui.helper.UserInfoHelper

class RechargeDialog(val act: FragmentActivity) {
    // 支付方式 1: 微信 2: 支付宝
    private var payType: Int = 2
    /**
     * Although lazy, the binding is inflated during construction, because the dialog initializer
     * below reads binding.root.
     */
    private val binding by lazy { RechargeDialogBinding.inflate(act.layoutInflater) }
    private val dialog = DialogFactory.createDialog(
        act,
        binding.root,
        false
    )
    /**
     * Stays null until setPayListener is called; onConfirmClick dereferences it with !!, so a
     * confirm tap before then throws a NullPointerException.
     */
    private var payListener: PayListener? = null

    init {
        payType = 2
        binding.ivClose.setOnClickListener(::onCloseClick)
        binding.tvRechargeProtocol.setOnClickListener(::onRechargeProtocolClick)
        binding.llWeChatPayBtn.setOnClickListener(::onWeChatPayClick)
        binding.llAlipayPayBtn.setOnClickListener(::onAlipayPayClick)
        binding.tvConfirm.setOnClickListener(::onConfirmClick)
        updateItemCounts()

        // PayTypeHelper's typeId "1" reveals the Alipay button and "2" the WeChat button. This
        // loop only ever makes buttons visible and never hides them.
        val list = PayTypeHelper.getPayOptions()
        val size = list.size
        for (i in 0 until size) {
            if (list[i].typeId == "1") {
                binding.llAlipayPayBtn.visibility = View.VISIBLE
            } else if (list[i].typeId == "2") {
                binding.llWeChatPayBtn.visibility = View.VISIBLE
            }

        }

        // Alipay (payType 2) is preselected when offered, otherwise WeChat (payType 1); with
        // neither visible, payType stays 2.
        if (binding.llAlipayPayBtn.visibility == View.VISIBLE) {
            payType = 2
        } else if (binding.llWeChatPayBtn.visibility == View.VISIBLE) {
            payType = 1
        }
        updatePayTypeSelection()
    }

    /**
     * Receives payType (1 WeChat, 2 Alipay) and, as isDouble, whether the agreement checkbox is
     * checked.
     */
    fun interface PayListener {
        fun onPayConfirm(payType: Int, isDouble: Boolean)
    }

    fun onCloseClick(view: View) {
        dialog.dismiss()
    }

    /**
     * Opens the recharge protocol page in WebViewActivity through the "url" and "title" extras
     * while this dialog stays open.
     */
    fun onRechargeProtocolClick(view: View) {
        val intent = Intent(act, WebViewActivity::class.java)
        intent.putExtra("url", BaseNetWorkAllApi.HTML_RECHAGER)
        intent.putExtra("title", "充值协议")
        act.startActivity(intent)
    }

    fun onWeChatPayClick(view: View) {
        payType = 1
        updatePayTypeSelection()
    }

    fun onAlipayPayClick(view: View) {
        payType = 2
        updatePayTypeSelection()
    }

    fun onConfirmClick(view: View) {
        // Fires whether or not the agreement box is checked, leaving that check to the listener.
        payListener!!.onPayConfirm(payType, binding.cbAgreement.isChecked)
    }

    fun showDialog() {
        dialog.show()
    }

    fun dismissDialog() {
        dialog.dismiss()
    }

    @SuppressLint("SetTextI18n")
    private fun updateItemCounts() {
        // Walks userInfo, then giftPackage, then rewards; a null at any step shows a "数据异常" toast
        // and leaves the reward rows and confirm text as the layout defines them.
        val userInfo = UserInfoHelper.getUserInfo(act)
        if (userInfo != null) {
            val memberSource = userInfo.giftPackage
            if (memberSource != null) {
                val memberAssets = memberSource.rewards
                if (memberAssets != null) {
                    // Each reward row appears only when its count is above zero and is labelled
                    // name*count; for example, videoCardNum 3 gives "视频卡*3".
                    if (memberAssets.videoCardNum > 0) {
                        binding.llVideoCard.setVisibility(View.VISIBLE)
                        binding.tvVideoCard.setText("视频卡*" + memberAssets.videoCardNum)
                    } else {
                        binding.llVideoCard.setVisibility(View.GONE)
                    }
                    if (memberAssets.chatCardNum > 0) {
                        binding.llChatCard.setVisibility(View.VISIBLE)
                        binding.tvChatCard.setText("聊天卡*" + memberAssets.chatCardNum)
                    } else {
                        binding.llChatCard.setVisibility(View.GONE)
                    }
                    if (memberAssets.diamondNum > 0) {
                        binding.llDiamond.setVisibility(View.VISIBLE)
                        binding.tvDiamond.setText("钻石*" + memberAssets.diamondNum)
                    } else {
                        binding.llDiamond.setVisibility(View.GONE)
                    }
                    if (memberAssets.vipNum > 0) {
                        binding.llVip.setVisibility(View.VISIBLE)
                        binding.tvVip.setText("VIP*" + memberAssets.vipNum)
                    } else {
                        binding.llVip.setVisibility(View.GONE)
                    }
                    // The confirm button shows the package price followed by "元获取".
                    binding.tvConfirm.text = memberSource.price.toString() + "元获取"
                } else {
                    ToastUtils.showToast("数据异常");
                }
            } else {
                ToastUtils.showToast("数据异常");
            }
        } else {
            ToastUtils.showToast("数据异常");
        }

    }

    /**
     * Returns this so creation, setPayListener and showDialog can be chained.
     */
    fun setPayListener(listener: PayListener): RechargeDialog {
        this.payListener = listener
        return this
    }

    /**
     * Exactly one option is highlighted: payType 1 selects WeChat and any other value selects
     * Alipay, which swaps the background drawable and text colour of both buttons.
     */
    private fun updatePayTypeSelection() {
        // 更新微信支付选择状态
        if (payType == 1) {
            binding.llWeChatPayBtn.setBackgroundResource(R.drawable.ic_first_recharge_dialog_selected_icon)
            binding.tvWeChatPay.setTextColor(act.resources.getColor(R.color.release_dynamic_menu))
        } else {
            binding.llWeChatPayBtn.setBackgroundResource(R.drawable.ic_first_recharge_dialog_unselected_icon)
            binding.tvWeChatPay.setTextColor(act.resources.getColor(R.color.black45))
        }

        // 更新支付宝支付选择状态
        if (payType != 1) {
            binding.llAlipayPayBtn.setBackgroundResource(R.drawable.ic_first_recharge_dialog_selected_icon)
            binding.tvAlipayPay.setTextColor(act.resources.getColor(R.color.release_dynamic_menu))
        } else {
            binding.llAlipayPayBtn.setBackgroundResource(R.drawable.ic_first_recharge_dialog_unselected_icon)
            binding.tvAlipayPay.setTextColor(act.resources.getColor(R.color.black45))
        }
    }
}
