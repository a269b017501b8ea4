/*
 * Shows one travel-guide profile from intent extras or from the view model, and lets the viewer
 * copy its ID, edit their own entry, open a chat, or buy its WeChat contact. Data enters through
 * initData, is drawn by bindTalent, and is redrawn each time talentData reports code 0. The WeChat
 * button calls submitOrder. The weChatData observer opens the payment chooser on code 1002 and
 * shows the number on code 0. The chosen payment runs through payData, and a successful Alipay or
 * WeChat result calls submitOrder again.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WXPayBean
import com.torteren.secondmoveliveproject.bean.WxPayEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CityTalentBean
import com.torteren.secondmoveliveproject.dialog.ConfirmDialog
import com.torteren.secondmoveliveproject.dialog.PayTypeDialog
import com.torteren.secondmoveliveproject.utils.PayResult
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.WxPayHelper
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zvdglks.ljwfg.R
import adapter.ImageAdapter
import viewmodel.TravelDetailViewModel
import databinding.TravelDetailBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.ToastHelper

class TravelDetailActivity : BaseActivityNew() {

    private lateinit var binding: TravelDetailBinding
    private lateinit var vm: TravelDetailViewModel
    private lateinit var adapterImage: ImageAdapter

    private var circle: CircleBean? = null
    private var talent: CityTalentBean? = null
    private var wxPayHelper: WxPayHelper? = null
    /**
     * Set when the user picks a payment type, and read when payData arrives to choose which SDK to
     * launch.
     */
    private var useAlipay = true // 默认支付宝

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * Alipay results sent from the worker thread are handled on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private val payHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // 10001 matches the what set by the Alipay worker thread; other messages are ignored.
            if (msg.what == 10001) {
                val map = msg.obj as Map<String?, String?>
                val payResult = PayResult(map)
                payResult.parse()
                // Only status "9000" counts as paid and resubmits the order so the contact can be
                // returned; every other status is logged and toasted.
                if (TextUtils.equals(payResult.resultStatus, "9000")) {
                    submitOrder()
                } else {
                    Log.e("===支付失败===", "==" + payResult.toString())
                    ToastUtil.toastLongMessage("支付失败")
                }
            }
        }
    }

    /**
     * Needs vm, so it must run after initObservers. A data_Travel bean is drawn at once and then
     * reloaded by its id. If only travel_id is given, talent stays null until the load returns. If
     * both extras are given, two loads are requested.
     */
    fun initData() {
        val circleExtra = intent.getSerializableExtra("data_circle")
        if (circleExtra != null) {
            circle = circleExtra as CircleBean
        }
        val talentExtra = intent.getSerializableExtra("data_Travel")
        if (talentExtra != null) {
            val bean = talentExtra as CityTalentBean
            talent = bean
            bindTalent()
            vm.loadDetail(currentUser().id, bean.id)
        }
        // -1 is the default meaning no id was passed.
        val travelId = intent.getIntExtra("travel_id", -1)
        if (travelId != -1) vm.loadDetail(currentUser().id, travelId)
    }

    fun initView() {
        adapterImage = ImageAdapter()
        binding.rvImage.adapter = adapterImage
        binding.rvImage.layoutManager = LinearLayoutManager(this@TravelDetailActivity, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TravelDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitleBar(binding.titleBar)
        // Registration lets WxPayEvent reach this activity; onDestroy undoes it.
        EventBus.getDefault().register(this@TravelDetailActivity)
        // initObservers creates vm and initView creates adapterImage, and initData may use both
        // through loadDetail and bindTalent, so initData must run last.
        initObservers()
        initView()
        bindListeners()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@TravelDetailActivity)
    }

    private fun bindListeners() {
        with(binding) {
            tvUserCode.setOnClickListener {
               onCopyIdClick(it)
            }
            ivBack.setOnClickListener {
                onBackClick(it)
            }
            tvEdit.setOnClickListener {
                onEditClick(it)
            }
            // This button starts the paid WeChat-contact flow rather than a refresh.
            tvWechat.setOnClickListener {
                onRefreshClick(it)
            }
            tvChat.setOnClickListener {
                onChatClick(it)
            }
        }
    }

    private fun onCopyIdClick(view: View) {
        // Does nothing while talent is still null.
        talent?.let {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.text = "${it.usercode}"
            ToastUtils.show("复制成功")
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onEditClick(view: View) {
        // Passes the current talent and, when present, the circle id, then finishes this screen so
        // it is not shown again on return.
        startActivity(Intent(this@TravelDetailActivity, CircleReleaseTravelActivity::class.java).putExtra("data_Travel", talent).apply {
            circle?.let { putExtra("data_circle_id", it.id) }
        })
        finish()
    }

    private fun onRefreshClick(view: View) {
        submitOrder()
    }

    private fun onChatClick(view: View) {
        talent?.let {
            // Chat opens only when the sexes differ; a null talent or equal sexes falls through to
            // the toast.
            if (currentUser().sex != it.sex) {
                ChatActivity.startChat(this@TravelDetailActivity, "${it.tengxuncode}", it.nick)
                return
            }
        }
        ToastUtils.show("同性之间,禁止交流")
    }

    private fun submitOrder() {
        val requestBody = HashMap<String, Any>()
        // Requires talent to be set; the !! throws if it is still null.
        requestBody["otherId"] = talent!!.userId
        requestBody["userId"] = currentUser().id
        vm.createOrder(requestBody)
    }

    private fun initObservers() {
        wxPayHelper =WxPayHelper(this@TravelDetailActivity)
        vm = TravelDetailViewModel()
        // Only code 0 replaces talent and redraws; other codes are ignored.
        vm.talentData.observe(this@TravelDetailActivity) {
            when (it.code) {
                0 -> {
                    talent = it.data
                    bindTalent()
                }
            }
        }

        vm.weChatData.observe(this@TravelDetailActivity) {
            when (it.code) {
                // 1002 leads to payment; 0 shows the number with a copy button.
                1002 -> showPayDialog()
                0 -> {
                    val confirmDialog = ConfirmDialog(this@TravelDetailActivity)
                    confirmDialog.binding.tvContent.text = "微信：%s".format(it.data.wechatNum)
                    confirmDialog.binding.tvConfirm.text = "复制"
                    confirmDialog.binding.tvCancel.text = "确定"
                    confirmDialog.dialog.show()
                    // The click parameter is named _ so that it inside still refers to the
                    // observed response that holds wechatNum.
                    confirmDialog.binding.tvConfirm.setOnClickListener { _ ->
                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.text = it.data.wechatNum
                        ToastHelper.show(this@TravelDetailActivity, "已复制")
                        confirmDialog.dialog.dismiss()
                    }
                }
            }
        }

        vm.payData.observe(this) {
            if (it.code == 0) {
                try {
                    if (!useAlipay) {
                        // 微信支付
                        val payBean = Gson().fromJson(Gson().toJson(it.data), WXPayBean.DataBean::class.java)
                        // 调用微信支付接口
                        wxPayHelper?.startPay(this,
                            "" + payBean.partnerid,
                            "" + payBean.prepayid,
                            "" + payBean.packageX,
                            "" + payBean.noncestr,
                            "" + payBean.timestamp,
                            "" + payBean.sign)
                    } else if (useAlipay) {
                        // PayTask.payV2 blocks, so it runs on a new thread and its result map goes
                        // back through payHandler; true asks the SDK to show its loading view.
                        Thread {
                            val result = PayTask(this@TravelDetailActivity).payV2(it.data.toString(), true)
                            val msg = Message().apply {
                                what = 10001
                                obj = result
                            }
                            payHandler.sendMessage(msg)
                        }.start()
                    }
                } catch (e: Exception) {
                    // Failures here are only printed and nothing is shown to the user.
                    e.printStackTrace()
                }
            } else {
                ToastUtils.show(it.msg)
            }
        }
    }

    /**
     * Delivered on the main thread; only a true isResult resubmits the order, and false is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun WxPayEvent(event: WxPayEvent) {
        if (event.isResult) {
            submitOrder()
        }
    }

    private fun bindTalent() {
        talent?.let {
            // userId is compared as a string with the current user's id. On a match the owner sees
            // the edit button and chat is disabled. These views are not reset when there is no
            // match.
            if (it.userId == "${currentUser().id}") {
                binding.tvEdit.visibility = View.VISIBLE
                binding.tvChat.isEnabled = false
            }
            binding.tvNick.text = it.nick
            binding.tvCity.text = it.city
            binding.tvGuideType.text = it.guideType
            binding.tvIdleTime.text = it.idleTime
            binding.tvVehicle.text = it.vehicle
            binding.tvHobby.text = it.hobby
            binding.tvGuidePrice.text = it.guidePrice
            binding.tvContent.text = it.content

            println("---->"+it.usercode)

            binding.tvUserCode.text = "ID: " + it.usercode +" 复制"
            binding.tvAge.text = "${it.age}"
            // The background follows sex 2 versus anything else.
            if (it.sex == 2) {
                binding.llSex.setBackgroundResource(R.drawable.home_shape_woman_bg)
                binding.ivSex.setImageResource(R.drawable.ic_home_woman)
            } else {
                binding.llSex.setBackgroundResource(R.drawable.home_shape_man_bg)
                binding.ivSex.setImageResource(R.drawable.ic_home_man)
            }
            ImageLoader.loadAvatar(it.headImage,binding.ivAvatar)
            // This replaces the icon set above: sex 1 gets the man icon and any other value the
            // woman icon, so sex 0 shows a man background with a woman icon.
            binding.ivSex.setImageResource(if (it.sex == 1) R.drawable.ic_article_man else R.drawable.ic_article_woman)
            // image is a comma-separated list. For example, "a.jpg,,b.jpg" yields two items, and
            // an empty string yields none because its single blank piece is skipped.
            adapterImage.data.clear()
            it.image.split(",").forEach { item ->
                if (!item.isBlank())
                    adapterImage.data.add(item)
            }
            adapterImage.notifyDataSetChanged()
        }
    }

    private fun showPayDialog() {
        val dialog = PayTypeDialog(this)
        dialog.setData(listOf("支付宝", "微信")) // 设置列表数据

        dialog.binding.tvTitle.text = "支付方式"
        dialog.setOnSelectListener(object : PayTypeDialog.PayTypeListener {
            override fun onSelect(bean: String) {
                dialog.dialog.dismiss()
                // Any label other than "支付宝" means WeChat; the pay type sent is 1 for Alipay and 2
                // for WeChat.
                useAlipay = bean == "支付宝"
                // Like submitOrder, this throws if talent is still null.
                talent!!.let {
                    vm.pay("${it.userId}", "${currentUser().id}", if (bean == "支付宝") 1 else 2)
                }
            }

        })
    }

    companion object
}
