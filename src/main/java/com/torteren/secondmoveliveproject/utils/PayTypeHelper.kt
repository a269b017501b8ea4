/*
 * Decides which of two payment methods to offer from the cached user info flags. It returns them
 * either as full ItemInfo entries or as names only. Both getters call visibleTypes each time, so
 * their results follow the current user info.
 */
package com.torteren.secondmoveliveproject.utils

import com.torteren.secondmoveliveproject.base.BaseAppLication
import com.zvdglks.ljwfg.R
import app.ui.helper.UserInfoHelper

/**
 * 根据 isLookZfbPay / isLookWxPay 决定展示哪些支付方式，值为 2 时隐藏对应的支付方式。
 */
object PayTypeHelper {

    // 0=都不隐藏 1=隐藏支付宝 2=隐藏微信 3=都隐藏
    private fun visibleTypes(): Int {
        // With no user data this returns 0, and both methods are shown.
        val data = UserInfoHelper.getUserInfo(BaseAppLication.getContext()).data ?: return 0
        val zfb = data.isLookZfbPay == 2
        val wx = data.isLookWxPay == 2
        return when {
            zfb && wx -> 3
            zfb -> 1
            wx -> 2
            else -> 0
        }
    }

    /** 可用的支付方式列表 */
    fun getPayOptions(): ArrayList<ItemInfo> {
        val items = arrayListOf<ItemInfo>()
        // Code 3 matches no branch, so the list comes back empty. The last ItemInfo argument
        // differs per method, "1" or "2".
        when (visibleTypes()) {
            0 -> {
                items.add(ItemInfo("支付宝", "", "", R.drawable.pay_zhifubaoicon, "1"))
                items.add(ItemInfo("微信", "", "", R.drawable.weixin_icompay, "2"))
            }
            1 -> items.add(ItemInfo("微信", "", "", R.drawable.weixin_icompay, "2"))
            2 -> items.add(ItemInfo("支付宝", "", "", R.drawable.pay_zhifubaoicon, "1"))
        }
        return items
    }

    /** 仅名称列表 */
    fun getPayOptionNames(): ArrayList<String> {
        val names = arrayListOf<String>()
        when (visibleTypes()) {
            0 -> { names.add("支付宝"); names.add("微信") }
            1 -> names.add("微信")
            2 -> names.add("支付宝")
        }
        return names
    }
}
