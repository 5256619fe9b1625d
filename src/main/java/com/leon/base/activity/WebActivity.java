/*
 * Full-screen in-app browser: sets the title from the intent, loads the given URL with JavaScript
 * and DOM storage on, shows a progress bar while a page loads, and lets the back key walk back
 * through page history before closing.
 */
package com.leon.base.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.leon.base.R;
import com.leon.base.base.BaseActivity;

/**
 * 网页：extra "url" 为地址，"title" 为标题（协议等页面）
 */
public class WebActivity extends BaseActivity {

    private WebView web_view;
    private ProgressBar progress_bar;

    @Override
    protected int getViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        web_view = findViewById(R.id.web_view);
        progress_bar = findViewById(R.id.progress_bar);

        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        //页面内的链接仍在本页打开
        web_view.setWebViewClient(new WebViewClient());
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress_bar.setProgress(newProgress);
                // The bar hides at 100 and shows again when the next load reports a lower value.
                progress_bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first; only when there is nothing left to go back
        // to does the key reach the default handling and close the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && web_view.canGoBack()) {
            web_view.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed along with the activity and must not be touched after this.
        web_view.destroy();
        super.onDestroy();
    }
}
