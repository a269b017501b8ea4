/*
 * Lets the user fill in a diamond red packet and sends it through AdventureViewModel: an exclusive
 * packet for one receiver (type 2) or a group packet split among several (any other type, 3 by
 * default). onCreate reads the type and ids from the launching intent and shapes the form in
 * initView. It subscribes to the create result before wiring the send button, because the button
 * uses the view model that the observer assigns. A successful result returns the packet id, type
 * and note to the caller and closes the screen.
 */
package com.by.im.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.helper.UserInfoHelper
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.BaseObjectBean
import com.torteren.secondmoveliveproject.utils.RechargeDialog
import com.torteren.secondmoveliveproject.utils.ToastUtils
import viewmodel.AdventureViewModel
import databinding.ActivityRedPackBinding
import toast.ToastHelper

class RedPackActivity : BaseActivityNew() {

    companion object
    private lateinit var binding: ActivityRedPackBinding
    private lateinit var redPackVM: AdventureViewModel
    /**
     * Read from the red_type extra; 2 selects the exclusive form and request shape, and every
     * other value selects the group one.
     */
    private var packetType = 3
    private var receiverId = ""
    private var receiverChatId = "" // 接收者聊天ID
    private var receiverNickname = "" // 接收者昵称
    private var groupId = ""
    /**
     * Rebuilt on every send and kept afterwards, so setResultAndFinish can return the note that
     * was actually sent.
     */
    private var requestParams = HashMap<String, Any>()

    /**
     * The caller gets the created id as redId, and content is the note from the last request,
     * already replaced by the default text when the field was left empty.
     */
    private fun setResultAndFinish(redId: String) {
        val intent = Intent()
        intent.putExtra("redId", redId)
        intent.putExtra("selectType", packetType)
        intent.putExtra("content", requestParams["content"].toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun bindClickListeners() {
        binding.ivBack.setOnClickListener { finish() }

        binding.tvSend.setOnClickListener {
            val note = binding.etContent.text.toString().trim()
            val price = binding.etPrice.text.toString().trim()
            val redCount = binding.etNum.text.toString().trim()

            // Price is checked before the count, so an empty price is reported even when the count
            // is also empty.
            if (price.isEmpty() || price == "0") {
                ToastUtils.show("请设置钻石数")
                return@setOnClickListener
            }
            /**
             * 创建了一个请求参数集合，并根据用户选择的红包类型（专属或群拼手气）设置不同的参数
             */
            requestParams.apply {
                clear()
                put("content", note.ifEmpty { "恭喜发财" })
                put("userId", UserInfoHelper.getUserInfo(this@RedPackActivity).data.id)
                put("groupId", groupId)
                if (packetType == 2) {
                    put("otherId", receiverId)
                    // Exclusive packets go to one receiver, so the count field is hidden and 1 is
                    // sent as a number.
                    put("num", 1)
                } else {
                    // The count is only checked for group packets; returning here leaves
                    // requestParams partly filled but sends nothing, and the next tap clears it
                    // again.
                    if (redCount.isEmpty() || redCount == "0") {
                        ToastUtils.show("请设置红包数")
                        return@setOnClickListener
                    }
                    put("num", redCount)
                }
                put("price", price)
                put("packetsType", packetType)
            }
            showLoading()
            redPackVM.createRedPack(requestParams)
        }
    }

    private fun observeCreateResult() {
        redPackVM = AdventureViewModel()
        redPackVM.createResult().observe(this) { bean: BaseObjectBean<String> ->
            hideLoading()
            // Status 0 means created and finishes with the returned id; 1002 opens the recharge
            // dialog and keeps the screen open; any other status only shows the server message
            // when it has one.
            if (bean.status == 0) setResultAndFinish(bean.data.toString()) else if (bean.status == 1002) {
                val rechargeDialog = RechargeDialog(this)
                rechargeDialog.setPayListener(object : RechargeDialog.PaySuccessListener {
                    override fun onPayFinished() {
                    }
                })
                rechargeDialog.getDialog().show()
            } else {
                if (!bean.msg.isNullOrEmpty()) {
                    ToastHelper.show(this, bean.msg)
                }
            }
        }
    }

    private fun initView() {
        if (packetType == 2) {
            binding.llReceiver.visibility = View.VISIBLE
            binding.llNum.visibility = View.GONE
            binding.tvTitle.text = "专属红包"
            binding.tvReceiver.text = receiverNickname
        } else {
            binding.llReceiver.visibility = View.GONE
            binding.llNum.visibility = View.VISIBLE
            binding.tvTitle.text = "群拼手气红包"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRedPackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(binding.toolbar)
        packetType = intent.getIntExtra("red_type", 3)
        intent.getStringExtra("group_id")?.let { groupId = it }
        // 专属红包的接收者参数
        if (packetType == 2) {
            intent.getStringExtra("receiver_id")?.let { receiverId = it }
            intent.getStringExtra("receiver_chat_id")?.let { receiverChatId = it }
            intent.getStringExtra("receiver_nickname")?.let { receiverNickname = it }
        }

        initView()
        observeCreateResult()
        bindClickListeners()
    }

}
