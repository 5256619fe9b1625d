/*
 * Shows a consent dialog with scrollable agreement text, in which two clickable ranges request the
 * user agreement or the privacy policy page. A link click shows a loading dialog and calls
 * AppUtils. proxyEvent reacts to a ProxyEvent on the EventBus by hiding that loading dialog and
 * opening the event's url in WebActivity. The agree and cancel buttons notify the
 * OnUserAgreeListener and dismiss, and agree also records consent in SPUtils. onCreate registers
 * with EventBus, so the owner has to call onDestory to unregister.
 */
package com.leon.base.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.leon.base.R;
import com.leon.base.activity.WebActivity;
import com.leon.base.event.ProxyEvent;
import com.leon.base.listener.OnUserAgreeListener;
import com.leon.base.utils.AppUtils;
import com.leon.base.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserAgreeDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Field initializers run after super(context), so getContext() is already set here.
     */
    String appName = getContext().getResources().getString(R.string.app_name);
    String text = "欢迎使用本款产品！\n" +
            "我们根据最新的法律条款及监管要求，向您说明本软件的《用户协议》和《隐私政策》，请您阅读并充分理解相关条例。\n" +
            "我们非常重视用户的隐私，隐私权是您重要的权利。您在使用我们的服务时，我们可能会收集和使用您的相关信息。我们希望通过该《隐私政策》向您说明，您在使用本软件过程中，我们收集、使用这些信息的方式。\n" +
            "如您同意并接受全部条款，请点击“同意并使用”。";
    private TextView tvContent, tvCancel, tvAgree;
    private OnUserAgreeListener onProxyListener;
    private Context context;
    /**
     * Counts clicks on both links together, and only the second click overall sets the
     * ShuangDianHttp flag; later clicks leave it alone.
     */
    private int proxyClickCount = 0;
    /**
     * Created at the end of onCreate, and both link handlers and proxyEvent use it.
     */
    private LoadingDialog loadingDialog;

    /**
     * 隐私协议弹窗
     */
    public UserAgreeDialog(Context context, OnUserAgreeListener onProxyListener) {
        super(context);
        // With back press and outside touch both disabled, the user can close the dialog only
        // through tv_cancel or tv_agree.
        setCancelable(false);
        this.onProxyListener = onProxyListener;
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background leaves only the layout's own background visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_user_agree);
        // Dismissing does not unregister, so events can still arrive afterwards, and proxyEvent
        // then returns early through isShowing.
        EventBus.getDefault().register(this);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvAgree = findViewById(R.id.tv_agree);
        tvAgree.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Caps the visible text at 325 dp, converted with the system display metrics; at density
        // 2.0 that is 650 px.
        tvContent.setMaxHeight(dipToPx(325));
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // setMovementMethod replaces the previous method, so LinkMovementMethod is the one that
        // stays; it extends ScrollingMovementMethod, so it both scrolls and sends taps to the
        // spans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps the tapped link range from being tinted while pressed.
        tvContent.setHighlightColor(Color.TRANSPARENT);

        SpannableString spannable = new SpannableString(text);
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                proxyClickCount += 1;
                if (proxyClickCount == 2) {
                    SPUtils.getInstance(getContext()).setShuangDianHttp(true);
                }
                // loadingDialog is assigned after the spans are attached, but a click can only
                // come once the dialog is on screen, after onCreate has returned.
                loadingDialog.show();
                AppUtils.getInstance().yongHuXieYi(getContext());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The grey with no underline makes each link look like the plain text around it.
                ds.setColor(Color.parseColor("#565656"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                proxyClickCount += 1;
                if (proxyClickCount == 2) {
                    SPUtils.getInstance(getContext()).setShuangDianHttp(true);
                }
                loadingDialog.show();
                AppUtils.getInstance().yinSiZhengCe(getContext());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#565656"));
                ds.setUnderlineText(false);
            }
        };
        // Offsets are char indices into text, end exclusive, so 35..41 spans six characters. Any
        // edit to text before or inside these ranges must move both pairs.
        spannable.setSpan(userAgreementSpan, 35, 41, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Starting at 42, one past 41, leaves the single character at index 41 between the two
        // titles unclickable.
        spannable.setSpan(privacyPolicySpan, 42, 48, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannable);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void onClick(View v) {
        // Only tv_agree writes to SPUtils, and in both branches the listener runs before dismiss.
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if (this.onProxyListener != null) {
                this.onProxyListener.onRefuse();
            }
            dismiss();
        } else if (id == R.id.tv_agree) {
            // Stored before the listener call, so onAgreen can already read the flag as true.
            SPUtils.getInstance(getContext()).setUserAgree(true);
            if (this.onProxyListener != null) {
                this.onProxyListener.onAgreen();
            }
            dismiss();
        }
    }

    private int dipToPx(int dip) {
        // The int cast truncates, so 325 dp at density 1.5 gives 487 px from 487.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().getDisplayMetrics());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void proxyEvent(ProxyEvent event) {
        // Events that arrive while the dialog is not showing are ignored, and the loading dialog
        // stays as it is.
        if (!isShowing()) {
            return;
        }
        loadingDialog.dismiss();
        Log.d("leon_log", "url " + event.getUrl());
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("url", event.getUrl());
        intent.putExtra("title", event.getTitle());
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the dialog's context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * This class never calls it itself, so the owner must call it or EventBus keeps the dialog
     * registered.
     */
    public void onDestory() {
        EventBus.getDefault().unregister(this);
    }
}
