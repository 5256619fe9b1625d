/*
 * Runs the VIP membership purchase screen: it loads plans into a sideways list, lets the user pick
 * WeChat Pay or Alipay and tick the agreement box, then places an order and completes the payment.
 * Server results arrive as EventBus events handled on the main thread, so the activity registers
 * in initViews and unregisters in onDestroy. A pay tap needs agreement first, then login; without
 * login it starts LoginActivity with request code 1123, and onActivityResult resumes the same
 * pay() path. After a successful payment the VIP info is refreshed and the page closes with a
 * success toast whether that refresh succeeds or fails. While open it sets the pay-background flag
 * and clears the looper-ad flag in SPUtils, reversing both in onDestroy.
 */
package com.telvivik.xchxfz.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.adapter.VipAdapter;
import com.telvivik.xchxfz.listener.OnVipItemSelectListener;
import com.telvivik.xchxfz.utils.WxAliUtils;
import com.leon.base.activity.WebActivity;
import com.leon.base.base.BaseApp;
import com.leon.base.base.BaseVipActivity;
import com.leon.base.dialog.NoticeDialog;
import com.leon.base.event.AliPayOrderEvent;
import com.leon.base.event.ProxyEvent;
import com.leon.base.event.VipEvent;
import com.leon.base.event.WechatPayOrderEvent;
import com.leon.base.event.WxPayResultEvent;
import com.leon.base.listener.OnHttpListener;
import com.leon.base.model.Vip;
import com.leon.base.shield.ShieldCloseAdEvent;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.AppUtils;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.widget.MyToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends BaseVipActivity implements OnVipItemSelectListener {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.wx_layout)
    LinearLayout wx_layout;
    @BindView(R.id.zfb_layout)
    LinearLayout zfb_layout;

    @BindView(R.id.wx_selected_iv)
    ImageView wx_selected_iv;
    @BindView(R.id.zfb_selected_iv)
    ImageView zfb_selected_iv;

    @BindView(R.id.vip_select_iv)
    ImageView vip_select_iv;

    private VipAdapter adapter;
    /**
     * Last plan list received in vipEvent, also handed to the adapter.
     */
    private List<Vip> list;

    /**
     * Agreement checkbox state; starts false, so the first pay tap is refused until vipSelectClick
     * flips it.
     */
    private boolean isAgree;

    /**
     * Chosen payment method, WeChat (1) by default, changed only by wxClick and zfbClick and read
     * by pay() to pick the order route.
     */
    private int payWay = 1;
    private final int PAY_WAY_WX = 1;
    private final int PAY_WAY_ALI = 2;

    /**
     * One dialog reused for every order and payment failure, created in initDialogs.
     */
    private NoticeDialog noticeDialog;

    /**
     * Intent extra "from_guide", 0 when absent; a value of 1 makes the back key open MainActivity
     * before finishing.
     */
    private int from_guide;

    @Override
    protected void initDialogs() {
        noticeDialog = new NoticeDialog(this);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // Registered here so the @Subscribe handlers below receive events; the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);


        // Starts the ShieldUtils checks for this screen; the running-app and screenshot detections
        // are stopped again in onDestroy.
        ShieldUtils.getInstance().screenRecord(this);
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        ShieldUtils.getInstance().simCard(this);
        ShieldUtils.getInstance().developerMode(this);
        ShieldUtils.getInstance().adbMode(this);
        ShieldUtils.getInstance().screenShotDetect(this);

        setStatusBarFontColor(false);
        from_guide = getIntent().getIntExtra("from_guide", 0);

        // Plans scroll horizontally; the adapter reports taps back through onItemSelect.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recycler_view.setLayoutManager(manager);
        adapter = new VipAdapter(this);
        adapter.setOnVipItemSelectListener(this);
        recycler_view.setAdapter(adapter);

        // Requests the plan list; the adapter receives its data only in vipEvent.
        HttpUtils.getInstance().vipList(this);

        // Set on open and reversed in onDestroy, so both flags cover exactly the lifetime of this
        // page.
        SPUtils.getInstance(this).setPayBackground(true);
        SPUtils.getInstance(this).setShowAppLooperAd(false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent(ShieldCloseAdEvent event) {
        // onResume applies the same rule from the stored getShieldCloseAd flag, so the ad activity
        // is also closed when this page returns to the front.
        BaseApp.app.finishAdActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ShieldUtils.getInstance().getShieldCloseAd()) {
            BaseApp.app.finishAdActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipEvent(VipEvent event) {
        // Replaces the list and passes it to the adapter; the loop stops at the first plan marked
        // selected.
        list = event.getList();
        adapter.setList(list);

        for (Vip vip : list) {
            if (vip.isSelected()) {
                vip.getAnnual();
                break;
            }
        }
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.vip_proxy_tv)
    public void vipProxyClick() {
        AppUtils.getInstance().huiYuanFuWuXieYi(this);
    }

    @OnClick(R.id.vip_select_iv)
    public void vipSelectClick() {
        // Each tap toggles the flag and swaps the icon to match, so two taps return to unchecked.
        isAgree = isAgree ? false : true;
        vip_select_iv.setImageDrawable(
                isAgree ? getResources().getDrawable(R.mipmap.vip_selected) :
                        getResources().getDrawable(R.mipmap.vip_unselect));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void proxyEvent(ProxyEvent event) {
        // Only while in front: a page opened over this one answers its own links.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
        // The event's title and URL are passed as extras for WebActivity to show.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", event.getTitle());
        intent.putExtra("url", event.getUrl());
        startActivity(intent);
    }

    @OnClick(R.id.wx_layout)
    public void wxClick() {
        // Marks WeChat as chosen: its tick shows and its layout gets the highlighted background
        // while Alipay's is hidden and dimmed; zfbClick is the mirror image.
        payWay = PAY_WAY_WX;
        wx_selected_iv.setVisibility(View.VISIBLE);
        zfb_selected_iv.setVisibility(View.INVISIBLE);
        wx_layout.setBackground(getResources().getDrawable(R.drawable.shape_corner_8_solid_0df3d6));
        zfb_layout.setBackground(getResources().getDrawable(R.drawable.shape_corner_8_solid_7d8491));
    }

    @OnClick(R.id.zfb_layout)
    public void zfbClick() {
        payWay = PAY_WAY_ALI;
        wx_selected_iv.setVisibility(View.INVISIBLE);
        zfb_selected_iv.setVisibility(View.VISIBLE);
        wx_layout.setBackground(getResources().getDrawable(R.drawable.shape_corner_8_solid_7d8491));
        zfb_layout.setBackground(getResources().getDrawable(R.drawable.shape_corner_8_solid_0df3d6));
    }

    @OnClick(R.id.pay_btn_tv)
    public void payClick() {
        // Agreement is checked before login, so an unticked box never leads to the login screen.
        if (!isAgree) {
            MyToast.show(this, "请阅读并同意《用户充值协议》");
            return;
        }
        if (!SPUtils.getInstance(this).getLoginSuccess()) {
            // Request code 1123 is matched in onActivityResult, which calls pay() once login has
            // succeeded.
            startActivityForResult(new Intent(this, LoginActivity.class), 1123);
        } else {
            pay();
        }
    }

    private void pay() {
        // The plan id comes from the adapter's current selection rather than from list; logged
        // with payWay for tracing.
        long vip_id = adapter.getSelectedVip();
        Log.d("vip_aty", "pay() -> vip_id " + vip_id + " , payWay " + payWay);
        // Each route only places the order; the payment itself starts when the matching order
        // event arrives.
        if (payWay == PAY_WAY_WX) {
            wxOrder(vip_id);
        } else if (payWay == PAY_WAY_ALI) {
            aliOrder(vip_id);
        }
    }

    private void wxOrder(long vip_id) {
        AppUtils.getInstance().wechatPayOrder(this, vip_id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatPayOrderEvent(WechatPayOrderEvent event) {
        // On a successful order the returned payment info goes to WxAliUtils.wxPay; the payment
        // result is handled separately in wechatPayResultEvent.
        if (event.isSuccess()) {
            WxAliUtils.getInstance().wxPay(this, event.getWxPayInfo());
        } else {
            // On failure the server message from the event becomes the dialog title.
            noticeDialog.show();
            noticeDialog.setTitle(event.getMessage());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatPayResultEvent(WxPayResultEvent event) {
        if (event.isSuccess()) {
            // After a WeChat payment several configs are refreshed; the Alipay success path only
            // calls vipPayEventAdSpark, adConfig and vipInfo.
            HttpUtils.getInstance().sceneConfig(this);
            HttpUtils.getInstance().scenePraise(this);
            HttpUtils.getInstance().expireStatus(this);
            AppUtils.getInstance().vipPayEventAdSpark(this);
            HttpUtils.getInstance().adConfig(this);
            // The payment already succeeded, so the page closes whether or not the VIP info refresh works
            HttpUtils.getInstance().vipInfo(this, new OnHttpListener() {
                @Override
                public void onSuccess(String result) {
                    // The HTTP callback is not assumed to be on the main thread, so the toast and
                    // finish are posted to the main looper.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.show(VipActivity.this, "支付成功");
                            finish();
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.show(VipActivity.this, "支付成功");
                            finish();
                        }
                    });
                }
            });

        } else {
            // A failed WeChat payment shows a fixed failure title rather than a message from the
            // event.
            noticeDialog.show();
            noticeDialog.setTitle("支付失败");
        }
    }


    private void aliOrder(long vip_id) {
        AppUtils.getInstance().aliPayOrder(this, vip_id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aliPayOrderEvent(AliPayOrderEvent event) {
        if (event.isSuccess()) {
            // Alipay reports its outcome through this listener instead of an event; onAlipaying
            // does nothing.
            WxAliUtils.getInstance().aliPay(this, event.getOderInfo(), new WxAliUtils.OnAlipayResultListener() {
                @Override
                public void onAlipaying() {

                }

                @Override
                public void onAlipaySuccess() {
                    AppUtils.getInstance().vipPayEventAdSpark(VipActivity.this);
                    HttpUtils.getInstance().adConfig(VipActivity.this);
                    HttpUtils.getInstance().vipInfo(VipActivity.this, new OnHttpListener() {
                        @Override
                        public void onSuccess(String result) {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    MyToast.show(VipActivity.this, "支付成功");
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    MyToast.show(VipActivity.this, "支付成功");
                                    finish();
                                }
                            });
                        }
                    });
                }

                @Override
                public void onAlipayError() {
                    // The failure dialog is also shown through the main looper, since this
                    // callback's thread is not assumed.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            VipActivity.this.noticeDialog.show();
                            VipActivity.this.noticeDialog.setTitle("支付失败");
                        }
                    });
                }
            });
        } else {
            noticeDialog.show();
            noticeDialog.setTitle(event.getMessage());
        }
    }

    @Override
    public void onItemSelect(int position) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the hardware back key apart from backClick: coming from the guide (from_guide ==
        // 1) opens MainActivity first, and returning true stops the default back handling from
        // also running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (from_guide == 1) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("vip_aty", "requestCode " + requestCode + " , loginSuccess " + SPUtils.getInstance(this).getLoginSuccess());
        // Only the login request is handled; login state is re-read from SPUtils rather than taken
        // from resultCode, so a cancelled login ends in the login toast.
        if (requestCode == 1123) {
            if (!SPUtils.getInstance(this).getLoginSuccess()) {
                MyToast.show(this, "请登录账号");
            } else {
                pay();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes initViews: unregisters from EventBus, stops the two detections that have stop
        // calls, and restores the two SPUtils flags.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ShieldUtils.getInstance().stopAppRunningRecordDetect();
        ShieldUtils.getInstance().stopScreenShotDetect();
        SPUtils.getInstance(this).setPayBackground(false);
        SPUtils.getInstance(this).setShowAppLooperAd(true);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_vip;
    }
}
