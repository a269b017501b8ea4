/*
 * Keeps a process-wide set of page keys parsed from a comma-separated string and records which key
 * the last check matched. It also sends payment results posted to a main-looper handler to one
 * callback. init must run first: it clears the set, creates the WxPayHelper from the application
 * context and refills the set. Each check method tests one fixed key and sets currentPage to that
 * key or to an empty string, which removeCurrentPage then uses.
 */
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

    /**
     * An insertion-ordered set, so repeated entries collapse into one: "home, match,home" yields
     * [home, match].
     */
    val pages = LinkedHashSet<String>()
    /**
     * Before any check it holds "home", so calling removeCurrentPage first drops "home".
     */
    var currentPage = "home"
    var payHelper: WxPayHelper? = null

    // 支付回调
    var payCallback: ((success: Boolean, result: PayResult) -> Unit)? = null

    fun init(
        context: Context, pagesString: String?,
    ) {
        // Pages from an earlier init are dropped even when the new string is null or blank, so the
        // set ends up empty.
        clearPages()
        // ✅ 初始化 WxPayHelper
        payHelper = WxPayHelper(context.applicationContext)

        if (pagesString.isNullOrBlank()) return
        // Entries are trimmed and empty pieces are skipped, so " home,,mine " adds home and mine.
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
        // An empty currentPage means the last check found nothing, so there is nothing to remove.
        if (TextUtils.isEmpty(currentPage))
            return
        pages.remove(currentPage)
    }

    fun containsPage(page: String): Boolean = pages.contains(page)

    fun checkDynamicPage(): Boolean {
        val found = containsPage("dynamic")
        // A miss clears currentPage rather than keeping the previous key, so a later
        // removeCurrentPage cannot drop a page this check did not match.
        currentPage = if (!found) "" else {
            "dynamic"
        }

        return found
    }

    fun checkHomePage(): Boolean {
        val found = containsPage("home")
        currentPage = if (!found) "" else {
            "home"
        }
        return found
    }

    fun checkMatchPage(): Boolean {
        val found = containsPage("match")
        currentPage = if (!found) "" else {
            "match"
        }

        return found
    }

    fun checkMessagePage(): Boolean {
        val found = containsPage("message")
        currentPage = if (!found) "" else {
            "message"
        }
        return found
    }

    fun checkMessageInnerPage(): Boolean {
        val found = containsPage("message_inner")
        currentPage = if (!found) "" else {
            "message_inner"
        }
        return found
    }

    fun checkMinePage(): Boolean {
        val found = containsPage("mine")
        currentPage = if (!found) "" else {
            "mine"
        }
        return found
    }

    /**
     * Message code that PayResultHandler reacts to; it ignores messages with any other what value.
     */
    fun getResultWhat() = 10001


    @SuppressLint("HandlerLeak")
    val handler = PayResultHandler(Looper.getMainLooper())

    class PayResultHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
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

                // The callback runs for both outcomes, after the log and any toast.
                payCallback?.invoke(success, payResult)
            }
        }
    }

}
