/*
 * Shows the digit colours as swatches and stores the one the user picks. Each Color supplies a
 * drawable resource id painted as the swatch background and a selected flag that toggles the check
 * mark. A click makes that colour the only selected one, redraws every row, stores the colour's
 * index as the digit colour through WatchSPUtils and posts a SkinChangeEvent so the skin is
 * redrawn.
 */
package com.telvivik.xchxfz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.event.SkinChangeEvent;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.leon.base.watch.model.Color;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until setList; getItemCount then returns 0 and nothing is bound.
     */
    private List<Color> list;

    public ColorAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<Color> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getDrawable_id must be a valid drawable resource id; Resources.getDrawable throws
        // Resources.NotFoundException for an unknown id.
        holder.drawable_view.setBackground(context.getResources().getDrawable(list.get(position).getDrawable_id()));
        holder.select_iv.setVisibility(list.get(position).isSelected() ? View.VISIBLE : View.GONE);

        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all flags first keeps a single selection; notifyDataSetChanged is
                // needed because the previously selected swatch may be on any row.
                for (Color color : list) {
                    color.setSelected(false);
                }
                list.get(position).setSelected(true);
                notifyDataSetChanged();
                // The saved value is the Color's own index, not the row position, so the stored
                // setting does not depend on list order.
                WatchSPUtils.getInstance().setDigitColor(list.get(position).getIndex());
                EventBus.getDefault().post(new SkinChangeEvent());
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout item_layout;
        View drawable_view;
        ImageView select_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            drawable_view = itemView.findViewById(R.id.drawable_view);
            select_iv = itemView.findViewById(R.id.select_iv);
        }
    }
}
