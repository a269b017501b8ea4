package com.torteren.secondmoveliveproject.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.tencent.qcloud.tim.uikit.utils.ToastUtil

object PayResultHelper {

    val pages = LinkedHashSet<String>()
    var currentPage = "home"
    var payHelper: WxPayHelper? = null

    // 支付回调
    var payCallback: ((success: Boolean, result: PayResult) -> Unit)? = null

    fun init(
        context: Context, pagesString: String?,
    ) {
        clearPages()
        // ✅ 初始化 WxPayHelper
        payHelper = WxPayHelper(context.applicationContext)

        // Blank input leaves the set empty after clearPages. For example, "home, ,mine" gives
        // {"home", "mine"}.
        if (pagesString.isNullOrBlank()) return
        pages.addAll(
            pagesString.split(",")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
        )
    }

    fun clearPages() {
        pages.clear()
    }

    fun removeCurrentPage() {
        if (TextUtils.isEmpty(currentPage))
            return
        pages.remove(currentPage)
    }

    fun containsPage(page: String): Boolean = pages.contains(page)

    /**
     * Each check sets currentPage to the page name if present, else to "". removeCurrentPage after
     * a failed check then does nothing.
     */
    fun checkDynamicPage(): Boolean {
        val rc = containsPage("dynamic")
        currentPage = if (!rc) "" else {
            "dynamic"
        }

        return rc
    }

    fun checkHomePage(): Boolean {
        val rc = containsPage("home")
        currentPage = if (!rc) "" else {
            "home"
        }
        return rc
    }

    fun checkMatchPage(): Boolean {
        val rc = containsPage("match")
        currentPage = if (!rc) "" else {
            "match"
        }

        return rc
    }

    fun checkMessagePage(): Boolean {
        val rc = containsPage("message")
        currentPage = if (!rc) "" else {
            "message"
        }
        return rc
    }

    fun checkMessageInnerPage(): Boolean {
        val rc = containsPage("message_inner")
        currentPage = if (!rc) "" else {
            "message_inner"
        }
        return rc
    }

    fun checkMinePage(): Boolean {
        val rc = containsPage("mine")
        currentPage = if (!rc) "" else {
            "mine"
        }
        return rc
    }

    fun getResultWhat() = 10001


    @SuppressLint("HandlerLeak")
    val handler = PayResultHandler(Looper.getMainLooper())

    class PayResultHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // Matches only getResultWhat(), which is 10001.
            if (msg.what == getResultWhat()) {
                val result = msg.obj as Map<String?, String?>
                val payResult = PayResult(result)
                // 支付宝返回状态码
                val success = payResult.getResultStatus() == "9000"

                if (success) {
                    Log.e("AliPay", "支付成功")
                } else {
                    Log.e("AliPay", "支付失败：$payResult")
                    ToastUtil.toastLongMessage("支付失败")
                }

                // Called on both success and failure. success is true only for resultStatus
                // "9000".
                payCallback?.invoke(success, payResult)
            }
        }
    }

}
