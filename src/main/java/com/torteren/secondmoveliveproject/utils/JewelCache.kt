package com.torteren.secondmoveliveproject.utils

import com.torteren.secondmoveliveproject.bean.JewelListDataBean

/**
 * The diamond packages last loaded from the server.
 */
object JewelCache {
    var items: java.util.ArrayList<JewelListDataBean.DataBean.ListBean>? = null
}
