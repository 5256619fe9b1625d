/*
 * onCreate and onNewIntent route each intent through handle to the WeChat SDK, which calls back
 * onReq or onResp. Pay responses become a WxPayResultEvent on the default EventBus.
 */
package com.telvivik.xchxfz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.leon.base.event.WxPayResultEvent;
import com.leon.base.utils.SPUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调页。微信按包名 .wxapi.WXPayEntryActivity 回调本页；支付结果发给会员页
 * （WxPayResultEvent，只有 ERR_OK 算成功，取消和失败都算失败），随后关闭，不显示界面。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id is read from SPUtils; false turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, SPUtils.getInstance(this).getWechatAppId(), false);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        try {
            // False when the intent is not a WeChat message; the page then closes without posting
            // anything.
            if (!api.handleIntent(intent, this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("wechat_pay", "支付回调 errCode " + baseResp.errCode + " , errStr " + baseResp.errStr);
        // Responses of other types post nothing and only close the page.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // True only for ERR_OK; a user cancel or any other code posts false.
            EventBus.getDefault().post(new WxPayResultEvent(baseResp.errCode == BaseResp.ErrCode.ERR_OK));
        }
        finish();
    }
}
