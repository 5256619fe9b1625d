/*
 * Supplies the dialog_ad_complaint layout id to BaseCenterDialog through getViewId and, in init,
 * makes the close_tv text view dismiss the dialog.
 */
package com.leon.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.leon.base.R;
import com.leon.base.base.BaseCenterDialog;

public class AdComplaintDialog extends BaseCenterDialog {

    public AdComplaintDialog(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_ad_complaint;
    }

    @Override
    protected void init() {
        // close_tv must exist in dialog_ad_complaint, otherwise findViewById returns null and
        // setOnClickListener throws.
        TextView close_tv = findViewById(R.id.close_tv);
        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
