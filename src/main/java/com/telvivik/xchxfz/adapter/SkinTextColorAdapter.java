/*
 * Shows text colour swatches as buttons and leaves only the tapped one selected. Each swatch takes
 * its background from its drawable id, and its selected flag is copied onto the button's selected
 * state. A tap clears every flag, marks the tapped swatch and stores its color_index through
 * WatchSPUtils.setTextColorIndex. It then redraws all rows and posts a SkinTextColorEvent on the
 * default EventBus.
 */
package com.telvivik.xchxfz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.event.SkinTextColorEvent;
import com.telvivik.xchxfz.model.SkinTextColor;
import com.telvivik.xchxfz.utils.WatchSPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 表盘文字颜色适配器
 */
public class SkinTextColorAdapter extends RecyclerView.Adapter<SkinTextColorAdapter.ViewHolder> {
    private Context context;
    private List<SkinTextColor> list;

    public SkinTextColorAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, so taps change the flags on the caller's SkinTextColor
     * objects.
     */
    public void setList(List<SkinTextColor> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SkinTextColorAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_skin_text_color, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SkinTextColorAdapter.ViewHolder viewHolder, int i) {
        viewHolder.color_btn.setBackground(context.getResources().getDrawable(list.get(i).getDrawable_id()));
        // setSelected drives the button's drawable state, so the drawable resource decides how a
        // selected swatch looks.
        viewHolder.color_btn.setSelected(list.get(i).isSelected());
        viewHolder.color_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag before setting one keeps a single swatch selected, wherever
                // the old one was.
                for (SkinTextColor skinTextColor:list){
                    skinTextColor.setSelected(false);
                }

                list.get(i).setSelected(true);
                // Storing the index before posting means a subscriber that reads it on
                // SkinTextColorEvent gets the new value.
                WatchSPUtils.getInstance().setTextColorIndex(list.get(i).getColor_index());
                notifyDataSetChanged();
                EventBus.getDefault().post(new SkinTextColorEvent());
            }
        });

    }

    @Override
    public int getItemCount() {
        // Zero until setList gives a non-null list.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        Button color_btn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            color_btn = itemView.findViewById(R.id.color_btn);
        }
    }
}
