/*
 * Registers on EventBus, asks the server for the list of the given music type, and fills the
 * adapter when the result event comes back, marking the saved track as selected. Unlock events
 * from the reward flow free one position in the adapter; registration lasts from initViews until
 * onDestroy.
 */
package com.telvivik.xchxfz.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.adapter.MusicAdapter;
import com.telvivik.xchxfz.event.UnLockAdRewardEvent;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.leon.base.base.BaseActivity;
import com.leon.base.utils.HttpUtils;
import com.leon.base.watch.event.MusicResultEvent;
import com.leon.base.watch.model.Music;
import com.leon.base.widget.MyToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 音乐选择：extra music_type 为 1 时是背景音乐，为 5 时是提醒音，不传为背景音乐。列表来自服务器，
 * 会员曲目由 MusicAdapter 转到解锁页，看完激励广告后按解锁事件放开。
 */
public class MusicActivity extends BaseActivity {

    private RecyclerView recycler_view;
    private MusicAdapter adapter;
    private int music_type;

    @Override
    protected int getViewId() {
        return R.layout.activity_music;
    }

    @Override
    protected void initViews() {
        // Registered before the request below is sent, so a result event posted after it is
        // delivered to this activity.
        EventBus.getDefault().register(this);
        music_type = getIntent().getIntExtra("music_type", 1);

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recycler_view = findViewById(R.id.recycler_view);
        // Shows the tracks four per row.
        recycler_view.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new MusicAdapter(this, music_type);
        recycler_view.setAdapter(adapter);

        // 结果经 MusicResultEvent 回到 musicResultEvent
        HttpUtils.getInstance().getMusicList(this, music_type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void musicResultEvent(MusicResultEvent event) {
        if (event.isSuccess()) {
            List<Music> list = event.getList();
            // 已保存的曲目标为选中
            String url = music_type == 5 ? WatchSPUtils.getInstance().getAlarmUrl() : WatchSPUtils.getInstance().getMusicUrl();
            // With nothing saved, the list keeps whatever selection flags it arrived with.
            if (!TextUtils.isEmpty(url)) {
                for (Music music : list) {
                    // Uses an exact string match, so every entry sharing the saved URL is selected
                    // and all others are cleared.
                    music.setSelected(url.equals(music.getAudioUrl()));
                }
            }
            adapter.setList(list);
        } else {
            MyToast.show(this, "音乐获取失败");
        }
    }

    /**
     * MusicAdapter 以解锁类型 2（背景音乐）或 3（提醒音）打开解锁页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unLockAdRewardEvent(UnLockAdRewardEvent event) {
        // Music type 1 accepts unlock type 2 and any other music type accepts type 3; for example,
        // a type 5 screen ignores a type 2 event sent by a background-music screen.
        if (event.getType() == (music_type == 1 ? 2 : 3)) {
            adapter.unlock(event.getPosition());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering ends delivery of late results to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
