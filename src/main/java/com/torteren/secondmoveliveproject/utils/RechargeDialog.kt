/*
 * Shows a diamond-recharge dialog where tapping an amount starts a payment with the currently
 * selected pay method. The constructor inflates the layout and registers on EventBus until the
 * dialog is dismissed. It also observes a PayViewModel for H5 WeChat pay URLs, requests the amount
 * list and wires both lists. A tap either asks the view model for an H5 WeChat payment or calls
 * requestPay, whose reply goes to WxPayHelper for WeChat or to a worker thread running the Alipay
 * PayTask. Success arrives through the WxPayEvent subscriber or the handler, which notify the
 * PaySuccessListener and close the dialog.
 */
package com.torteren.secondmoveliveproject.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.bean.AlipayDataBean
import com.torteren.secondmoveliveproject.bean.H5WXPayBean
import com.torteren.secondmoveliveproject.bean.JewelListDataBean
import com.torteren.secondmoveliveproject.bean.WXPayBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.WxPayEvent
import com.torteren.secondmoveliveproject.dialog.DialogFactory
import com.torteren.secondmoveliveproject.dialog.LoadingDialog
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.model.HttpParams
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import app.ui.helper.UserInfoHelper
import viewmodel.PayViewModel
import databinding.RechargeBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

class RechargeDialog(private var act: Activity) {

    /**
     * Notified on a successful payment; while it is null, a success leaves the dialog open.
     */
    private var payListener: PaySuccessListener? = null
    private lateinit var payTypeAdapter: PayMethodAdapter
    private lateinit var dialog: Dialog
    /**
     * Created lazily by showLoading and reused for every later request.
     */
    private var loadingDialog: LoadingDialog? = null
    private lateinit var binding: RechargeBinding
    /**
     * Assigned in observePayVM during construction; setPayVM swaps the reference, but the LiveData
     * observer stays on the instance created there.
     */
    private lateinit var payVM: PayViewModel

    private lateinit var jewelAdapter: JewelRechargeAdapter

    private var wxPayHelper: WxPayHelper? = null

    interface PaySuccessListener {
        fun onPayFinished()
    }

    init {
        binding = RechargeBinding.inflate(act.layoutInflater)
        dialog = DialogFactory.create(binding.root)
        // Unregistering in the dismiss listener limits onWxPayEvent delivery to the time the
        // dialog is open; a dialog that is never dismissed stays registered.
        EventBus.getDefault().register(this)

        dialog.setOnDismissListener { EventBus.getDefault().unregister(this) }

        // payVM is lateinit and is assigned here; the amount click listener below calls
        // requestWxPay on it.
        observePayVM()

        // 初始化 WxPayHelper
        wxPayHelper = WxPayHelper(act)

        val mList = ArrayList<JewelListDataBean.DataBean.ListBean>()
        // 钻石数据
        loadRechargeList()


        // 初始化钻石适配器
        jewelAdapter = JewelRechargeAdapter(act, ArrayList())
        // Amounts are shown in a three-column grid.
        binding.content.rvJewel.layoutManager = GridLayoutManager(act, 3)
        binding.content.rvJewel.adapter = jewelAdapter
        if (mList.isNotEmpty()){

            jewelAdapter.items.addAll(mList)
        }

        // 初始化支付方式
        payTypeAdapter = PayMethodAdapter()
        binding.content.rvPayType.layoutManager = LinearLayoutManager(act)
        binding.content.rvPayType.adapter = payTypeAdapter
        // Pay options come from PayTypeHelper; the chosen row is tracked by the adapter's
        // selectedIndex, with -1 meaning none.
        payTypeAdapter.items.addAll(PayTypeHelper.getPayOptions())
        payTypeAdapter.notifyDataSetChanged()
        // 监听钻石选择
        jewelAdapter.setListener(object : JewelRechargeAdapter.OnItemClickListener {
            override fun onItemSelected(dataBean: JewelListDataBean.DataBean.ListBean) {
                //{"1":"支付宝","2":"微信"}
                if (payTypeAdapter.selectedIndex != -1 && payTypeAdapter.items.isNotEmpty()) {
                    // Following the mapping above, selecting the WeChat row yields 2 and the
                    // Alipay row yields 1.
                    val payTypeId = payTypeAdapter.items[payTypeAdapter.selectedIndex].typeId.toInt()
                    if (payTypeId == 2){//微信支付
                        //分支兼容
                        if (UserInfoHelper.getUserInfo(act).data.wxPayState == 2) {
                            //微信支付是H5支付，重新启动接口
                            payVM.requestWxPay(dataBean.id.toString(), dataBean.money.toString())
                        } else //调用sdk
                            startPay(payTypeId, dataBean)
                    } else {
                        startPay(payTypeId,dataBean)
                    }
                } else {
                    ToastUtils.showToast("请选择支付方式")
                }
            }
        })

        binding.ivClose.setOnClickListener { v: View ->dismissDialog(v) }
    }

