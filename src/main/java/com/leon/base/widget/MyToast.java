/*
 * Shows a short, centered toast whose body is inflated from a custom layout with the message in
 * its text view. The Toast itself uses the application context, and each call builds a new one, so
 * rapid calls are shown one after another.
 */
package com.leon.base.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.base.R;

/**
 * 自定义样式的 Toast
 */
public class MyToast {

    public static void show(Context context, String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_my_toast, null);
        TextView toast_tv = view.findViewById(R.id.toast_tv);
        toast_tv.setText(message);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
