/*
 * Top dialog that explains a permission request: init finds the title and content views in the
 * layout from getViewId, and setPermission then fills them with the permission name and its use.
 */
package com.leon.base.dialog;

import android.content.Context;
import android.widget.TextView;

import com.leon.base.R;
import com.leon.base.base.BaseTopDialog;

/**
 * 顶部权限说明弹窗：申请权限时说明是什么权限、用来做什么
 */
public class PermissionDialog extends BaseTopDialog {

    private TextView title_tv, content_tv;

    public PermissionDialog(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_permission;
    }

    @Override
    protected void init() {
        title_tv = findViewById(R.id.title_tv);
        content_tv = findViewById(R.id.content_tv);
    }

    /**
     * 在 show 之后调用才生效（init 之前 title_tv 为 null）
     *
     * @param title 权限名称
     * @param desc  用途
     */
    public void setPermission(String title, String desc) {
        // Before init both views are null, so an early call is silently ignored.
        if (title_tv != null) {
            title_tv.setText(title);
        }
        if (content_tv != null) {
            content_tv.setText(desc);
        }
    }
}
