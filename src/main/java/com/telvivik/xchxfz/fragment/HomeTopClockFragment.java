/*
 * Shows a live clock and date on the home screen, styled by the current skin. initViews binds the
 * views, registers with EventBus, applies every stored skin setting through skin(), then starts a
 * Timer. The Timer task posts message 1 to a MyHandler every 100 ms, and the handler calls setTime
 * to rewrite the time and date text. Skin and date-visibility events are delivered on the main
 * thread and reapply one setting each, reading the same preference and util singletons that skin()
 * reads. onDestroy cancels the Timer and unregisters from the bus.
 */
package com.telvivik.xchxfz.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.activity.ClockScreenActivity;
import com.telvivik.xchxfz.event.HomeClockEvent;
import com.telvivik.xchxfz.event.SkinBgColorEvent;
import com.telvivik.xchxfz.event.SkinBgImageEvent;
import com.telvivik.xchxfz.event.SkinTextColorEvent;
import com.telvivik.xchxfz.event.SkinTextSizeEvent;
import com.telvivik.xchxfz.utils.ColorUtils;
import com.telvivik.xchxfz.utils.DateUtils;
import com.telvivik.xchxfz.utils.SizeUtils;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.leon.base.base.BaseFragment;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTopClockFragment extends BaseFragment {
    /**
     * The view fields are package-private so the generated binding class can assign them; they
     * stay null until ButterKnife.bind runs in initViews.
     */
    @BindView(R.id.root_layout)
    FrameLayout root_layout;
    @BindView(R.id.bg_image_iv)
    ImageView bg_image_iv;
    @BindView(R.id.time_tv)
    TextView time_tv;

    @BindView(R.id.date_tv)
    TextView date_tv;

    /**
     * Created with the fragment and holding it only through a WeakReference, so queued tick
     * messages do not keep the fragment reachable.
     */
    private MyHandler myHandler = new MyHandler(this);

    private SimpleDateFormat sdf_24 = new SimpleDateFormat("HH:mm:ss");
    private SimpleDateFormat sdf_12 = new SimpleDateFormat("hh:mm:ss");
    private SimpleDateFormat sdf_date = new SimpleDateFormat("MM月dd日");

    /**
     * Both are replaced by startTimerTask and nulled by cancelTimerTask, because a cancelled Timer
     * or TimerTask cannot be scheduled again.
     */
    private TimerTask task;
    private Timer timer;

    /**
     * Called by MyHandler for each message 1; it fetches both strings fresh from DateUtils on
     * every tick instead of formatting them here.
     */
    private void setTime() {
        String time = DateUtils.getInstance().getCurrentClock();

        time_tv.setText(time);
        date_tv.setText(DateUtils.getInstance().getCurrentMonthDayWeek());
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_home_top_clock;
    }

    @Override
    protected void initViews() {
        // Binding must come first, because skin() and the date line below dereference the bound
        // views.
        ButterKnife.bind(this, getFragmentView());

        // EventBus rejects a second register of an object that is still registered, so initViews
        // must run once before each unregister in onDestroy.
        EventBus.getDefault().register(this);

        skin();

        // The date is set here and refreshed by the timer with the time, so it turns at midnight.
        date_tv.setText(DateUtils.getInstance().getCurrentMonthDayWeek());

        // Started last, so the first tick, which has no delay, finds the views already styled.
        startTimerTask();
    }


    /**
     * Static so it holds no implicit reference to the fragment.
     */
    private static class MyHandler extends Handler {

        WeakReference<HomeTopClockFragment> weakReference;

        public MyHandler(HomeTopClockFragment homeTopClockFragment) {
            weakReference = new WeakReference<>(homeTopClockFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // A tick arriving after the fragment is collected is dropped.
            HomeTopClockFragment homeTopClockFragment = weakReference.get();
            if (homeTopClockFragment == null) return;

            // Only code 1 is acted on; any other message is ignored.
            switch (msg.what) {
                case 1:
                    homeTopClockFragment.setTime();
                    break;
            }
        }
    }

    /**
     * Launches the full-screen clock through the inherited startActivity(Class) helper.
     */
    @OnClick(R.id.amplify_iv)
    public void amplifyClick() {
        startActivity(ClockScreenActivity.class);
    }

    /**
     * The event's contents are not read; it only signals that the stored date-show setting should
     * be reapplied to the date line.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeClockEvent(HomeClockEvent homeClockEvent) {
        date_tv.setVisibility(WatchSPUtils.getInstance().getDateShow() ? View.VISIBLE : View.GONE);
    }

    /**
     * Like the other skin handlers, this ignores its event object and rereads the current resource
     * id, so the event acts only as a change signal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skinTextColorEvent(SkinTextColorEvent textColorEvent) {
        time_tv.setTextColor(getContext().getResources().getColor(ColorUtils.getInstance().getSkinTextColor()));
        date_tv.setTextColor(getResources().getColor(ColorUtils.getInstance().getSkinTextColor()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skinBgColorEvent(SkinBgColorEvent bgColorEvent) {
        root_layout.setBackgroundColor(getContext().getResources().getColor(ColorUtils.getInstance().getSkinBgColor()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skinBgImageEvent(SkinBgImageEvent bgImageEvent) {
        // TextUtils.isEmpty treats null and "" alike, so with no stored image the view is hidden;
        // otherwise Glide loads the stored value into it.
        if (!TextUtils.isEmpty(WatchSPUtils.getInstance().getBgImage())) {
            bg_image_iv.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(WatchSPUtils.getInstance().getBgImage())
                    .into(bg_image_iv);
        } else {
            bg_image_iv.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skinTextSizeEvent(SkinTextSizeEvent textSizeEvent) {
        // Only the time text is resized; the date keeps its size from the layout.
        time_tv.setTextSize(SizeUtils.getInstance().getSkinTextSizeClockFragment());
    }

    /**
     * Applies every skin setting at once, in the same way each event handler applies its own, so a
     * change to one path needs the same change in the other.
     */
    private void skin() {
        root_layout.setBackgroundColor(getContext().getResources().getColor(ColorUtils.getInstance().getSkinBgColor()));

        if (!TextUtils.isEmpty(WatchSPUtils.getInstance().getBgImage())) {
            bg_image_iv.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(WatchSPUtils.getInstance().getBgImage())
                    .into(bg_image_iv);
        } else {
            bg_image_iv.setVisibility(View.GONE);
        }

        time_tv.setTextColor(getContext().getResources().getColor(ColorUtils.getInstance().getSkinTextColor()));
        date_tv.setTextColor(getResources().getColor(ColorUtils.getInstance().getSkinTextColor()));

        date_tv.setVisibility(WatchSPUtils.getInstance().getDateShow() ? View.VISIBLE : View.GONE);

        time_tv.setTextSize(SizeUtils.getInstance().getSkinTextSizeClockFragment());
    }

    /**
     * Cancelling first means a second call never leaves two timers running; afterwards both fields
     * are null, so the checks below always build fresh objects.
     */
    private void startTimerTask() {
        cancelTimerTask();

        if (timer == null) {
            timer = new Timer();
        }

        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    myHandler.obtainMessage(1).sendToTarget();
                }
            };
        }

        // Delay 0 and period 100 ms: the first refresh is immediate and the text is rewritten ten
        // times a second, so a change of second shows within about 100 ms.
        timer.schedule(task, 0, 100);
    }

    /**
     * Fields that are already null are skipped; Timer.cancel stops future runs but lets a run in
     * progress finish.
     */
    private void cancelTimerTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer thread so it posts no more tick messages.
        cancelTimerTask();
        EventBus.getDefault().unregister(this);
    }
}
