/*
 * Shows text size options as labelled chips. The selected chip gets a white shape with black text,
 * and the others get a second shape with white text. A tap clears every flag, marks the tapped
 * option and stores its text_size_index through WatchSPUtils.setTextSizeIndex. It then redraws all
 * rows and posts a SkinTextSizeEvent on the default EventBus.
 */
package com.telvivik.xchxfz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.event.SkinTextSizeEvent;
import com.telvivik.xchxfz.model.SkinTextSize;
import com.telvivik.xchxfz.utils.WatchSPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 表盘文字大小适配器
 */
public class SkinTextSizeAdapter extends RecyclerView.Adapter<SkinTextSizeAdapter.ViewHolder> {

    private Context context;
    private List<SkinTextSize> list;

    public SkinTextSizeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the caller's list by reference, so the taps below change the flags on those same
     * SkinTextSize objects.
     */
    public void setList(List<SkinTextSize> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public SkinTextSizeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_skin_text_size, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SkinTextSizeAdapter.ViewHolder viewHolder, int i) {
        viewHolder.text_size_tv.setText(list.get(i).getName());
        viewHolder.text_size_tv.setBackground(context.getResources().getDrawable(list.get(i).isSelected() ? R.drawable.shape_corner_5_solid_ffffff : R.drawable.shape_corner_5_solid_40ffffff));
        viewHolder.text_size_tv.setTextColor(context.getResources().getColor(list.get(i).isSelected()?R.color.black:R.color.white));
        viewHolder.text_size_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing all flags before setting one keeps the selection single. With option 0
                // selected, tapping 2 leaves only 2 selected and stores option 2's
                // text_size_index.
                for (SkinTextSize skinTextSize : list) {
                    skinTextSize.setSelected(false);
                }
                list.get(i).setSelected(true);
                WatchSPUtils.getInstance().setTextSizeIndex(list.get(i).getText_size_index());
                // Every row is redrawn because the previously selected chip may be anywhere in the
                // list.
                notifyDataSetChanged();
                EventBus.getDefault().post(new SkinTextSizeEvent());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until a non-null list is set, so binding never reads a null list.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView text_size_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text_size_tv = itemView.findViewById(R.id.text_size_tv);
        }
    }
}
