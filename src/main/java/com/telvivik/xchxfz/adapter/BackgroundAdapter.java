/*
 * Shows the background images a user can pick for the watch skin and records the pick. setList
 * stores the list and redraws it. onBindViewHolder loads each image with Glide, shows a crown on
 * VIP items while the user lacks VIP, and shows a check mark on the selected item. A click on a
 * locked item opens UnLockAcivity; a click on any other item makes it the single selection, saves
 * its image URL through WatchSPUtils and posts a SkinChangeEvent. unlock(position) clears one
 * item's VIP flag so that item binds and reacts to clicks like a free one.
 */
package com.telvivik.xchxfz.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.telvivik.xchxfz.event.SkinChangeEvent;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.watch.model.Background;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until setList is called; getItemCount then reports 0, but binding, clicks and unlock
     * index the list directly, so they need a list set and a position inside it.
     */
    private List<Background> list;

    public BackgroundAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<Background> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Setting isVip to 0 makes both the crown test and the click test (isVip == 1 and no user VIP)
     * false for this row; only this row is rebound.
     */
    public void unlock(int position) {
        list.get(position).setIsVip(0);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Only URLs ending exactly in ".gif" or ".GIF", e.g. "a.gif", load through asGif so they
        // animate; a mixed case such as ".Gif" takes the plain branch. Both branches show
        // default_img while loading and on error.
        if (list.get(position).getImageUrl().endsWith(".gif") || list.get(position).getImageUrl().endsWith(".GIF")) {
            Glide.with(context)
                    .asGif()
                    .load(list.get(position).getImageUrl())
                    .error(R.drawable.default_img)
                    .placeholder(R.drawable.default_img)
                    .into(holder.background_iv);
        } else {
            Glide.with(context)
                    .load(list.get(position).getImageUrl())
                    .error(R.drawable.default_img)
                    .placeholder(R.drawable.default_img)
                    .into(holder.background_iv);
        }

        // The crown shows only when the item is VIP and the SPUtils VIP flag is false, so a VIP
        // user sees no crowns at all.
        holder.crown_iv.setVisibility(list.get(position).getIsVip() == 1 && !SPUtils.getInstance(context).getVip() ? View.VISIBLE : View.GONE);
        holder.selected_iv.setVisibility(list.get(position).isSelected() ? View.VISIBLE : View.GONE);

        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same test as the crown's, so a row that shows a crown is exactly a
                // row that opens the unlock screen.
                if (list.get(position).getIsVip() == 1 && !SPUtils.getInstance(context).getVip()) {
                    Intent intent = new Intent(context, UnLockAcivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Context that
                    // is not an Activity, and this adapter only holds a plain Context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Type 1 tags a background unlock (MusicAdapter sends 2 or 3), and the row
                    // position travels with it.
                    intent.putExtra("type", 1);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                } else {
                    // Every flag is cleared before one is set so exactly one item ends up
                    // selected; a full refresh follows because the old selection could be on any
                    // row.
                    for (Background background : list) {
                        background.setSelected(false);
                    }
                    list.get(position).setSelected(true);
                    notifyDataSetChanged();
                    // The URL is stored before the event is posted, so subscribers that read
                    // WatchSPUtils on SkinChangeEvent see the new background.
                    WatchSPUtils.getInstance().setBackgroundUrl(list.get(position).getImageUrl());
                    EventBus.getDefault().post(new SkinChangeEvent());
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
        ImageView background_iv;
        ImageView selected_iv;
        ImageView crown_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            background_iv = itemView.findViewById(R.id.background_iv);
            selected_iv = itemView.findViewById(R.id.selected_iv);
            crown_iv = itemView.findViewById(R.id.crown_iv);
        }
    }
}
