/*
 * Both onCreate and onNewIntent pass the intent to handle, where the WeChat SDK parses it and
 * calls back onReq or onResp on this activity. A successful SendAuth response's code goes out on
 * the default EventBus before the activity finishes.
 */
package com.telvivik.xchxfz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.leon.base.event.WechatLoginEvent;
import com.leon.base.utils.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页（登录、分享）。微信按包名 .wxapi.WXEntryActivity 回调本页，把结果交给 SDK 解析；
 * 授权登录成功时把 code 发给登录页（WechatLoginEvent），随后关闭，不显示界面。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from SPUtils; the third argument turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, SPUtils.getInstance(this).getWechatAppId(), false);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that a later getIntent returns this newest callback.
        setIntent(intent);
        handle(intent);
    }

    /**
     * handleIntent 回调 onReq / onResp；不是微信的回调（解析失败）时直接关闭。
     */
    private void handle(Intent intent) {
        try {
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
        // Requests from WeChat are not acted on; the page just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Logged for every response type, share results included.
        Log.d("wechat_entry", "type " + baseResp.getType() + " , errCode " + baseResp.errCode + " , errStr " + baseResp.errStr);
        // 只有授权成功才有 code；取消、拒绝或分享的回调不通知登录页
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Delivered only to subscribers registered at the moment of posting.
            EventBus.getDefault().post(new WechatLoginEvent(((SendAuth.Resp) baseResp).code));
        }
        finish();
    }
}
