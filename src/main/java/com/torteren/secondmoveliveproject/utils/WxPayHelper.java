/*
 * Starts a WeChat Pay request. The constructor registers the app id with the WeChat API, and
 * startPay fills a PayReq from order fields supplied by the caller and sends it from a background
 * thread.
 */
package com.torteren.secondmoveliveproject.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayHelper {
    public IWXAPI api;

    public WxPayHelper(Context context) {
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public boolean startPay(final Context context, final String partnerId, final String prepayId, final String packageValue, final String nonceStr, final String timeStamp, final String sign) {
        // Returns false without sending anything when WeChat is not installed.
        if (!api.isWXAppInstalled()) {
            return false;
        }

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                // Must match the id registered in the constructor.
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = partnerId;
                request.prepayId = prepayId;
                request.packageValue = packageValue;
                request.nonceStr = nonceStr;
                request.timeStamp = timeStamp;
                request.sign = sign;
                api.sendReq(request);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

        // True only means the request was handed to a new thread; this method does not report the
        // payment result.
        return true;
    }
}
