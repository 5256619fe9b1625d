/*
 * Provides the clock settings panel. Three buttons choose the clock format, two image switches
 * toggle date display and the 24-hour clock, and two horizontal lists show text and background
 * colour choices from ColorUtils. Each click handler first writes the new value to WatchSPUtils,
 * then redraws its controls by reading that value back, and then posts a HomeClockEvent on the
 * default EventBus. The stored settings are the only state. The controls are redrawn from them
 * both in initViews and after every click.
 */
package com.telvivik.xchxfz.fragment;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.adapter.SkinBgColorAdapter;
import com.telvivik.xchxfz.adapter.SkinTextColorAdapter;
import com.telvivik.xchxfz.event.HomeClockEvent;
import com.telvivik.xchxfz.model.SkinBgColor;
import com.telvivik.xchxfz.model.SkinTextColor;
import com.telvivik.xchxfz.utils.ColorUtils;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.leon.base.base.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeBottomClockFragment extends BaseFragment {

    @BindView(R.id.clock_format_hm_tv)
    TextView clock_format_hm_tv;
    @BindView(R.id.clock_format_hms_tv)
    TextView clock_format_hms_tv;
    @BindView(R.id.clock_format_hmsm_tv)
    TextView clock_format_hmsm_tv;

    @BindView(R.id.date_show_switch_iv)
    ImageView date_show_switch_iv;
    @BindView(R.id.clock_system_switch_iv)
    ImageView clock_system_switch_iv;

    @BindView(R.id.text_color_rv)
    RecyclerView text_color_rv;
    @BindView(R.id.bg_color_rv)
    RecyclerView bg_color_rv;

    private SkinTextColorAdapter textColorAdapter;
    private SkinBgColorAdapter bgColorAdapter;
    private List<SkinTextColor> textColorList = null;
    private List<SkinBgColor> bgColorList = null;

    @Override
    protected int getViewId() {
        return R.layout.fragment_home_bottom_clock;
    }

    @Override
    protected void initViews() {
        Log.d("bottom_view_frg", "HomeBottomClockFragment initViews");
        // Bind before any field is used, because all seven view fields are null until
        // HomeBottomClockFragment_ViewBinding fills them.
        ButterKnife.bind(this, getFragmentView());

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        text_color_rv.setLayoutManager(manager);
        textColorAdapter = new SkinTextColorAdapter(getContext());
        text_color_rv.setAdapter(textColorAdapter);

        // A second LinearLayoutManager is needed because RecyclerView rejects a layout manager
        // that is already attached to another RecyclerView.
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        bg_color_rv.setLayoutManager(manager1);
        bgColorAdapter = new SkinBgColorAdapter(getContext());
        bg_color_rv.setAdapter(bgColorAdapter);
        textColorList = ColorUtils.getInstance().textColorList();
        textColorAdapter.setList(textColorList);
        bgColorList = ColorUtils.getInstance().bgColorList();
        bgColorAdapter.setList(bgColorList);

        // Draws the initial state of each control from the stored settings; the click handlers
        // reuse the same three methods after saving.
        clockFormatStatus();
        dateShowSwitchStatus();
        clockSystemSwitchStatus();
    }

    @OnClick(R.id.clock_format_hm_tv)
    public void clockFormatHmClick() {
        // Saves first, because clockFormatStatus reads the format back from WatchSPUtils to decide
        // which button to highlight.
        WatchSPUtils.getInstance().setClockFormat(WatchSPUtils.CLOCK_FORMAT_HM);
        clockFormatStatus();
        // Posted after the save, so any subscriber that reads WatchSPUtils already sees the new
        // format.
        EventBus.getDefault().post(new HomeClockEvent());
    }

    @OnClick(R.id.clock_format_hms_tv)
    public void clockFormatHmsClick() {
        WatchSPUtils.getInstance().setClockFormat(WatchSPUtils.CLOCK_FORMAT_HMS);
        clockFormatStatus();
        EventBus.getDefault().post(new HomeClockEvent());
    }

    @OnClick(R.id.clock_format_hmsm_tv)
    public void clockFormatHmsmClick() {
        WatchSPUtils.getInstance().setClockFormat(WatchSPUtils.CLOCK_FORMAT_HMSM);
        clockFormatStatus();
        EventBus.getDefault().post(new HomeClockEvent());
    }

    /**
     * Resets all three buttons to the transparent, white-text style, then gives only the stored
     * format the white background and dark text. Without the reset, a previously chosen button
     * would stay highlighted. A stored value that matches none of the three constants leaves all
     * three unhighlighted.
     */
    private void clockFormatStatus() {
        clock_format_hm_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_transparent_bg));
        clock_format_hm_tv.setTextColor(getResources().getColor(R.color.white));
        clock_format_hms_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_transparent_bg));
        clock_format_hms_tv.setTextColor(getResources().getColor(R.color.white));
        clock_format_hmsm_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_transparent_bg));
        clock_format_hmsm_tv.setTextColor(getResources().getColor(R.color.white));

        switch (WatchSPUtils.getInstance().getClockFormat()) {
            case WatchSPUtils.CLOCK_FORMAT_HM:
                clock_format_hm_tv.setBackground(getResources().getDrawable(R.drawable.shape_corner_4_solid_ffffff));
                clock_format_hm_tv.setTextColor(getResources().getColor(R.color.color_070707));
                break;
            case WatchSPUtils.CLOCK_FORMAT_HMS:
                clock_format_hms_tv.setBackground(getResources().getDrawable(R.drawable.shape_corner_4_solid_ffffff));
                clock_format_hms_tv.setTextColor(getResources().getColor(R.color.color_070707));
                break;
            case WatchSPUtils.CLOCK_FORMAT_HMSM:
                clock_format_hmsm_tv.setBackground(getResources().getDrawable(R.drawable.shape_corner_4_solid_ffffff));
                clock_format_hmsm_tv.setTextColor(getResources().getColor(R.color.color_070707));
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.clock_system_switch_iv)
    public void clockSystemSwitchClick() {
        // Reads, negates and writes back. For example, if getClockSystem24() is true, false is
        // stored, and clockSystemSwitchStatus then shows switch_close.
        WatchSPUtils.getInstance().setClockSystem24(!WatchSPUtils.getInstance().getClockSystem24());
        clockSystemSwitchStatus();
        EventBus.getDefault().post(new HomeClockEvent());
    }

    @OnClick(R.id.date_show_switch_iv)
    public void dateShowSwitchClick() {
        // Uses the same toggle pattern for date display: true becomes false and the icon flips to
        // switch_close, and the reverse.
        WatchSPUtils.getInstance().setDateShow(!WatchSPUtils.getInstance().getDateShow());
        dateShowSwitchStatus();
        EventBus.getDefault().post(new HomeClockEvent());
    }

    private void dateShowSwitchStatus(){
        // Picks switch_open when date display is stored as on, and switch_close otherwise.
        date_show_switch_iv.setImageDrawable(getResources().getDrawable(WatchSPUtils.getInstance().getDateShow() ?
                R.mipmap.switch_open : R.mipmap.switch_close));
    }

    private void clockSystemSwitchStatus(){
        clock_system_switch_iv.setImageDrawable(getResources().getDrawable(WatchSPUtils.getInstance().getClockSystem24() ?
                R.mipmap.switch_open : R.mipmap.switch_close));
    }
}
