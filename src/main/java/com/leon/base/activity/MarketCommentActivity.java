/*
 * Shows a prompt asking the user to review the app in a store, and rewards a completed review by
 * reporting it to the server and removing ads. Tapping the comment image copies a stored praise
 * text to the clipboard, sets a flag and opens the store. When the page resumes, or gets request
 * code 1001 or 1002 back, marketCommentCallback consumes that flag and calls sceneSave. The server
 * reply is passed through a Handler that ends the page either with ad teardown or with an error
 * toast. A stored preference marks the page as showing from initViews until it closes, and the
 * looping ad timer checks it.
 */
package com.leon.base.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.leon.base.R;
import com.leon.base.ad.AdChaPingUtils;
import com.leon.base.base.BaseActivity;
import com.leon.base.base.BaseApp;
import com.leon.base.base.BaseResult;
import com.leon.base.event.MarketCommentAdConfigEvent;
import com.leon.base.event.MarketCommentRemoveAdEvent;
import com.leon.base.listener.OnHttpListener;
import com.leon.base.utils.GsonUtil;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.MarketCommentUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;
import com.leon.base.widget.MyToast;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketCommentActivity extends BaseActivity implements View.OnClickListener {
    private ImageView comment_iv, refuse_iv;
    /**
     * Set just before the store opens and cleared by the first callback after that, so a later
     * resume without a store visit does nothing.
     */
    private boolean isJumpMarketComment;
    /**
     * Holds the activity only weakly, so pending sceneSave replies do not keep a finished page
     * alive; the no-argument Handler binds to the main thread that builds the activity.
     */
    private MyHandler myHandler = new MyHandler(this);

    @Override
    protected int getViewId() {
        return R.layout.activity_market_comment;
    }

    @Override
    protected void initViews() {
        // The showing flag, the app registration and the EventBus subscription made here are all
        // undone in onDestroy.
        SPUtils.getInstance(this).setMarketCommentShowing(true);
        BaseApp.app.addMarketCommentActivity(this);
        EventBus.getDefault().register(this);

        comment_iv = findViewById(R.id.comment_iv);
        comment_iv.setOnClickListener(this);
        refuse_iv = findViewById(R.id.refuse_iv);
        refuse_iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comment_iv) {
            // The praise text is copied only when it is non-empty; the store is opened either way.
            if (!TextUtils.isEmpty(SPUtils.getInstance(this).getMarketCommentPraise())) {
                Utils.getInstance().copy(SPUtils.getInstance(this).getMarketCommentPraise(), this);
                MyToast.show(this, "已为您复制简便评论，粘贴即可使用");
            }
            // Must be set before the store opens, because returning from the store triggers
            // onResume or onActivityResult, and both read this flag.
            isJumpMarketComment = true;
            MarketCommentUtils.getInstance().marketComment(this);
        } else if (v.getId() == R.id.refuse_iv) {
            finish();
        }
    }

    /**
     * Runs on the main thread when a MarketCommentAdConfigEvent is posted; it re-posts a
     * MarketCommentRemoveAdEvent for other subscribers and closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentAdConfigEvent(MarketCommentAdConfigEvent event) {
        Log.d("market_comment_aty", "评论去广告成功，再次请求广告配置成功，关闭页面");
        EventBus.getDefault().post(new MarketCommentRemoveAdEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApp.app.removeMarketCommentActivity();
        // Cleared here as well as in the success and error paths, so the flag drops even when the
        // user just leaves the page.
        SPUtils.getInstance(this).setMarketCommentShowing(false);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("market_comment_aty","onResume");
        // Runs on every resume, including the first one, but the flag check makes it do nothing
        // unless the user was just sent to the store.
        marketCommentCallback();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("market_comment_aty","onActivityResult requestCode " + requestCode);
        // Both request codes lead to the same check, and onResume also calls it, so whichever runs
        // first consumes the flag and the other returns early.
        if (requestCode == 1001 || requestCode == 1002) {
            marketCommentCallback();
        }
    }

    private void marketCommentCallback() {
        if (isJumpMarketComment) {
            // Cleared before anything else so the check runs once per store visit, even if
            // onActivityResult and onResume both fire.
            isJumpMarketComment = false;
            // Locale.ROOT keeps the lowercase conversion independent of the device language, so
            // the string comparisons below stay stable.
            String lowerCase = android.os.Build.BRAND.toLowerCase(Locale.ROOT);
            Log.d("market_comment_aty", "lowerCase " + lowerCase);
            // For these four brands the stored comment-time check decides: true shows a success
            // toast with the stored benefit hours and reports the review, false shows a reminder
            // toast and reports nothing. Every other brand reports without that check.
            if (lowerCase.equals("xiaomi") || lowerCase.equals("redmi") || lowerCase.equals("huawei") || lowerCase.equals("honor")) {
                Log.d("market_comment_aty", "time " + SPUtils.getInstance(this).getMarketCommentTime());
                if (SPUtils.getInstance(this).getMarketCommentTime()) {
                    MyToast.show(this, "领取成功，已为您去除广告" + SPUtils.getInstance(this).getMarketCommentBenefit() + "小时~");
                    sceneSave();
                } else {
                    MyToast.show(this, "还没有给好评哦!");
                }
                return;
            } else {
                sceneSave();
            }
        }
    }

    private void sceneSave() {
        // Reports the review under the stored ad scene config id. Each outcome is handed to
        // myHandler as a message instead of touching the UI here: what 1 for success, what 0 with
        // a message string for failure.
        HttpUtils.getInstance().sceneSave(this, SPUtils.getInstance(this).getAdSceneConfigId(), new OnHttpListener() {
            @Override
            public void onSuccess(String data) {
                BaseResult baseResult = GsonUtil.stringToObject(data, BaseResult.class);
                if (baseResult != null) {
                    // Code 0 means success: the commented flag is stored, the ad config is
                    // requested again, and success is signalled. Any other code passes the server
                    // message on as the failure text.
                    if (baseResult.getCode() == 0) {
                        SPUtils.getInstance(MarketCommentActivity.this).setMarketCommented(true);
                        HttpUtils.getInstance().adConfig(MarketCommentActivity.this);
                        myHandler.obtainMessage(1).sendToTarget();
                    } else {
                        Message message = myHandler.obtainMessage(0);
                        message.obj = baseResult.getMsg();
                        message.sendToTarget();
                    }
                } else {
                    Message message = myHandler.obtainMessage(0);
                    message.obj = "服务器错误";
                    message.sendToTarget();
                }
            }

            @Override
            public void onError(Throwable e) {
                Message message = myHandler.obtainMessage(0);
                // The exception text becomes the toast shown by sceneSaveError.
                message.obj = e.toString();
                message.sendToTarget();
            }
        });
    }

    private void sceneSaveSuccess() {
        // Ads already shown are torn down before the page closes, so the ad removal takes effect
        // at once.
        AdChaPingUtils.getInstance().destoryAd();//销毁广告
        BaseApp.app.finishAdActivity();//关闭其他页面广告

        SPUtils.getInstance(this).setMarketCommentShowing(false);
        finish();
    }

    private void sceneSaveError(String msg) {
        MyToast.show(this, msg);
        SPUtils.getInstance(this).setMarketCommentShowing(false);
        finish();
    }

    private static class MyHandler extends Handler {
        WeakReference<MarketCommentActivity> weakReference;

        public MyHandler(MarketCommentActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MarketCommentActivity activity = weakReference.get();
            // The activity may already be collected after finishing; the message is then dropped.
            if (activity == null) {
                return;
            }
            // Any what value other than 0 or 1 is ignored.
            switch (msg.what) {
                case 1://上报成功
                    activity.sceneSaveSuccess();
                    break;
                case 0://上报失败
                    activity.sceneSaveError((String) msg.obj);
                    break;
            }
        }
    }
}
