/*
 * Lets the user pick a guard membership tier, choose a payment method, create an order through
 * CircleGuardViewModel, and then launch Alipay or WeChat payment from the returned order data.
 * onCreate registers with EventBus, installs the order observer, wires the click listeners, builds
 * the benefits grid, and then reads the CircleBean extra that fills in the prices. A tier click
 * only records payType. The pay button opens a dialog whose choice sets isAlipay and requests the
 * order, and the observer picks the payment path from isAlipay. Alipay results come back as
 * Handler message 10001 from a worker thread, and WeChat results arrive as a WxPayEvent. On
 * success, both paths return to CircleDetailActivity and finish this screen.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.H5WXPayBean
import com.torteren.secondmoveliveproject.bean.WXPayBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.WxPayEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.dialog.PayTypeDialog
import com.torteren.secondmoveliveproject.utils.PayResult
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.PayTypeHelper
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.WxPayHelper
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zvdglks.ljwfg.R

import adapters.EquityAdapter

import databinding.CircleGuardVipBuyBinding

import viewmodel.CircleGuardViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleGuardVipBuyActivity : BaseActivityNew() {

    private lateinit var binding: CircleGuardVipBuyBinding
    private var circleBean: CircleBean? = null
    private lateinit var adapter: EquityAdapter
    private lateinit var vm: CircleGuardViewModel
    private var payHelper: WxPayHelper? = null
    /**
     * Set only by the pay-method dialog, and read later by the order observer to choose the
     * payment path.
     */
    private var isAlipay = true //是否是支付宝支付，默认支付宝
    /**
     * Membership tier sent with the order: 1 month, 2 year, 3 forever. It defaults to 1 and is
     * reset to 1 whenever updateView runs.
     */
    private var payType = 1

    /**
     * 支付宝支付的Handler回调
     */
    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        // The no-argument Handler is created during field initialisation on the main thread, so
        // this runs on the main thread with the Map that PayRunnable posted.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // 支付宝支付结果
                10001 -> {
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    val resultInfo = payResult.result
                    val resultStatus = payResult.resultStatus
                    // Only status "9000" leads to the detail screen; every other status, including
                    // a cancelled payment, is logged and shown as a failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        val intent = Intent(this@CircleGuardVipBuyActivity, CircleDetailActivity::class.java)
                        // CLEAR_TOP removes the activities above an existing CircleDetailActivity
                        // in the task, and finish() makes sure this screen closes as well.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                        finish()
                    } else {
                        Log.e("===支付失败===", "==$payResult")
                        ToastUtil.toastLongMessage("支付失败")
                    }
                }
            }
        }
    }

    /**
     * 返回按钮
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 月费会员
     */
    private fun onMonthClick(view: View) {
        selectPayType(1)
    }

    /**
     * 年费会员
     */
    private fun onYearClick(view: View) {
        selectPayType(2)
    }

    /**
     * 终身会员
     */
    private fun onForeverClick(view: View) {
        selectPayType(3)
    }

    /**
     * 支付方式
     */
    private fun onPayMethodClick(view: View) {
        showPayDialog()
    }

    /**
     * 设置点击事件
     */
    private fun setClickListeners() {
        binding.ivBack.setOnClickListener { view: View ->
            this@CircleGuardVipBuyActivity.onBackClick(view)
        }
        binding.layoutMonth.setOnClickListener { view: View ->
            this@CircleGuardVipBuyActivity.onMonthClick(view)
        }
        binding.layoutYear.setOnClickListener { view: View ->
            this@CircleGuardVipBuyActivity.onYearClick(view)
        }
        binding.layoutForever.setOnClickListener { view: View ->
            this@CircleGuardVipBuyActivity.onForeverClick(view)
        }
        binding.tvPay.setOnClickListener { view: View ->
            this@CircleGuardVipBuyActivity.onPayMethodClick(view)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun WxPayEvent(event: WxPayEvent) {
        if (event.isResult) {
            val intent = Intent(this, CircleDetailActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }
    }

    private fun observePayResult() {
        // The helper and view model are created here, so this must run before any pay click can
        // reach vm.createGuardOrder.
        payHelper = WxPayHelper(this)
        vm = CircleGuardViewModel()
        val data = vm.payOrderData
        // Code 0 means the order was created and its data holds payment parameters; any other code
        // only shows the server message.
        data.observe(this) { it: WrapperBean<Any> ->
            if (it.code == 0) {
                try {
                    val gson = Gson()
                    if (!isAlipay) {//非支付宝支付
                        // wxPayState 2 opens the H5 payment URL in a browser; any other value
                        // starts the in-app WeChat payment through WxPayHelper.
                        if (userInfo.wxPayState == 2) {//H5支付
                            // The data field is typed Any, so it is serialised back to JSON and
                            // parsed into the concrete bean.
                            val wxPayBean = gson.fromJson(Gson().toJson(it.data), H5WXPayBean::class.java)
                            val uri = Uri.parse(wxPayBean.mwebUrl)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(intent)
                        } else {
                            val wxPayBean = gson.fromJson(Gson().toJson(it.data), WXPayBean.DataBean::class.java)
                            payHelper?.startPay(
                                this@CircleGuardVipBuyActivity,
                                "" + wxPayBean.partnerid,  //商家向财付通申请的商家id
                                "" + wxPayBean.prepayid,  //预支付订单
                                "" + wxPayBean.packageX,  //商家根据财付通文档填写的数据和签名
                                "" + wxPayBean.noncestr,  //随机串，防重发
                                "" + wxPayBean.timestamp,  //时间戳，防重发
                                "" + wxPayBean.sign
                            ) //商家根据微信开放平台文档对数据做的签名
                        }
                    } else if (isAlipay) {//支付宝支付
                        // payV2 blocks while the Alipay page is open, so it runs on a new thread,
                        // and the result is routed back through the handler.
                        val payThread = Thread(PayRunnable(this, it))
                        payThread.start()
                    }
                } catch (e: Exception) {
                    // Parse or launch errors are only printed, and the user sees no message.
                    e.printStackTrace()
                }
            } else {
                ToastUtils.showToast(it.msg)
            }
        }
    }

    /**
     * 支付宝支付业务
     */
    private class PayRunnable(private val activity: CircleGuardVipBuyActivity, private val bean: WrapperBean<Any>) : Runnable {
        override fun run() {
            val alipay = PayTask(activity)
            // The order string passed to the SDK is whatever toString() gives for the untyped data
            // field.
            val result = alipay.payV2(bean.data.toString(), true)
            val msg = Message()
            msg.what = 10001
            msg.obj = result
            // The payV2 result Map travels as msg.obj under what 10001, which is the only case
            // handleMessage acts on.
            activity.handler.sendMessage(msg)
        }

    }

    /**
     * 显示守护价格和头像
     */
    private fun updateView() {
        // Runs only if the intent carried a CircleBean. The three prices are shown with a ￥
        // prefix, and the selection resets to the monthly tier.
        circleBean?.let {
            binding.tvMonthPrice.text = "￥" + it.vipMonth
            binding.tvYearPrice.text = "￥" + it.vipYear
            binding.tvForeverPrice.text = "￥" + it.vipEternity
            selectPayType(1)
        }

        // The avatar is loaded even when no CircleBean was passed.
        val pic = userInfo.pic
        ImageLoader.loadAvatar(pic, binding.ivAvatar)
    }

    private fun showPayDialog() {
        val payTypeDialog = PayTypeDialog(this)
        payTypeDialog.setData(PayTypeHelper.getPayOptionNames())
        payTypeDialog.binding.tvTitle.text = "支付方式"
        val payDialog = payTypeDialog.dialog
        payTypeDialog.setOnSelectListener(object : PayTypeDialog.PayTypeListener {
            override fun onSelect(option: String) {
                payDialog.dismiss()
                // The option text is compared with the literal Alipay label. Any other option
                // counts as WeChat and is sent as pay method 2.
                isAlipay = option == "支付宝"
                //获取订单
                val data = circleBean!!
                // The result is not returned here; it arrives asynchronously in the payOrderData
                // observer set up in observePayResult.
                vm.createGuardOrder(
                    data.id.toString(),
                    userInfo.id.toString(),
                    if (option == "支付宝") 1 else 2,
                    payType
                )
            }
        })
    }

    /**
     * 选择支付类型
     */
    @SuppressLint("SetTextI18n")
    private fun selectPayType(type: Int) {
        // Any value other than 1 or 2 falls into the forever branch.
        payType = type
        
        // All three tiers are reset to the plain background first, so only the chosen one keeps
        // the highlighted drawable.
        binding.layoutMonth.setBackgroundResource(R.drawable.circle_shape_vip_buy)
        binding.layoutYear.setBackgroundResource(R.drawable.circle_shape_vip_buy)
        binding.layoutForever.setBackgroundResource(R.drawable.circle_shape_vip_buy)
        val number: String
        when(type) {
            1 -> {
                number = "1"
                binding.tvValidity.text = "开通后有效期延至一个月后"
                binding.layoutMonth.setBackgroundResource(R.drawable.circle_shape_vip_buy_select)

            }
            2 -> {
                number = "12"
                binding.tvValidity.text = "开通后有效期延至十二个月后"
                binding.layoutYear.setBackgroundResource(R.drawable.circle_shape_vip_buy_select)
            }
            else -> {
                number = "1314"
                binding.tvValidity.text = "开通后有效期永久"
                binding.layoutForever.setBackgroundResource(R.drawable.circle_shape_vip_buy_select)
            }
        }
        // For example, type 2 produces "LV12" in the coloured font inside the open-guard text.
        binding.tvOpenGuard.text = Html.fromHtml("<html>开通我的 <font color='#FA04D4'>LV${number}</font> 守护</html>")
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // If the extra is missing, circleBean stays null, the prices stay unset, and later pay
        // choices will throw at the !! in showPayDialog.
        val circleExtra = intent.getSerializableExtra("data")
        if (circleExtra != null) {
            circleBean = circleExtra as CircleBean
            //获取到传来的数据，更新UI
            updateView()
        }

        // 添加权益项目
        adapter.items.run {
            add(EquityAdapter.EquityItem("查看亲密度", R.drawable.equity_item_icon1))
            add(EquityAdapter.EquityItem("付费贴免费看", R.drawable.equity_item_icon3))
            add(EquityAdapter.EquityItem("专属守护榜", R.drawable.equity_item_icon4))
            add(EquityAdapter.EquityItem("守护等级标识", R.drawable.equity_item_icon5))
            add(EquityAdapter.EquityItem("催更", R.drawable.equity_item_icon6))
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        // The adapter is lateinit, so initView must run before initData adds items to it.
        adapter = EquityAdapter(this)
        binding.recyclerView.adapter = adapter
        // The grid has four columns, so the five benefit items fill one full row and put one item
        // on a second row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CircleGuardVipBuyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTitleBarView(binding.titleBar)
        // Registration must happen before a WeChat result can be posted; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this)

        // This must come first because it creates vm, which the pay dialog uses.
        observePayResult()// 支付结果的响应回调
        setClickListeners()// 视图的点击事件设置
        initView()// 初始化
        initData()// 初始化数据
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
