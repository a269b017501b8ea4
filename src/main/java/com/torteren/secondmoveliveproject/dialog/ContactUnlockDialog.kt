/*
 * Shows a countdown to a deadline as separate hour and minute digits, and offers to show and copy
 * a QQ or WeChat contact. setupCountdown parses the contact and starts TimerManager. Each tick
 * redraws the digits on the UI thread and then takes one minute off timeLeft. Dismissing the
 * dialog cancels the timer. The contact button opens a RuleDialog whose confirm button copies the
 * contact.
 */
package com.torteren.secondmoveliveproject.dialog

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.TimerManager
import com.tencent.RxRetrofitHttp.utils.DoubleUtils
import databinding.ContactUnlockDialogBinding

class ContactUnlockDialog(private val context: FragmentActivity) {
    private val binding = ContactUnlockDialogBinding.inflate(context.layoutInflater)
    val dialog = DialogFactory.createDialogWithMargin(
        context,
        binding.root,
        20,
        false
    )

    /**
     * Milliseconds still to go; set by setupCountdown and lowered by one minute after each tick is
     * drawn.
     */
    var timeLeft: Long = 0
    private val hour: Long = 60 * 60 * 1000
    private val minute: Long = 60 * 1000
    private var qqContact = ""
    private var wechatContact = ""


    init {
        binding.tvHelp.setOnClickListener(::onHelpClick)
        binding.tvContact.setOnClickListener(::onContactClick)
        // Stops the ticks started in setupCountdown, so a closed dialog no longer redraws its
        // digits.
        dialog.setOnDismissListener {
            TimerManager.cancelTimer()
        }
    }

    fun onHelpClick(view: View) {
        BaseActivity.openHelp(context)
        dialog.dismiss()
    }

    fun onContactClick(view: View) {
        // With neither contact parsed there is nothing to show, so no RuleDialog opens.
        if(qqContact.isEmpty() && wechatContact.isEmpty()) {
            return
        }
        val ruleDialog = RuleDialog(context)
        // QQ wins when both are set, and onCopyClick uses the same preference when choosing what
        // to copy.
        if(qqContact.isNotEmpty()){
            ruleDialog.showContent("qq",qqContact)
        }else{
            ruleDialog.showContent("微信",wechatContact)
        }
        ruleDialog.binding.tvConfirm.text = "复制"
        ruleDialog.binding.tvConfirm.setOnClickListener {
            onCopyClick(it)

        }
    }

    fun onCopyClick(view: View) {
         // Ignores a rapid repeat tap as judged by DoubleUtils, so one burst of taps gives one
         // copy and one toast.
         if(DoubleUtils.isFastDoubleClick()){
             return;
         }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val contactStr = qqContact.ifEmpty {
            wechatContact
        }
        clipboard.setText(contactStr)
        ToastUtils.showToast("复制成功")
    }

    /**
     * time is an absolute deadline in epoch milliseconds, and its difference from now seeds
     * timeLeft; a deadline 7,500,000 ms away starts the display at 02:05.
     */
    fun setupCountdown(time: Long, content: String, contact: String) {
        binding.tvContent.text = content;
        timeLeft = time - System.currentTimeMillis()
        if (contact.isNotEmpty()) {
            // The contact is a prefix plus a value: "0-abc" sets wechatContact to "abc" and
            // "1-abc" sets qqContact. Any other form leaves both as they were.
            if (contact.startsWith("0-")) {
                wechatContact = contact.substring(2)
            } else if (contact.startsWith("1-")) {
                qqContact = contact.substring(2)
            }
        }
        val tickListener = object : TimerManager.TickListener {
            override fun onTick() {
                // Views and timeLeft are changed on the UI thread; the digits show the value from
                // before this tick's minute is subtracted.
                context.runOnUiThread {
                    updateCountdownDisplay()
                    timeLeft -= minute
                }
            }
        }
        TimerManager.startTimer(tickListener)

    }

    private fun updateCountdownDisplay() {
        // A passed deadline shows 00:00, never negative digits.
        if (timeLeft < 0) timeLeft = 0
        // Example: 45,660,000 ms gives 12 hours and a remainder of 2,460,000 ms, or 41 minutes,
        // drawn as 1,2 and 4,1.
        val hours = timeLeft / hour
        val minutes = (timeLeft % hour) / minute
        // Only two hour boxes exist, so anything above 99 hours is shown as 99.
        val displayHours = if (hours > 99) 99 else hours
        var hoursTen = 0L
        var hoursUnit = 0L
        // Two-digit values are split through their decimal string, and single digits get a 0 in
        // the tens box.
        if (displayHours >= 10) {
            hoursTen = displayHours.toString().substring(0, 1).toLong()
            hoursUnit = displayHours.toString().substring(1, 2).toLong()
        } else {
            hoursTen = 0
            hoursUnit = displayHours
        }
        binding.tvHourTen.text = hoursTen.toString()
        binding.tvHourUnit.text = hoursUnit.toString()
        var minuteTen = 0L
        var minuteUnit = 0L
        if (minutes >= 10) {
            minuteTen = minutes.toString().substring(0, 1).toLong()
            minuteUnit = minutes.toString().substring(1, 2).toLong()
        } else {
            minuteTen = 0
            minuteUnit = minutes
        }
        binding.tvMinuteTen.text = minuteTen.toString()
        binding.tvMinuteUnit.text = minuteUnit.toString()
    }
}
