/*
 * Shows a one-button notice from the dialog_notice layout: init looks up the title and confirm
 * views and makes confirm dismiss the dialog, and setTitle writes the title text.
 */
package com.leon.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.leon.base.R;
import com.leon.base.base.BaseCenterDialog;

public class NoticeDialog extends BaseCenterDialog {

    private TextView title_tv, confirm_tv;

    public NoticeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_notice;
    }

    @Override
    protected void init() {
        title_tv = findViewById(R.id.title_tv);
        confirm_tv = findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Before init has run title_tv is still null, so a title passed then is dropped, not stored
     * for later.
     */
    public void setTitle(String title){
        if (title_tv != null){
            title_tv.setText(title);
        }
    }

}
