/*
 * A centered yes/no dialog about the overlay permission: each button calls the optional
 * OnYesNoListener and then closes the dialog. setTitle only works once init has looked up the
 * title view.
 */
package com.telvivik.xchxfz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telvivik.xchxfz.R;
import com.leon.base.base.BaseCenter2Dialog;
import com.leon.base.listener.OnYesNoListener;

public class OverlayPermissionDialog extends BaseCenter2Dialog implements View.OnClickListener {

    private OnYesNoListener onYesNoListener;
    private TextView title_tv,cancel_tv,confirm_tv;

    public OverlayPermissionDialog(Context context,OnYesNoListener listener) {
        super(context);
        this.onYesNoListener=listener;
    }

    @Override
    protected void init() {
        title_tv=findViewById(R.id.title_tv);
        cancel_tv=findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(this);
        confirm_tv=findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_overlay_permission;
    }

    /**
     * title_tv is null until init runs, so a title passed in before then is dropped, not stored.
     */
    public void setTitle(String title){
        if(title_tv!=null){
            title_tv.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons call the listener before dismiss, so the callback runs while the dialog is
        // still up; other ids are ignored.
        switch (v.getId()){
            case R.id.cancel_tv:
                if(onYesNoListener!=null){
                    onYesNoListener.onCancel();
                }
                dismiss();
            break;
            case R.id.confirm_tv:
                if(onYesNoListener!=null){
                    onYesNoListener.onConfirm();
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
