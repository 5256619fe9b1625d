/*
 * A centered dialog for editing a signature line stored in WatchSPUtils. init shows the saved
 * text, and the save button writes the trimmed input back. Blank input shows a toast and keeps the
 * dialog open; a save that succeeds notifies the listener and then dismisses.
 */
package com.telvivik.xchxfz.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.listener.OnTaglineDialogListener;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.leon.base.base.BaseCenter2Dialog;
import com.leon.base.widget.MyToast;

public class TaglineDialog extends BaseCenter2Dialog {

    @BindView(R.id.content_et)
    EditText content_et;

    private OnTaglineDialogListener onTaglineDialogListener;

    public TaglineDialog(Context context,OnTaglineDialogListener listener) {
        super(context);
        this.onTaglineDialogListener =listener;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        content_et.setText(WatchSPUtils.getInstance().getTaglineContent());
        // Keeps the keyboard hidden when the dialog opens, and the window neither resizes nor pans
        // for it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_tagline;
    }

    @OnClick(R.id.save_tv)
    public void saveClick(){
        // Input is trimmed, so input of only spaces counts as empty and is rejected.
        String content=content_et.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            MyToast.show(getContext(),"请编辑签名内容");
            return;
        }
        // The text is saved before onSave runs, so the listener can read the new value from
        // WatchSPUtils.
        WatchSPUtils.getInstance().setTaglineContent(content);
        if(onTaglineDialogListener!=null){
            onTaglineDialogListener.onSave();
        }
        dismiss();
    }
}
