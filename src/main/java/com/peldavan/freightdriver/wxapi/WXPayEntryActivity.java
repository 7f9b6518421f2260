/*
 * Receives the WeChat SDK's result intent and lets the shared IWXAPI held in BaseApplication parse
 * it. For a pay response it posts the error code to EventBus and then finishes. Other response
 * types only finish the screen, and an intent the SDK cannot read closes it at once.
 */
package com.peldavan.freightdriver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.peldavan.freightdriver.application.BaseApplication;
import com.peldavan.freightdriver.bean.EventResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果的回调界面: 把结果码作为 EventResult 发到 EventBus, 然后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for a reused instance, and the new result is handled
        // the same way as one arriving in onCreate.
        setIntent(intent);
        handle(intent);
    }

    /**
     * 交给微信 SDK 解析, 它会回调 onResp; 无法解析时直接关闭
     */
    private void handle(Intent intent) {
        // When the API was never set up, or the SDK cannot read the intent, the screen closes at
        // once instead of waiting for onResp.
        if (BaseApplication.wxApi == null || !BaseApplication.wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses reach subscribers. errCode is passed on unchanged, so interpreting it
        // is left to the subscribers.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new EventResult(resp.errCode));
        }
        // Finishes on every response, so this screen never stays open.
        finish();
    }
}
