/*
 * WeChat sign-in screen. Login is allowed only after the user ticks the agreement box; then a
 * WeChat request is sent. A chain of EventBus events drives the rest: the WeChat code triggers a
 * server login, a successful login fires several config requests, and the VIP result closes the
 * screen. Privacy policy and user agreement links fetch their title and URL first and open them in
 * WebActivity when ProxyEvent arrives. The shield checks and two SPUtils flags are switched on in
 * initViews and undone in onDestroy.
 */
package com.telvivik.xchxfz.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.utils.WxAliUtils;
import com.leon.base.activity.WebActivity;
import com.leon.base.base.BaseActivity;
import com.leon.base.dialog.LoadingDialog;
import com.leon.base.event.LoginResultEvent;
import com.leon.base.event.ProxyEvent;
import com.leon.base.event.VipResultEvent;
import com.leon.base.event.WechatLoginEvent;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.AppUtils;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.widget.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.select_iv)
    ImageView select_iv;

    /**
     * Starts false on every launch, so the user must tick the box again each time the screen
     * opens.
     */
    private boolean isAgree;
    private LoadingDialog loadingDialog;

    @Override
    protected int getViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initDialogs() {
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy; every @Subscribe handler below
        // depends on it.
        EventBus.getDefault().register(this);

        ShieldUtils.getInstance().screenRecord(this);
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        ShieldUtils.getInstance().simCard(this);
        ShieldUtils.getInstance().developerMode(this);
        ShieldUtils.getInstance().adbMode(this);
        ShieldUtils.getInstance().screenShotDetect(this);

        // Both flags are set for the life of this screen and reversed in onDestroy.
        SPUtils.getInstance(this).setPermissionToBack(true);
        SPUtils.getInstance(this).setShowAppLooperAd(false);
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.login_cv)
    public void loginClick() {
        if (!isAgree) {
            MyToast.show(this, "请阅读并同意【隐私政策】、【用户协议】");
        } else {
            // Only sends the WeChat request. The reply comes back later as WechatLoginEvent.
            WxAliUtils.getInstance().wxSendReq(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatLoginEvent(WechatLoginEvent wechatLoginEvent) {
        Log.d("login_aty", "code " + wechatLoginEvent.getCode());
        // The loading dialog stays up from here through a successful login, until vipResultEvent
        // or a failed login dismisses it.
        loadingDialog.show();
        HttpUtils.getInstance().wechatLogin(this, wechatLoginEvent.getCode(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginResultEvent(LoginResultEvent loginResultEvent) {
        Log.d("login_aty", "登录回调 " + loginResultEvent.isSuccess());
        if (loginResultEvent.isSuccess()) {
            // On success, five follow-up requests start together. Only the VIP info result is
            // awaited, through vipResultEvent, to finish the screen.
            HttpUtils.getInstance().sceneConfig(this);
            HttpUtils.getInstance().scenePraise(this);
            HttpUtils.getInstance().expireStatus(this);
            HttpUtils.getInstance().adConfig(this);
            HttpUtils.getInstance().vipInfo(this, null);
        } else {
            loadingDialog.dismiss();
            MyToast.show(this, loginResultEvent.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipResultEvent(VipResultEvent vipResultEvent) {
        // Any VIP result ends the login flow, whatever VIP state it carries, so the toast and
        // finish always follow.
        loadingDialog.dismiss();
        Log.d("login_aty", "vipInfo 回调 isVip " + (SPUtils.getInstance(this).getVip()));

        MyToast.show(this, "登录成功");
        finish();
    }

    @OnClick(R.id.select_iv)
    public void selectClick() {
        isAgree = !isAgree;

        // The icon is picked from the new value, so the tick mark and isAgree stay in step.
        select_iv.setImageDrawable(getResources().getDrawable(isAgree ? R.mipmap.login_selected : R.mipmap.login_unselect));
    }

    @OnClick(R.id.yszc_tv)
    public void yszcClick() {
        // The dialog is dismissed in proxyEvent once the link data arrives, which both links
        // share.
        loadingDialog.show();
        AppUtils.getInstance().yinSiZhengCe(this);

    }

    @OnClick(R.id.yhxy_tv)
    public void yhxyClick() {
        loadingDialog.show();
        AppUtils.getInstance().yongHuXieYi(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void proxyEvent(ProxyEvent proxyEvent) {
        loadingDialog.dismiss();
        Log.d("login_aty", "title " + proxyEvent.getTitle() + " , url " + proxyEvent.getUrl());
        // Title and URL go to WebActivity under the keys "title" and "url".
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", proxyEvent.getTitle());
        intent.putExtra("url", proxyEvent.getUrl());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        ShieldUtils.getInstance().stopAppRunningRecordDetect();
        ShieldUtils.getInstance().stopScreenShotDetect();
        SPUtils.getInstance(this).setPermissionToBack(false);
        SPUtils.getInstance(this).setShowAppLooperAd(true);
    }
}
