/*
 * Builds coloured message text for display by joining plain segments with highlighted ones. Both
 * user names get one colour resource and the closing phrase gets a second colour resource. Both
 * builders add their parts in the same order: lead text, coloured sender, middle text, coloured
 * receiver, then a tail. They differ only in whether the tail is passed in or fixed. Each call
 * returns a new SpannableStringBuilder, and the shared messages list on the object is not read or
 * written by either builder.
 */
package com.torteren.secondmoveliveproject.utils

import android.app.Activity
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.torteren.secondmoveliveproject.bean.DestinyPoolMsgBean
import com.zvdglks.ljwfg.R

object DestinyPoolMessageBuilder {

    /**
     * Lives on the singleton, so its contents last as long as the process and are shared by every
     * caller; neither builder in this object touches it.
     */
    var messages = arrayListOf<DestinyPoolMsgBean>()

    /**
     * Example: startContent "A ", fromUser "Bob", centerContent " gave ", toUser "Amy", endStrDes
     * " a ", endStr "gift" yields "A Bob gave Amy a gift", with Bob and Amy in colour1 and gift in
     * colour2, while endStrDes stays uncoloured.
     */
    fun buildPoolMessage(
        act: Activity,
        startContent: String,
        fromUser: String,
        centerContent: String,
        toUser: String,
        endStrDes: String,
        endStr: String
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(startContent)
        val spannableString2 = SpannableString(fromUser)
        val foregroundColorSpan2 = ForegroundColorSpan(
            ContextCompat.getColor(
                act,
                R.color.destiny_pool_msg_color1
            )
        )
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading onto text appended right after
        // the name, so the following centerContent stays plain.
        spannableString2.setSpan(foregroundColorSpan2, 0, fromUser.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(spannableString2)
        // Appended as a plain string, so it carries no span and keeps the view's default text
        // colour.
        spannableStringBuilder.append(centerContent)
        val spannableString3 = SpannableString(toUser)
        val foregroundColorSpan3 = ForegroundColorSpan(
            ContextCompat.getColor(
                act,
                R.color.destiny_pool_msg_color1
            )
        )
        spannableString3.setSpan(foregroundColorSpan3, 0, toUser.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(spannableString3)
        spannableStringBuilder.append(endStrDes)
        val spannableString4 = SpannableString(endStr)
        val foregroundColorSpan4 = ForegroundColorSpan(
            ContextCompat.getColor(
                act,
                R.color.destiny_pool_msg_color2
            )
        )
        // The built string's length equals endStr.length, so the whole tail is coloured with the
        // second resource.
        spannableString4.setSpan(foregroundColorSpan4, 0, spannableString4.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(spannableString4)

        return spannableStringBuilder
    }

    /**
     * Same layout as buildPoolMessage, except the tail is fixed Chinese text: the verb segment
     * stays plain and only the final phrase gets the second colour.
     */
    fun buildUnlockedMessage(
        act: Activity,
        startContent: String,
        fromUser: String,
        centerContent: String,
        toUser: String
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(startContent)
        val spannableString2 = SpannableString(fromUser)
        val foregroundColorSpan2 = ForegroundColorSpan(
            ContextCompat.getColor(
                act,
                R.color.destiny_pool_msg_color1
            )
        )
        spannableString2.setSpan(foregroundColorSpan2, 0, fromUser.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(spannableString2)
        spannableStringBuilder.append(centerContent)
        val spannableString3 = SpannableString(toUser)
        val foregroundColorSpan3 = ForegroundColorSpan(
            ContextCompat.getColor(
                act,
                R.color.destiny_pool_msg_color1
            )
        )
        spannableString3.setSpan(foregroundColorSpan3, 0, toUser.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(spannableString3)
        // This fixed segment sits uncoloured between the receiver name and the highlighted phrase.
        spannableStringBuilder.append("开通了")
        val spannableString4 = SpannableString("小众搭子")
        val foregroundColorSpan4 = ForegroundColorSpan(
            ContextCompat.getColor(
                act,
                R.color.destiny_pool_msg_color2
            )
        )
        spannableString4.setSpan(foregroundColorSpan4, 0, spannableString4.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(spannableString4)

        return spannableStringBuilder
    }


}
