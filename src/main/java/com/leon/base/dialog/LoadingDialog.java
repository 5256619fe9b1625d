/*
 * Dialog that only supplies its loading layout through getViewId; showing and placement come from
 * BaseCenter2Dialog.
 */
package com.leon.base.dialog;

import android.content.Context;

import com.leon.base.R;
import com.leon.base.base.BaseCenter2Dialog;

/**
 * 加载中弹窗：居中的转圈
 */
public class LoadingDialog extends BaseCenter2Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_loading;
    }
}
