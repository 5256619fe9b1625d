/*
 * Frame layout that inflates a layout holding a progress bar and animates the bar from 0 to its
 * maximum over three seconds. start cancels any running animation before creating a new one, so a
 * second call restarts from 0 rather than running two animators against one bar. stop cancels and
 * drops the animator, leaving the bar at whatever value it had reached.
 */
package com.leon.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.leon.base.R;

/**
 * 启动页进度条：start 后在几秒内从 0 走到 100，stop 停止
 */
public class SplashProgressBarView extends FrameLayout {

    private static final long DURATION = 3000;

    private final ProgressBar progressBar;
    private ValueAnimator animator;

    public SplashProgressBarView(Context context) {
        this(context, null);
    }

    public SplashProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_splash_progressbar, this, true);
        progressBar = findViewById(R.id.progressBar1);
    }

    public void start() {
        stop();
        animator = ValueAnimator.ofInt(0, progressBar.getMax());
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt makes the animated value an Integer, so the cast unboxes it; with a max of
                // 100 the bar passes 50 at about 1.5 seconds.
                progressBar.setProgress((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
