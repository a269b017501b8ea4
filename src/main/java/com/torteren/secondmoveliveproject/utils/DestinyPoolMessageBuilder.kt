/*
 * Assembles one-line rich text: plain segments alternate with two user names colored by
 * destiny_pool_msg_color1, and a closing segment is colored by destiny_pool_msg_color2. Both
 * builders follow the same order (start text, sender, middle text, receiver, connector, ending).
 * They differ only in that buildUnlockedMessage supplies the connector and ending itself. Colors
 * are read from the given Activity on every call, and each call creates new span objects, so
 * returned builders share no spans.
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

    var messages = arrayListOf<DestinyPoolMsgBean>()

    /**
     * Returns a new builder whose text is the six arguments joined in parameter order; only
     * fromUser, toUser and endStr get a color, while startContent, centerContent and endStrDes
     * stay unstyled.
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
        val fromUserText = SpannableString(fromUser)
        val fromUserColor = ForegroundColorSpan(
            ContextCompat.getColor(
                act,
                R.color.destiny_pool_msg_color1
            )
        )
        // The span covers the whole name, from 0 to its length; SPAN_EXCLUSIVE_EXCLUSIVE keeps it
        // from spreading onto text inserted at either edge.
        fromUserText.setSpan(fromUserColor, 0, fromUser.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Appending copies the span with shifted offsets: with startContent "Hi " and fromUser
        // "Bob", the color lands on positions 3 to 6 of the result.
        spannableStringBuilder.append(fromUserText)
        spannableStringBuilder.append(centerContent)
        val toUserText = SpannableString(toUser)
        val toUserColor = ForegroundColorSpan(
            ContextCompat.getColor(
                act,
                R.color.destiny_pool_msg_color1
            )
        )
        toUserText.setSpan(toUserColor, 0, toUser.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(toUserText)
        spannableStringBuilder.append(endStrDes)
        val endText = SpannableString(endStr)
        val endColor = ForegroundColorSpan(
            ContextCompat.getColor(
                act,
                R.color.destiny_pool_msg_color2
            )
        )
        endText.setSpan(endColor, 0, endText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(endText)

        return spannableStringBuilder
    }

    fun buildUnlockedMessage(
        act: Activity,
        startContent: String,
        fromUser: String,
        centerContent: String,
        toUser: String
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(startContent)
        val fromUserText = SpannableString(fromUser)
        val fromUserColor = ForegroundColorSpan(
            ContextCompat.getColor(
                act,
                R.color.destiny_pool_msg_color1
            )
        )
        fromUserText.setSpan(fromUserColor, 0, fromUser.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(fromUserText)
        spannableStringBuilder.append(centerContent)
        val toUserText = SpannableString(toUser)
        val toUserColor = ForegroundColorSpan(
            ContextCompat.getColor(
                act,
                R.color.destiny_pool_msg_color1
            )
        )
        toUserText.setSpan(toUserColor, 0, toUser.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(toUserText)
        // The connector and ending are fixed here, so only the names and the two leading segments
        // vary in these messages; the ending still takes the second color.
        spannableStringBuilder.append("开通了")
        val endText = SpannableString("小众搭子")
        val endColor = ForegroundColorSpan(
            ContextCompat.getColor(
                act,
                R.color.destiny_pool_msg_color2
            )
        )
        endText.setSpan(endColor, 0, endText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(endText)

        return spannableStringBuilder
    }


}
