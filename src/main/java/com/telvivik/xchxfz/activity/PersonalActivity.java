/*
 * Shows the user's profile page: login and membership state read from SPUtils on every onResume, a
 * personalized-recommendation switch, links to legal pages and feedback, and an optional feed ad
 * in ad_layout. initViews binds views, registers with EventBus and starts the ShieldUtils checks,
 * and onDestroy unregisters and stops two of them. The review-for-reward flow runs across several
 * methods: pjyxClick sets isJumpMarketComment and opens the store, and onResume or
 * onActivityResult then calls marketCommentCallback. That callback reports the scene through
 * sceneSave, whose HTTP result comes back through MyHandler to sceneSaveSuccess or sceneSaveError.
 */
package com.telvivik.xchxfz.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telvivik.xchxfz.R;
import com.leon.base.activity.FeedbackActivity;
import com.leon.base.activity.WebActivity;
import com.leon.base.ad.AdChaPingUtils;
import com.leon.base.ad.AdXinXiLiuUtils;
import com.leon.base.base.BaseActivity;
import com.leon.base.base.BaseApp;
import com.leon.base.base.BaseResult;
import com.leon.base.dialog.YesNoDialog;
import com.leon.base.event.MarketCommentAdConfigEvent;
import com.leon.base.event.MarketCommentRemoveAdEvent;
import com.leon.base.event.ProxyEvent;
import com.leon.base.listener.OnHttpListener;
import com.leon.base.listener.OnYesNoListener;
import com.leon.base.shield.ShieldCloseAdEvent;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.AppUtils;
import com.leon.base.utils.GsonUtil;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.MarketCommentUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;
import com.leon.base.widget.MyToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人页面
 */
