/*
 * Centered dialog with three choices: close, ad and VIP. Each choice is reported to an optional
 * OnUnLockListener, and then the dialog dismisses itself. init binds the views with ButterKnife
 * and shows or hides the ad image based on a stored SPUtils flag.
 */
package com.telvivik.xchxfz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.listener.OnUnLockListener;
import com.leon.base.base.BaseCenterDialog;
import com.leon.base.utils.SPUtils;

public class UnLockDialog extends BaseCenterDialog {

    private OnUnLockListener onUnLockListener;
    @BindView(R.id.ad_iv)
    ImageView ad_iv;

    public UnLockDialog(Context context, OnUnLockListener onUnLockListener) {
        super(context);
        this.onUnLockListener = onUnLockListener;
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_unlock;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        // INVISIBLE keeps the ad image's layout space when hidden, so the surrounding layout does
        // not reflow.
        ad_iv.setVisibility(SPUtils.getInstance(getContext()).getUnLockAdShow() ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.close_iv)
    public void closeClick() {
        // The listener may be null; the dialog still dismisses in that case.
        if (onUnLockListener != null)
            onUnLockListener.onClose();
        dismiss();
    }

    @OnClick(R.id.ad_iv)
    public void adClick() {
        if (onUnLockListener != null)
            onUnLockListener.onAd();
        dismiss();
    }

    @OnClick(R.id.vip_iv)
    public void vipClick() {
        if (onUnLockListener != null)
            onUnLockListener.onVip();
        dismiss();
    }
}
