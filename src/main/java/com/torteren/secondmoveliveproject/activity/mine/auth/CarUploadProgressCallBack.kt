/*
 * Turns upload progress into an integer percentage: 512 of 2048 bytes read gives 512*100/2048 =
 * 25.
 */
package com.torteren.secondmoveliveproject.activity.mine.auth

import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack

class CarUploadProgressCallBack : UIProgressResponseCallBack(){

    override fun onUIResponseProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
        val progress: Long = (bytesRead * 100 / contentLength)

    }

}
