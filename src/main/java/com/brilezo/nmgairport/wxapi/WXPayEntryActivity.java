/*
 * Receives WeChat's result intent, lets PayUtils.wxApi dispatch it to this handler, and closes at
 * once without showing a layout.
 */
package com.brilezo.nmgairport.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.utils.PayUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果: WeChat returns the pay result here; it goes on to PayUtils.onPayResp.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent goes through wxApi so that its response reaches onResp below, and finish
        // follows straight after.
        PayUtils.wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // onReq does nothing; only responses are passed on to onPayResp.
        MyApp.getPayUtils(this, null).onPayResp(resp);
    }
}
