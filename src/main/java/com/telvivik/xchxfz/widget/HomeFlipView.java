/*
 * Shows one themed flip tile. The constructor inflates the layout, binds its two child views
 * through ButterKnife, sizes the tile from the screen width and applies the current home theme.
 * theme can be called again later to restyle the tile, and setText passes its arguments straight
 * to the flip layout.
 */
package com.telvivik.xchxfz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.model.HomeTheme;
import com.telvivik.xchxfz.utils.ThemeUtils;
import com.leon.base.utils.ScreenUtils;

public class HomeFlipView extends FrameLayout {

    @BindView(R.id.view_layout)
    FrameLayout view_layout;
    @BindView(R.id.flip_layout)
    MyFlipLayout flip_layout;
    private LayoutParams params;

    private HomeTheme theme;

    public HomeFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_home_flip_view, this);
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {
        int width = ScreenUtils.getInstance().getScreenWidth(getContext());
        int topAndBottomMargin = Math.round(getContext().getResources().getDimension(R.dimen.dp_7_dot_5));
        int leftAndRightMargin = Math.round(getContext().getResources().getDimension(R.dimen.dp_5));
        // Width is 22.93% of the screen width and height is 1.3256 times that width. On a 1080 px
        // screen, 0.2293*1080 = 247.6 rounds to 248 px wide, and 1.3256*248 = 328.7 rounds to 329
        // px tall.
        int layout_width = Math.round(0.2293f*width);
        int layout_height = Math.round(1.3256f*layout_width);
        params = new LayoutParams(layout_width, layout_height);
        params.leftMargin = leftAndRightMargin;
        params.rightMargin = leftAndRightMargin;
        params.topMargin = topAndBottomMargin;
        params.bottomMargin = topAndBottomMargin;
        view_layout.setLayoutParams(params);

        theme();
    }

    public void theme() {
        // Reads the theme afresh on every call, so the background and text colour follow whatever
        // ThemeUtils reports at that moment.
        theme = ThemeUtils.getInstance().getHomeTheme();
        view_layout.setBackground(getContext().getResources().getDrawable(theme.getText_bg_id()));
        flip_layout.setTextColor(getContext().getResources().getColor(theme.getText_color_id()));
    }

    public void setText(String text, boolean isClock) {
        flip_layout.setText(text, isClock);
    }
}