    private fun dismissDialog(v: View) {
        dialog.dismiss()
    }

    private fun startPay(type: Int, bean: JewelListDataBean.DataBean.ListBean) {

        requestPay(type, bean)

    }


    /**
     * 微信支付结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPayEvent(event: WxPayEvent) {
        // Only a result event that was not cancelled counts; any other event leaves the dialog
        // open.
        if (!event.isCancel && event.isResult) {
            // Notifying and dismissing are tied together, so without a listener the dialog is not
            // closed.
            payListener?.let {
                it.onPayFinished()
                dialog.dismiss()
            }
        }
    }

    /**
     * ✅ 统一的支付请求方法
     */
    fun requestPay(payType: Int, dataBean: JewelListDataBean.DataBean.ListBean) {
        val params = HttpParams()
        var url: String? = null
        val id = dataBean.id.toString()
        val money = dataBean.money.toString()

        // The pay type picks the backend endpoint: 2 is the WeChat recharge URL and 1 the Alipay
        // one.
        when (payType) {
            2 -> url = BaseNetWorkAllApi.APP_diamondRecharge
            1 -> url = BaseNetWorkAllApi.APP_alipay_diamondRecharge
        }

        params.put("id", id)
        params.put("money", money)
        // The callback hides this loading dialog again in both onSuccess and onError.
        showLoading()
        EasyHttp.post(url).params(params).accessToken(true).timeStamp(true)
            .execute(object : SimpleCallBack<String>() {
                override fun onSuccess(t: String?) {
                    hideLoading()

                    try {
                        val jsonObject = JSONObject(t)
                        // A code of 0 marks success; any other code shows the server's msg as a
                        // toast.
                        if (jsonObject.getInt("code") == 0) {
                            val gson = Gson()
                            if (payType == 2) { // 微信支付
                                val bean = gson.fromJson(t, WXPayBean::class.java)
                                // ✅ 统一交给 WxPayHelper 处理
                                if (wxPayHelper?.startPay(getAct(),
                                    "" + bean.data.partnerid,
                                    "" + bean.data.prepayid,
                                "" + bean.data.packageX,
                                "" + bean.data.noncestr,
                                "" + bean.data.timestamp,
                                "" + bean.data.sign) != true) ToastUtil.toastLongMessage("支付失败")

                            } else if (payType == 1) { // ✅ 支付宝独立逻辑
                                val bean = gson.fromJson(t, AlipayDataBean::class.java)
                                // The Alipay call blocks, so it runs on a new thread, and its
                                // result comes back through the handler.
                                val alipayRunnable = AlipayPayRunnable(this@RechargeDialog, bean)
                                Thread(alipayRunnable).start()
                            }
                        } else {
                            ToastUtils.showToast("" + jsonObject.getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: ApiException?) {
                    hideLoading()
                }
            })
    }

   //支付宝支付
   private class AlipayPayRunnable(
        private val  dialog: RechargeDialog,private val  bean: AlipayDataBean
    ) : Runnable {

        override fun run() {
            val payTask = PayTask(dialog.getAct())
            // payV2 blocks until the Alipay flow ends and returns the result map that the handler
            // reads.
            val result = payTask.payV2("" + bean.msg, true)
            val message = Message()
            // This code must match the 10001 branch in the handler below, or the result is
            // ignored.
            message.what = 10001
            message.obj = result
            dialog.handler.sendMessage(message)
        }
    }


    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                10001 -> {
                    val result = msg.obj as Map<String?, String?>
                    val payResult = PayResult(result)
                    // parse() runs before the status is read; only "9000" is treated as success.
                    payResult.parse()
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        Log.e("===支付成功===", "==")
                        payListener?.let {
                            it.onPayFinished()
                            dialog.dismiss()
                        }
                    } else {
                        Log.e("===支付失败===", "==$payResult")
                        ToastUtil.toastLongMessage("支付失败")
                    }
                }
            }
        }
    }

    /**
     * Balance text and the amount list both come from this one response.
     */
    fun loadRechargeList() {
        EasyHttp.post(BaseNetWorkAllApi.APP_getRechargeAmountList).accessToken(true)
            .timeStamp(true).execute(object : SimpleCallBack<String>() {
                override fun onSuccess(t: String?) {
                    // This request shows no loading dialog of its own; hideLoading only dismisses
                    // one left by an earlier showLoading.
                    hideLoading()

                    try {
                        val jsonObject = JSONObject(t)
                        if (jsonObject.getInt("code") == 0) {
                            val bean = Gson().fromJson(
                                t,
                                JewelListDataBean::class.java
                            )
                            // The previous cached list is cleared before the cache is pointed at
                            // the new list.
                            JewelCache.items?.clear()
                            val list = bean.data.list
                            JewelCache.items = list as java.util.ArrayList<JewelListDataBean.DataBean.ListBean>?
                            jewelAdapter.items.addAll(list)
                            binding.tvBalance.text = bean.data.yue
                            jewelAdapter.notifyDataSetChanged()
                        } else
                            ToastUtils.showToast(jsonObject.getString("msg"))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: ApiException) {
                    hideLoading()
                    e.printStackTrace()
                }
            })
    }

    fun getAct(): Activity {
        return act
    }

    fun getBinding(): RechargeBinding {
        return binding
    }

    fun getDialog(): Dialog {
        return dialog
    }

    fun getPayListener(): PaySuccessListener? {
        return payListener
    }

    fun getPayVM(): PayViewModel {
        return payVM
    }

    /**
     * Does nothing if showLoading has never run.
     */
    fun hideLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }


    @SuppressLint("SuspiciousIndentation")
    private fun observePayVM() {
        payVM = PayViewModel()
        val liveData = getPayVM().payResult
        val observer = Observer<WrapperBean<H5WXPayBean>?> { bean ->
            run {
                // With code 0 and a non-empty mwebUrl, the URL is opened through ACTION_VIEW in
                // whatever app handles it; other codes show msg as a toast.
                if (bean!!.code == 0) {
                    val payData = bean.data
                    if (payData != null && !TextUtils.isEmpty(payData.mwebUrl)) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(payData.mwebUrl))
                        getAct().startActivity(intent)
                    }
                } else {
                    ToastUtils.showToast(bean.msg)
                }
            }
        }
        // observeForever needs no lifecycle owner, so results arrive whenever the LiveData
        // changes, regardless of the activity's state.
        liveData.observeForever(observer)
    }

    fun setPayListener(payListener: PaySuccessListener?) {
        this.payListener = payListener
    }

    fun setPayVM(payVM : PayViewModel) {
        this.payVM = payVM
    }

    /**
     * Reuses one LoadingDialog per RechargeDialog and resets its message before each show.
     */
    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(act)
        }
        loadingDialog!!.setMessage("加载中~")
        loadingDialog!!.show()

    }


}
