/*
 * Lists countdown entries as a time string and a name, and tracks which one is selected. Binding
 * styles the selected entry with the selected background and colours and the others with the
 * normal ones. A click makes that entry the only selected one, redraws the list and passes the
 * position to an optional OnCountDownAdapterListener. Nothing is stored here; what a selection
 * means is left to the listener.
 */
package com.telvivik.xchxfz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.listener.OnCountDownAdapterListener;
import com.leon.base.watch.model.CountDown;

import java.util.List;

public class CountDownAdapter extends RecyclerView.Adapter<CountDownAdapter.ViewHolder> {
    private Context context;
    private List<CountDown> list;
    /**
     * Optional; when it stays null, clicks still move the selection but nobody is notified.
     */
    private OnCountDownAdapterListener onCountDownAdapterListener;

    public CountDownAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<CountDown> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_count_down, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.time_tv.setText(list.get(position).getTimeStr());
        holder.name_tv.setText(list.get(position).getName());

        // Background and time colour follow isSelected; the name colour uses a negated test with
        // swapped resources, which gives the same mapping: selected rows get
        // item_count_down_selected.
        holder.time_tv.setBackground(context.getResources().getDrawable(list.get(position).isSelected() ? R.drawable.shape_item_count_down_selected : R.drawable.shape_item_count_down_normal));
        holder.time_tv.setTextColor(context.getResources().getColor(list.get(position).isSelected() ? R.color.item_count_down_selected : R.color.item_count_down_normal));
        holder.name_tv.setTextColor(context.getResources().getColor(!list.get(position).isSelected() ? R.color.item_count_down_normal : R.color.item_count_down_selected));

        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear-then-set keeps exactly one entry selected after any click.
                for (CountDown countDown : list) {
                    countDown.setSelected(false);
                }
                list.get(position).setSelected(true);
                notifyDataSetChanged();
                // The listener runs after the redraw is requested and gets the adapter position,
                // not the CountDown object.
                if (onCountDownAdapterListener != null) onCountDownAdapterListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_layout;
        TextView time_tv;
        TextView name_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            time_tv = itemView.findViewById(R.id.time_tv);
            name_tv = itemView.findViewById(R.id.name_tv);
        }
    }

    /**
     * The field is read on each click, so setting or replacing the listener takes effect on the
     * next click without rebinding.
     */
    public void setOnCountDownAdapterListener(OnCountDownAdapterListener onCountDownAdapterListener) {
        this.onCountDownAdapterListener = onCountDownAdapterListener;
    }
}
