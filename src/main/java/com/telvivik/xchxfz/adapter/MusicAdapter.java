/*
 * Lists tracks of one kind, fixed at construction by music_type. Row 0 acts as a "none" entry.
 * Binding shows a cover, a wave animation while a track plays, a border and name colour for the
 * selection, and a crown on VIP tracks while the user lacks VIP. A click on a locked track opens
 * UnLockAcivity. A click on any other track makes it the single selection, toggles its playback
 * through the MusicPlayUtils singleton and saves its audio URL, or null for row 0, as the music or
 * alarm URL in WatchSPUtils. unlock(position) clears one track's VIP flag.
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
import android.widget.TextView;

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

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.ViewHolder> {
    private Context context;
    private List<Music> list;
    /**
     * Any value other than 1 sends unlock type 3 and a false play flag; only 1 and 5 save a URL on
     * click.
     */
    private int music_type;// 1-背景音乐 5-提醒音

    public MusicAdapter(Context context, int music_type) {
        this.context = context;
        this.music_type = music_type;
    }

    public void setList(List<Music> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Dropping isVip to 0 hides the crown and lets the next click select and play the track; only
     * that row is rebound.
     */
    public void unlock(int position) {
        list.get(position).setIsVip(0);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Row 0 ignores its own image and playing flag: it always gets the fixed cover, no wave
        // and a gray border, while its name colour still follows selection.
        if (position == 0) {
            holder.cover_iv.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_music_cover_non));
            holder.wave_v.setVisibility(View.GONE);
            holder.cover_iv.setBorderColor(context.getResources().getColor(R.color.gray));
        } else {
            Glide.with(context).load(list.get(position).getImageUrl()).into(holder.cover_iv);
            holder.wave_v.setVisibility(list.get(position).isPlaying() ? View.VISIBLE : View.GONE);
            holder.cover_iv.setBorderColor(context.getResources().getColor(list.get(position).isSelected() ? R.color.white : R.color.gray));
        }

        holder.crown_iv.setVisibility(list.get(position).getIsVip() == 1 && !SPUtils.getInstance(context).getVip() ? View.VISIBLE : View.GONE);

        holder.name_tv.setTextColor(context.getResources().getColor(!list.get(position).isSelected() ? R.color.gray : R.color.white));
        holder.name_tv.setText(list.get(position).getName());

        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getIsVip() == 1 && !SPUtils.getInstance(context).getVip()) {
                    Intent intent = new Intent(context, UnLockAcivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Type 2 marks a background-music unlock and 3 any other kind; background
                    // images use 1.
                    intent.putExtra("type",music_type == 1 ? 2 : 3);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                } else {
                    // The clicked row is selected and its playing flag flipped, and every other
                    // row is deselected and marked not playing. Example: row 3 is playing and row
                    // 3 is clicked, so its flag becomes false and playback stops below; a second
                    // click sets it true and plays again.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setSelected(true);
                            list.get(i).setPlaying(!list.get(i).isPlaying());
                        } else {
                            list.get(i).setPlaying(false);
                            list.get(i).setSelected(false);
                        }
                    }


                    // Row 0 always stops playback, whatever its flag now holds.
                    if (position == 0) {
                        MusicPlayUtils.getInstance().stop();
                    } else {
                        if (list.get(position).isPlaying()) {
                            // The boolean argument is true only for music_type 1. When playback
                            // stops, the callback clears this row's playing flag and rebinds just
                            // this row, so the wave hides.
                            MusicPlayUtils.getInstance().play(list.get(position).getAudioUrl(), music_type == 1 ? true : false, new OnMusicPlayListener() {
                                @Override
                                public void onPlayStop() {
                                    Log.d("music_adapter","停止播放");
                                    list.get(position).setPlaying(false);
                                    notifyItemChanged(position);
                                }
                            });
                        } else {
                            MusicPlayUtils.getInstance().stop();
                        }
                    }

                    // The saved URL follows the selection, not playback, so a click that pauses a
                    // track still saves that track's URL; row 0 saves null.
                    if (music_type == 5) {
                        if (position == 0) {
                            WatchSPUtils.getInstance().setAlarmUrl(null);
                        } else {
                            WatchSPUtils.getInstance().setAlarmUrl(list.get(position).getAudioUrl());
                        }
                    } else if (music_type == 1) {
                        if (position == 0) {
                            WatchSPUtils.getInstance().setMusicUrl(null);
                        } else {
                            WatchSPUtils.getInstance().setMusicUrl(list.get(position).getAudioUrl());
                        }
                    }

                    // A full refresh is needed because the loop above may have changed the flags
                    // of every row.
                    notifyDataSetChanged();


                }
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
        TextView name_tv;
        ImageView crown_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            cover_iv = itemView.findViewById(R.id.cover_iv);
            wave_v = itemView.findViewById(R.id.wave_v);
            name_tv = itemView.findViewById(R.id.name_tv);
            crown_iv = itemView.findViewById(R.id.crown_iv);
        }
    }
}
