/*
 * Shows the profile tab: on each resume it reads login, VIP, ad and recommendation-switch values
 * from SPUtils and paints the bound views, and it sends row clicks to other activities or AppUtils
 * pages. A market-comment flow runs across several methods. pjyxClick sets isJumpMarketComment and
 * opens the market. On return, onResume (or onActivityResult for request codes 1001 and 1002)
 * calls marketCommentCallback, which may call sceneSave. The HTTP answer reaches MyHandler as
 * message 1 or 0, which runs sceneSaveSuccess or sceneSaveError. Views and EventBus subscribers
 * work only after initViews binds and registers; onDestroy unregisters.
 */
package com.telvivik.xchxfz.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.activity.AccountActivity;
import com.telvivik.xchxfz.activity.LoginActivity;
import com.telvivik.xchxfz.activity.MainActivity;
import com.telvivik.xchxfz.activity.VipActivity;
import com.leon.base.activity.FeedbackActivity;
import com.leon.base.activity.WebActivity;
import com.leon.base.ad.AdChaPingUtils;
import com.leon.base.ad.AdXinXiLiuUtils;
import com.leon.base.base.BaseApp;
import com.leon.base.base.BaseFragment;
import com.leon.base.base.BaseResult;
import com.leon.base.dialog.YesNoDialog;
import com.leon.base.event.MarketCommentAdConfigEvent;
import com.leon.base.event.MarketCommentRemoveAdEvent;
import com.leon.base.event.ProxyEvent;
import com.leon.base.listener.OnHttpListener;
import com.leon.base.listener.OnYesNoListener;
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

public class MineFragment extends BaseFragment {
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
    @BindView(R.id.pjyx_layout)
    LinearLayout pjyx_layout;
    @BindView(R.id.pjyx_line)
    View pjyx_line;
    @BindView(R.id.vip_iv)
    ImageView vip_iv;

    /**
     * Built in initDialogs and shown only when the recommendation switch is being turned off; its
     * confirm callback flips the stored switch.
     */
    private YesNoDialog yesNoDialog;
    /**
     * Created with the fragment, so it uses the Looper of the thread that constructs the fragment;
     * sceneSave results go through it instead of touching views from the HTTP callback.
     */
    private MyHandler myHandler = new MyHandler(this);
    /**
     * Set only by pjyxClick and cleared by marketCommentCallback, so the reward check runs once
     * per trip to the market and not on every resume.
     */
    private boolean isJumpMarketComment;

