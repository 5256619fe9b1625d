/*
 * Feeds a grid of feedback images from a list of strings, where the literal "add" marks the add
 * cell and every other entry is an image path loaded with Glide. Clicks never edit the list here;
 * they post events on the default EventBus, and the grid changes only when setList is called
 * again, which rebinds every cell.
 */
package com.leon.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.leon.base.R;
import com.leon.base.event.AddImageEvent;
import com.leon.base.event.RemoveImageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 反馈页的图片格子。列表里的 "add" 是添加图片的格子，点击发 AddImageEvent；其余是图片路径，
 * 点击删除角标发 RemoveImageEvent（带它在列表中的位置）。
 */
public class FeedbackImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ADD = 0;
    private static final int TYPE_IMG = 1;

    private Context context;
    private List<String> list;

    public FeedbackImgAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and redraws all cells.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Comparing from the literal side means a null entry counts as an image cell instead of
        // throwing.
        return "add".equals(list.get(position)) ? TYPE_ADD : TYPE_IMG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            return new AddViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feedback_add, parent, false));
        }
        return new ImgViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feedback_img, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AddViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new AddImageEvent());
                }
            });
        } else {
            ImgViewHolder imgHolder = (ImgViewHolder) holder;
            Glide.with(context).load(list.get(position)).into(imgHolder.fb_iv);
            imgHolder.remove_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time; since every list change goes through
                    // setList and a full refresh, it matches the entry shown.
                    EventBus.getDefault().post(new RemoveImageEvent(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells, so the adapter can be attached before setList is called.
        return list == null ? 0 : list.size();
    }

    static class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(View view) {
            super(view);
        }
    }

    static class ImgViewHolder extends RecyclerView.ViewHolder {
        ImageView fb_iv;
        ImageView remove_iv;

        public ImgViewHolder(View view) {
            super(view);
            fb_iv = view.findViewById(R.id.fb_iv);
            remove_iv = view.findViewById(R.id.remove_iv);
        }
    }
}