public class PersonalActivity extends BaseActivity {
    /**
     * The view fields below are assigned by PersonalActivity_ViewBinding when ButterKnife.bind
     * runs in initViews, so they are null before that call.
     */
    @BindView(R.id.avatar_iv)
    CircleImageView avatar_iv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.vip_date_tv)
    TextView vip_date_tv;
    @BindView(R.id.vip_remark_tv)
    TextView vip_remark_tv;
    @BindView(R.id.vip_btn_tv)
    TextView vip_btn_tv;
    @BindView(R.id.switch_iv)
    ImageView switch_iv;
    @BindView(R.id.bei_an_hao_tv)
    TextView bei_an_hao_tv;
    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;
    /**
     * Confirmation shown only when turning recommendations off; turning them on skips it, as
     * switchClick shows.
     */
    private YesNoDialog yesNoDialog;
    /**
     * Receives the HTTP results of sceneSave and holds the activity only weakly.
     */
    private MyHandler myHandler = new MyHandler(this);

    @Override
    protected void initDialogs() {
        yesNoDialog = new YesNoDialog(this, new OnYesNoListener() {
            @Override
            public void onConfirm() {
                // Flips the stored flag rather than writing false; this relies on the dialog being
                // shown only while the switch is on.
                SPUtils.getInstance(PersonalActivity.this).setRecommendSwitch(!SPUtils.getInstance(PersonalActivity.this).getRecommendSwitch());
                switchStatus();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void initViews() {
        // Must run first, because every view field used below is null until binding.
        ButterKnife.bind(this);
        // Matched by unregister in onDestroy; the three @Subscribe methods receive events only
        // between these two calls.
        EventBus.getDefault().register(this);
        ShieldUtils.getInstance().screenRecord(this);
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        ShieldUtils.getInstance().simCard(this);
        ShieldUtils.getInstance().developerMode(this);
        ShieldUtils.getInstance().adbMode(this);
        ShieldUtils.getInstance().screenShotDetect(this);
        setStatusBarFontColor(false);
        // Draws the switch from the stored flag so it matches a setting saved in an earlier
        // session.
        switchStatus();
        bei_an_hao_tv.setText(SPUtils.getInstance(this).getBeiAnHao());
        if (SPUtils.getInstance(this).getPersonalAdShow()) {
            // The ad is requested once here; onResume only hides ad_layout later and never reloads
            // it.
            AdXinXiLiuUtils.getInstance().showAd(this, SPUtils.getInstance(this).getPersonalAdId(), ad_layout);
        }
    }

    //屏蔽广告消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent(ShieldCloseAdEvent shieldCloseAdEvent) {
        // ThreadMode.MAIN delivers this on the main thread, so ad_layout can be changed directly.
        BaseApp.app.finishAdActivity();
        ad_layout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //屏蔽广告监测
        if (ShieldUtils.getInstance().getShieldCloseAd()) {
            BaseApp.app.finishAdActivity();
            ad_layout.setVisibility(View.GONE);
        }
        //广告场景 市场评论
        if (SPUtils.getInstance(PersonalActivity.this).getAdSceneFixedStatus() == 1) {
            marketCommentCallback();
        }
        //广告开关
        if (!SPUtils.getInstance(this).getPersonalAdShow()) {
            ad_layout.setVisibility(View.GONE);
        }
        // Profile text is refreshed on every resume so a login or logout done on a page opened
        // from here shows on return.
        if (SPUtils.getInstance(this).getLoginSuccess()) {
            Glide.with(this).load(SPUtils.getInstance(this).getUserAvatar()).into(avatar_iv);
            name_tv.setText(SPUtils.getInstance(this).getUserName());
            vip_date_tv.setText("ID: " + SPUtils.getInstance(this).getUserId());
        } else {
            avatar_iv.setImageDrawable(getResources().getDrawable(R.mipmap.avatar_default));
            name_tv.setText("游客");
            vip_date_tv.setText("未登录状态");
        }
        // VIP state is checked apart from login state; both branches set both labels so no stale
        // text remains.
        if (SPUtils.getInstance(this).getVip()) {
            vip_remark_tv.setText("会员到期: " + SPUtils.getInstance(this).getVipEndTime());
            vip_btn_tv.setText("会员中心");
        } else {
            vip_remark_tv.setText("开通会员畅享功能无限制");
            vip_btn_tv.setText("立即开通");
        }
    }

    @OnClick({R.id.avatar_iv, R.id.name_tv})
    public void personalClick() {
        // Avatar and name both lead here; guests go to login, logged-in users to the account page.
        if (!SPUtils.getInstance(this).getLoginSuccess()) {
            startActivity(LoginActivity.class);
        } else {
            startActivity(AccountActivity.class);
        }
    }

    @OnClick(R.id.bei_an_hao_tv)
    public void beiAnHaoClick() {
        Utils.getInstance().beiAnHaoJump(this);
    }

    @OnClick(R.id.vip_btn_tv)
    public void vipBtnClick() {
        startActivity(VipActivity.class);
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.switch_iv)
    public void switchClick() {
        // Turning the switch off asks first, and the toggle then happens in the dialog's
        // onConfirm; the title is set after show().
        if (SPUtils.getInstance(this).getRecommendSwitch()) {//点击关闭
            yesNoDialog.show();
            yesNoDialog.setTitle("当你关闭个性化推荐后，应用将不再根据你的兴趣和行为来推荐相关内容。");
        } else {//直接更改
            // Turning the switch on needs no confirmation, so the flag is flipped and the icon
            // redrawn at once.
            SPUtils.getInstance(this).setRecommendSwitch(!SPUtils.getInstance(this).getRecommendSwitch());
            switchStatus();
        }
    }

    private void switchStatus() {
        switch_iv.setImageDrawable(getResources().getDrawable(SPUtils.getInstance(this).getRecommendSwitch() ? R.mipmap.switch_open : R.mipmap.switch_close));
    }

    @OnClick(R.id.yjfk_layout)
    public void yjfkClick() {
        startActivity(FeedbackActivity.class);
    }

    //是否点击评价有礼
    private boolean isJumpMarketComment;

    /**
     * isJumpMarketComment is cleared by marketCommentCallback, so the reward check runs at most
     * once per store visit even though onResume and onActivityResult both call it.
     */
    @OnClick(R.id.pjyx_layout)
    public void pjyxClick() {
        //复制评论
        if (!TextUtils.isEmpty(SPUtils.getInstance(this).getMarketCommentPraise())) {
            // The copy step is skipped when no praise text is stored; the store is opened either
            // way.
            Utils.getInstance().copy(SPUtils.getInstance(this).getMarketCommentPraise(), this);
            MyToast.show(this, "已为您复制简便评论，粘贴即可使用");
        }
        //拉起商店
        isJumpMarketComment = true;
        // The flag is set before launching so the onResume that follows the store visit sees it.
        MarketCommentUtils.getInstance().marketComment(this);
    }

    @OnClick(R.id.yjxy_layout)
    public void yhxyClick() {
        AppUtils.getInstance().yongHuXieYi(this);
    }

    @OnClick(R.id.yszc_layout)
    public void yszcClick() {
        AppUtils.getInstance().yinSiZhengCe(this);
    }

    @OnClick(R.id.sdf_layout)
    public void sdkClick() {
        AppUtils.getInstance().sdkList(this);
    }

    @OnClick(R.id.qd_layout)
    public void qdClick() {
        AppUtils.getInstance().gongXiangQingDan(this);
    }

    //代理消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void proxyEvent(ProxyEvent proxyEvent) {
        // Only while in front: a page opened over this one answers its own links.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
        // Opens the event's url under its title in WebActivity.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", proxyEvent.getTitle());
        intent.putExtra("url", proxyEvent.getUrl());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //停止应用运行监测和截屏监测
        ShieldUtils.getInstance().stopAppRunningRecordDetect();
        ShieldUtils.getInstance().stopScreenShotDetect();
    }

    //--------------------------------------市场评论----------------------------------------------------------------|

    //市场评论 通知关闭广告开关
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentAdConfigEvent(MarketCommentAdConfigEvent marketCommentAdConfigEvent) {
        Log.d("market_comment_aty", "评论去广告成功，再次请求广告配置成功，关闭页面");
        // Passes the result on as MarketCommentRemoveAdEvent for other subscribers and clears the
        // stored market-comment-showing flag.
        EventBus.getDefault().post(new MarketCommentRemoveAdEvent());
        SPUtils.getInstance(this).setMarketCommentShowing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("market_comment_aty", "onActivityResult requestCode " + requestCode);
        // Only request codes 1001 and 1002 lead to the reward check; any other result is ignored.
        if (requestCode == 1001 || requestCode == 1002) {
            //广告场景 市场评论
            if (SPUtils.getInstance(PersonalActivity.this).getAdSceneFixedStatus() == 1) {
                marketCommentCallback();
            }
        }
    }

    //市场评论回调
    private void marketCommentCallback() {
        // Example: after a store visit, onActivityResult with 1001 runs the check and clears the
        // flag, so the later onResume finds it false and skips.
        if (isJumpMarketComment) {
            isJumpMarketComment = false;//避免多次走方法
            String lowerCase = Build.BRAND.toLowerCase(Locale.ROOT);
            Log.d("market_comment_aty", "lowerCase " + lowerCase);
            // The brand is lowercased with Locale.ROOT, so "Xiaomi" matches "xiaomi"; for these
            // four brands the reward depends on getMarketCommentTime, and any other brand reports
            // the scene with no check.
            if (lowerCase.equals("xiaomi") || lowerCase.equals("redmi") || lowerCase.equals("huawei") || lowerCase.equals("honor")) {
                Log.d("market_comment_aty", "time " + SPUtils.getInstance(PersonalActivity.this).getMarketCommentTime());
                //这些品牌需要判断是否去除广告
                if (SPUtils.getInstance(PersonalActivity.this).getMarketCommentTime()) {
                    MyToast.show(this, "领取成功，已为您去除广告" + SPUtils.getInstance(PersonalActivity.this).getMarketCommentBenefit() + "小时~");
                    sceneSave();
                } else {
                    MyToast.show(this, "还没有给好评哦!");
                }
            } else {
                sceneSave();
            }
        }
    }

    private void sceneSave() {
        // Reports the stored fixed ad scene id; the callbacks only post messages to myHandler,
        // which then runs sceneSaveSuccess or sceneSaveError on the thread that created the
        // handler.
        HttpUtils.getInstance().sceneSave(this, SPUtils.getInstance(PersonalActivity.this).getAdSceneFixedId(), new OnHttpListener() {
            @Override
            public void onSuccess(String response) {
                BaseResult baseResult = GsonUtil.stringToObject(response, BaseResult.class);
                if (baseResult != null) {
                    // Code 0 counts as success: the comment is recorded locally, the ad config is
                    // requested again and message 1 is sent; any other code sends message 0 with
                    // the server's msg.
                    if (baseResult.getCode() == 0) {
                        SPUtils.getInstance(PersonalActivity.this).setMarketCommented(true);
                        //请求广告配置接口
                        HttpUtils.getInstance().adConfig(PersonalActivity.this);
                        myHandler.obtainMessage(1).sendToTarget();
                    } else {
                        Message message = myHandler.obtainMessage(0);
                        message.obj = baseResult.getMsg();
                        message.sendToTarget();
                    }
                } else {
                    // An unparseable response is reported with a fixed text.
                    Message message = myHandler.obtainMessage(0);
                    message.obj = "服务器错误";
                    message.sendToTarget();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Message message = myHandler.obtainMessage(0);
                // toString gives the exception class and message, which the toast then shows.
                message.obj = throwable.toString();
                message.sendToTarget();
            }
        });
    }

    //场景上报成功
    private void sceneSaveSuccess() {
        // After a successful report, the interstitial ad is torn down and any open ad activity is
        // closed.
        AdChaPingUtils.getInstance().destoryAd();
        //关闭广告界面
        BaseApp.app.finishAdActivity();
    }

    //场景上报失败
    private void sceneSaveError(String msg) {
        MyToast.show(this, msg);
    }

    /**
     * Static, with a WeakReference, so a pending message does not keep a finished activity alive;
     * what 1 means success and what 0 means failure, with the text in obj.
     */
    private static class MyHandler extends Handler {
        WeakReference<PersonalActivity> weakReference;

        public MyHandler(PersonalActivity personalActivity) {
            weakReference = new WeakReference<>(personalActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            PersonalActivity personalActivity = weakReference.get();
            // The activity may already be collected, in which case the message is dropped.
            if (personalActivity == null) {
                return;
            }
            switch (msg.what) {
                //场景上报成功
                case 1:
                    personalActivity.sceneSaveSuccess();
                    break;
                //场景上报异常
                case 0:
                    personalActivity.sceneSaveError((String) msg.obj);
                    break;
            }
        }
    }

    @Override
    protected int getViewId() {
        // Layout handed to BaseActivity; it must contain every id that
        // PersonalActivity_ViewBinding looks up.
        return R.layout.activity_personal;
    }
}
