/*
 * Receives WeChat's payment answer. onCreate hands its intent to the WeChat API with itself as
 * handler, then finishes without showing anything. onResp posts a WxPayEvent on the default
 * EventBus, with isResult for ERR_OK and isCancel for ERR_USER_CANCEL; any other code leaves both
 * flags false.
 */
package com.zvdglks.ljwfg.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torteren.secondmoveliveproject.bean.WxPayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Where WeChat hands back a payment's answer: posted as a WxPayEvent, then the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
        finish();
    }

    /**
     * Requests from WeChat are not handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WxPayEvent event = new WxPayEvent();
        event.isResult = resp.errCode == BaseResp.ErrCode.ERR_OK;
        event.isCancel = resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL;
        EventBus.getDefault().post(event);
    }
}
