/*
 * Shows a two-button confirm dialog from dialog_yes_no. init sends cancel and confirm clicks to
 * onClick, which reports the choice to the optional OnYesNoListener and then dismisses, and
 * setTitle fills the title once init has run.
 */
package com.leon.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.leon.base.R;
import com.leon.base.base.BaseCenterDialog;
import com.leon.base.listener.OnYesNoListener;

public class YesNoDialog extends BaseCenterDialog implements View.OnClickListener{

    /**
     * May be null, and onClick then just dismisses without reporting.
     */
    private OnYesNoListener onYesNoListener;
    private TextView title_tv, cancel_tv, confirm_tv;

    public YesNoDialog(Context context, OnYesNoListener onYesNoListener) {
        super(context);
        this.onYesNoListener = onYesNoListener;
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_yes_no;
    }

    @Override
    protected void init() {
        title_tv = findViewById(R.id.title_tv);
        cancel_tv = findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(this);
        confirm_tv = findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(this);
    }

    /**
     * Ignored while title_tv is still null, before init has looked it up.
     */
    public void setTitle(String title){
        if (title_tv != null){
            title_tv.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_tv) {
            if (onYesNoListener != null){
                onYesNoListener.onCancel();
            }
            dismiss();
        } else if (id == R.id.confirm_tv) {
            if (onYesNoListener != null){
                onYesNoListener.onConfirm();
            }
            dismiss();
        }
    }
}
