/*
 * Shows background music choices as round covers. Position 0 is the no-music entry, and every
 * other item can be previewed. When SPUtils' getVip() is false, a tap on an item with isVip == 1
 * opens UnLockAcivity with type 2 and the position, and unlock(position) later clears that flag
 * for one row. Otherwise the tap makes the item the only selected one and flips its playing flag.
 * It then starts or stops MusicPlayUtils to match, stores the choice through
 * WatchSPUtils.setMusicUrl and redraws. No EventBus event is posted here.
 */
package com.telvivik.xchxfz.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.activity.UnLockAcivity;
import com.telvivik.xchxfz.listener.OnMusicPlayListener;
import com.telvivik.xchxfz.utils.MusicPlayUtils;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.telvivik.xchxfz.widget.AudioWaveView;
import com.leon.base.utils.SPUtils;
import com.leon.base.watch.model.Music;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 表盘音乐选择适配器
 */
public class SkinBgMusicAdapter extends RecyclerView.Adapter<SkinBgMusicAdapter.ViewHolder> {

    private Context context;

    private List<Music> list;


    public SkinBgMusicAdapter(Context context) {
        this.context = context;

    }

    public void setList(List<Music> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void unlock(int position){
        list.get(position).setIsVip(0);
        notifyItemChanged(position);
    }

    /**
     * Redraws every row so the crown badges pick up changed VIP or comment flags.
     */
    public void vipUpdate(){
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public SkinBgMusicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_skin_bg_music, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SkinBgMusicAdapter.ViewHolder viewHolder, int i) {
        // Position 0 never loads a cover or shows the wave. It always uses the fixed drawable with
        // a gray border, whatever its flags.
        if (i == 0) {
            viewHolder.cover_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_music_cover_non));
            viewHolder.wave_v.setVisibility(View.GONE);
            viewHolder.cover_iv.setBorderColor(context.getResources().getColor(R.color.gray));
        } else {
            Glide.with(context).load(list.get(i).getImageUrl()).into(viewHolder.cover_iv);
            // The wave follows the playing flag and the border follows the selected flag. So a
            // selected item whose playback has stopped keeps its white border but loses the wave.
            viewHolder.wave_v.setVisibility(list.get(i).isPlaying() ? View.VISIBLE : View.GONE);
            viewHolder.cover_iv.setBorderColor(context.getResources().getColor(list.get(i).isSelected() ? R.color.white : R.color.gray));
        }

        // Same crown rule as the image tiles: shown for isVip items unless getVip() and
        // getMarketCommented() are both true. Position 0 is included.
        viewHolder.crown_iv.setVisibility(list.get(i).getIsVip()==1&&(!(SPUtils.getInstance(context).getVip()&& SPUtils.getInstance(context).getMarketCommented()))?View.VISIBLE:View.GONE);

        viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list.get(i).getIsVip()==1&&!SPUtils.getInstance(context).getVip()){
                    Intent intent=new Intent(context, UnLockAcivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type",2);
                    intent.putExtra("position",i);
                    context.startActivity(intent);
                    return;
                }

                // The tapped item is always selected, but its playing flag flips. For example,
                // tapping item 2 while idle sets it selected and playing, so it starts. Tapping 2
                // again keeps it selected with playing false, so playback stops. All other items
                // lose both flags.
                for (int j = 0; j < list.size(); j++) {
                    if (j == i) {
                        list.get(j).setSelected(true);
                        list.get(j).setPlaying(!list.get(j).isPlaying());

                    } else {
                        list.get(j).setPlaying(false);
                        list.get(j).setSelected(false);
                    }
                }

                if (i == 0) {
                    MusicPlayUtils.getInstance().stop();
                } else {
                    if (list.get(i).isPlaying()) {
                        // When MusicPlayUtils calls onPlayStop, only this item's playing flag is
                        // cleared and only its row is redrawn. The wave hides, but the selection
                        // stays.
                        MusicPlayUtils.getInstance().play(list.get(i).getAudioUrl(),true, new OnMusicPlayListener() {
                            @Override
                            public void onPlayStop() {
                                Log.d("music_adapter","停止播放");
                                list.get(i).setPlaying(false);
                                notifyItemChanged(i);
                            }
                        });
                    } else {
                        MusicPlayUtils.getInstance().stop();
                    }
                }

                // Position 0 clears the stored music through setMusicUrl(null). Any other item
                // saves its audio URL through setMusicUrl, whether or not it is playing at that
                // moment.
                if (i == 0) {
                    WatchSPUtils.getInstance().setMusicUrl(null);
                } else {
                    WatchSPUtils.getInstance().setMusicUrl(list.get(i).getAudioUrl());
                }

                // The loop above may have cleared flags on any row, so the whole list is redrawn.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        FrameLayout item_layout;
        CircleImageView cover_iv;
        AudioWaveView wave_v;
        ImageView crown_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            cover_iv = itemView.findViewById(R.id.cover_iv);
            wave_v = itemView.findViewById(R.id.wave_v);
            crown_iv = itemView.findViewById(R.id.crown_iv);
        }
    }
}