    @Override
    protected void initDialogs() {
        yesNoDialog = new YesNoDialog(getContext(), new OnYesNoListener() {
            @Override
            public void onConfirm() {
                // Confirm is reachable only while the switch is on, so this negation always turns
                // it off.
                SPUtils.getInstance(getContext()).setRecommendSwitch(!SPUtils.getInstance(getContext()).getRecommendSwitch());
                switchStatus();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void initViews() {
        // Binding must come first, because switchStatus and the setText below read the bound
        // fields, which are null until then.
        ButterKnife.bind(this, getFragmentView());
        // Needed for proxyEvent and marketCommentAdConfigEvent to receive posts; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        switchStatus();

        bei_an_hao_tv.setText(SPUtils.getInstance(getContext()).getBeiAnHao());

        // The feed ad is loaded into ad_layout only when the personal ad flag is on and the shield
        // close-ad flag is off.
        if (SPUtils.getInstance(getContext()).getPersonalAdShow() && !ShieldUtils.getInstance().getShieldCloseAd()) {
            AdXinXiLiuUtils.getInstance().showAd(getActivity(), SPUtils.getInstance(getContext()).getPersonalAdId(),
                    ad_layout);
        }
    }

    @OnClick(R.id.account_layout)
    public void personalClick() {
        // Logged-out users go to the login page, logged-in users to the account page.
        if (!SPUtils.getInstance(getContext()).getLoginSuccess()) {
            startActivity(LoginActivity.class);
        } else {
            startActivity(AccountActivity.class);
        }
    }

    @OnClick(R.id.bei_an_hao_tv)
    public void beiAnHaoClick() {
        Utils.getInstance().beiAnHaoJump(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The pjyx row hides if any one holds: already commented, scene status 0, or the shield
        // flag set. Example: commented false, status 1, shield false gives a visible row.
        if (SPUtils.getInstance(getContext()).getMarketCommented() || SPUtils.getInstance(getContext()).getAdSceneFixedStatus()
                == 0 || ShieldUtils.getInstance().getShieldCloseAd()) {
            pjyx_layout.setVisibility(View.GONE);
            pjyx_line.setVisibility(View.GONE);
        } else {
            pjyx_layout.setVisibility(View.VISIBLE);
            pjyx_line.setVisibility(View.VISIBLE);
        }

        // Status 1 lets a return from the market be checked here. The callback does nothing unless
        // pjyxClick set isJumpMarketComment.
        if (SPUtils.getInstance(getContext()).getAdSceneFixedStatus() == 1) {
            marketCommentCallback();
        }

        if (!SPUtils.getInstance(getContext()).getPersonalAdShow() && !ShieldUtils.getInstance().getShieldCloseAd()) {
            ad_layout.setVisibility(View.GONE);
        }

        // The header is rebuilt from stored values on every resume, so a login or logout done on
        // another page shows once this tab comes back.
        if (SPUtils.getInstance(getContext()).getLoginSuccess()) {
            Glide.with(this).load(SPUtils.getInstance(getContext()).getUserAvatar()).into(avatar_iv);
            name_tv.setText(SPUtils.getInstance(getContext()).getUserName());
            vip_date_tv.setText("ID: " + SPUtils.getInstance(getContext()).getUserId());
        } else {
            avatar_iv.setImageDrawable(getResources().getDrawable(R.mipmap.avatar_default));
            name_tv.setText("游客");
            vip_date_tv.setText("未登录状态");
        }

        // VIP state sets the remark text, the button label and the badge. INVISIBLE keeps the
        // badge's space in the layout.
        if (SPUtils.getInstance(getContext()).getVip()) {
            vip_remark_tv.setText("会员到期: " + SPUtils.getInstance(getContext()).getVipEndTime());
            vip_btn_tv.setText("会员中心");
            vip_iv.setVisibility(View.VISIBLE);
        } else {
            vip_remark_tv.setText("开通会员畅享功能无限制");
            vip_btn_tv.setText("立即开通");
            vip_iv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Redraws the switch image from the stored flag; each change to the flag is followed by a call
     * so the image stays in step.
     */
    private void switchStatus() {
        switch_iv.setImageDrawable(getResources().getDrawable(SPUtils.getInstance(getContext()).getRecommendSwitch() ?
                R.mipmap.switch_open : R.mipmap.switch_close));
    }

    @OnClick(R.id.vip_btn_tv)
    public void vipBtnClick() {
        startActivity(VipActivity.class);
    }

    @OnClick(R.id.yjfk_layout)
    public void yjfkClick() {
        startActivity(FeedbackActivity.class);
    }

    @OnClick(R.id.switch_iv)
    public void switchClick() {
        // Turning off asks for confirmation through yesNoDialog; turning on is applied at once
        // with no dialog.
        if (SPUtils.getInstance(getContext()).getRecommendSwitch()) {
            yesNoDialog.show();
            yesNoDialog.setTitle("当你关闭个性化推荐后，应用将不再根据你的兴趣和行为来推荐相关内容。");
        } else {
            SPUtils.getInstance(getContext()).setRecommendSwitch(!SPUtils.getInstance(getContext()).getRecommendSwitch());
            switchStatus();
        }
    }

    @OnClick(R.id.pjyx_layout)
    public void pjyxClick() {
        // Copies the stored praise text to the clipboard only when it is non-empty; the market
        // opens either way.
        if (!TextUtils.isEmpty(SPUtils.getInstance(getContext()).getMarketCommentPraise())) {
            Utils.getInstance().copy(SPUtils.getInstance(getContext()).getMarketCommentPraise(), getContext());
            MyToast.show(getContext(), "已为您复制简便评论，粘贴即可使用");
        }

        // Must be set before the jump so marketCommentCallback, run on return, knows the user came
        // from this row.
        isJumpMarketComment = true;
        MarketCommentUtils.getInstance().marketComment(getActivity());
    }

    @OnClick(R.id.yjxy_layout)
    public void yhxyClick() {
        AppUtils.getInstance().yongHuXieYi(getContext());
    }

    @OnClick(R.id.yszc_layout)
    public void yszcClick() {
        AppUtils.getInstance().yinSiZhengCe(getContext());
    }

    @OnClick(R.id.sdf_layout)
    public void sdkClick() {
        AppUtils.getInstance().sdkList(getContext());
    }

    @OnClick(R.id.qd_layout)
    public void qdClick() {
        AppUtils.getInstance().gongXiangQingDan(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void proxyEvent(ProxyEvent proxyEvent) {
        // Only the tab's own links: a page in front (personal, login, VIP) opens its own.
        if (!isResumed()) return;
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("title", proxyEvent.getTitle());
        intent.putExtra("url", proxyEvent.getUrl());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentAdConfigEvent(MarketCommentAdConfigEvent marketCommentAdConfigEvent) {
        // On a MarketCommentAdConfigEvent, posts MarketCommentRemoveAdEvent and clears the stored
        // "showing" flag.
        Log.d("market_comment_aty", "评论去广告成功，再次请求广告配置成功，关闭页面");
        EventBus.getDefault().post(new MarketCommentRemoveAdEvent());
        SPUtils.getInstance(getContext()).setMarketCommentShowing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("market_comment_aty", "onActivityResult requestCode " + requestCode);
        // Only request codes 1001 and 1002 with scene status 1 lead to the callback; other codes
        // are only logged.
        if ((requestCode == 1001 || requestCode == 1002) &&
                SPUtils.getInstance(getContext()).getAdSceneFixedStatus() == 1) {
            marketCommentCallback();
        }
    }

    private void marketCommentCallback() {
        // The flag is cleared first. When both onActivityResult and onResume fire on one return,
        // only the first call acts.
        if (isJumpMarketComment) {
            isJumpMarketComment = false;
            // Locale.ROOT keeps the lowercase mapping independent of the device language, so the
            // brand comparison is stable.
            String brand = Build.BRAND.toLowerCase(Locale.ROOT);
            // For these four brands the reward needs getMarketCommentTime to be true. If true, a
            // toast with the benefit hours shows and sceneSave runs; if false, a toast shows and
            // nothing is saved. Other brands go straight to sceneSave.
            if (brand.equals("xiaomi") || brand.equals("redmi") ||
                    brand.equals("huawei") || brand.equals("honor")) {
                if (SPUtils.getInstance(getContext()).getMarketCommentTime()) {
                    MyToast.show(getContext(), "领取成功，已为您去除广告" + SPUtils.getInstance(getContext()).getMarketCommentBenefit() +
                            "小时~");
                    sceneSave();
                } else {
                    MyToast.show(getContext(), "还没有给好评哦!");
                }
            } else {
                sceneSave();
            }
        }
    }

    private void sceneSave() {
        // Sends the stored scene id. Each outcome becomes a message: server code 0 marks the
        // comment and sends 1; any other code sends 0 with the server message. An unparseable body
        // sends 0 with fixed text, and a thrown error sends 0 with its toString.
        HttpUtils.getInstance().sceneSave(getContext(), SPUtils.getInstance(getContext()).getAdSceneFixedId(),
                new OnHttpListener() {
                    @Override
                    public void onSuccess(String s) {
                        BaseResult baseResult = GsonUtil.stringToObject(s, BaseResult.class);
                        if (baseResult != null) {
                            if (baseResult.getCode() == 0) {
                                SPUtils.getInstance(getContext()).setMarketCommented(true);

                                // The answer may come after the fragment has left its activity.
                                HttpUtils.getInstance().adConfig(BaseApp.app);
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
                        message.obj = e.toString();
                        message.sendToTarget();
                    }
                });
    }

    private void sceneSaveSuccess() {
        // Closes the AdChaPingUtils ad and the app's ad activity, hides the pjyx row, then tells
        // MainActivity to hide its scene ad.
        AdChaPingUtils.getInstance().destoryAd();
        BaseApp.app.finishAdActivity();

        pjyx_layout.setVisibility(View.GONE);
        pjyx_line.setVisibility(View.GONE);

        // 通知主界面隐藏广告
        ((MainActivity) getActivity()).hideSceneAd();
    }

    /**
     * Public entry for hiding this tab's ad views. The null checks let it run before initViews
     * binds the views or after unbind clears them.
     */
    public void hideAd() {
        if (pjyx_layout != null) pjyx_layout.setVisibility(View.GONE);
        if (pjyx_line != null) pjyx_line.setVisibility(View.GONE);
        if (ad_layout != null) ad_layout.setVisibility(View.GONE);
    }

    private void sceneSaveError(String msg) {
        MyToast.show(getContext(), msg);
    }

    /**
     * A static class holding only a WeakReference, so a pending message does not keep the fragment
     * reachable.
     */
    private static class MyHandler extends Handler {
        WeakReference<MineFragment> weakReference;

        public MyHandler(MineFragment mineFragment) {
            weakReference = new WeakReference<>(mineFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // get returns null once the fragment has been collected.
            MineFragment mineFragment = weakReference.get();
            // The answer may come after the fragment has gone or left its activity.
            if (mineFragment == null || !mineFragment.isAdded()) return;

            // 0: scene save failed, 1: scene save succeeded
            switch (msg.what) {
                case 1:
                    mineFragment.sceneSaveSuccess();
                    break;
                case 0:
                    mineFragment.sceneSaveError((String) msg.obj);
                    break;
            }
        }
    }
}
