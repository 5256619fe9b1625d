/*
 * Edits the display options of the watch skin, where each row's meaning is fixed by its position.
 * Rows 0 and 1, 2 and 3, and 4 and 5 are pairs that share one setting (week, calendar and hour
 * model); rows 6, 7 and 8 are separate switches for the tagline, seconds and battery. A click
 * flips the clicked row, sets its partner to the opposite state, writes the matching value to
 * WatchSPUtils, redraws every row and posts a SkinChangeEvent. Pair partners are fetched by fixed
 * index, so clicks on rows 0 to 5 need the list to hold the partner row as well.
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
import com.telvivik.xchxfz.event.SkinChangeEvent;
import com.telvivik.xchxfz.listener.OnDisplayListener;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.leon.base.watch.model.Display;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DisplayAdapter extends RecyclerView.Adapter<DisplayAdapter.ViewHolder> {
    private Context context;
    private List<Display> list;
    private OnDisplayListener onDisplayListener;

    public DisplayAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<Display> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_display, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.display_tv.setText(list.get(position).getName());
        // Selected rows are drawn as black text on a white shape, unselected rows as white text on
        // a dark shape.
        holder.display_tv.setTextColor(context.getResources().getColor(list.get(position).isSelected() ? R.color.black : R.color.white));
        holder.display_tv.setBackground(context.getResources().getDrawable(list.get(position).isSelected() ? R.drawable.shape_corner_4_solid_ffffff : R.drawable.shape_corner_4_solid_292929));

        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In each pair, clicking the selected row passes the selection to its partner, and
                // clicking the unselected row takes it back, so the setting always ends up
                // matching the selected row. Example: row 0 selected, click row 0, so row 1
                // becomes selected and week model 2 is saved; click row 0 again and week model 1
                // is saved.
                switch (position) {
                    case 0:
                        if (list.get(position).isSelected()) {
                            list.get(position).setSelected(false);
                            list.get(1).setSelected(true);
                            // Week model 1 corresponds to row 0 being selected and 2 to row 1; the
                            // case for row 1 below uses the same mapping.
                            WatchSPUtils.getInstance().setWeekModel(2);
                        } else {
                            list.get(position).setSelected(true);
                            list.get(1).setSelected(false);
                            WatchSPUtils.getInstance().setWeekModel(1);
                        }
                        break;
                    case 1:
                        if (list.get(position).isSelected()) {
                            list.get(position).setSelected(false);
                            list.get(0).setSelected(true);
                            WatchSPUtils.getInstance().setWeekModel(1);
                        } else {
                            list.get(position).setSelected(true);
                            list.get(0).setSelected(false);
                            WatchSPUtils.getInstance().setWeekModel(2);
                        }
                        break;
                    // Rows 2 and 3 follow the same pattern with position + 1 and position - 1 as
                    // partners: calendar model 1 means row 2, 2 means row 3.
                    case 2:
                        if (list.get(position).isSelected()) {
                            list.get(position).setSelected(false);
                            list.get(position + 1).setSelected(true);
                            WatchSPUtils.getInstance().setCalendarModel(2);
                        } else {
                            list.get(position).setSelected(true);
                            list.get(position + 1).setSelected(false);
                            WatchSPUtils.getInstance().setCalendarModel(1);
                        }
                        break;
                    case 3:
                        if (list.get(position).isSelected()) {
                            list.get(position).setSelected(false);
                            list.get(position - 1).setSelected(true);
                            WatchSPUtils.getInstance().setCalendarModel(1);
                        } else {
                            list.get(position).setSelected(true);
                            list.get(position - 1).setSelected(false);
                            WatchSPUtils.getInstance().setCalendarModel(2);
                        }
                        break;
                    case 4:
                        // Either hour row resets the 12-hour flip flag before the hour model is
                        // written; hour model 1 means row 4, 2 means row 5.
                        WatchSPUtils.getInstance().setHour12Flip(false);
                        if (list.get(position).isSelected()) {
                            list.get(position).setSelected(false);
                            list.get(position + 1).setSelected(true);
                            WatchSPUtils.getInstance().setHourModel(2);
                        } else {
                            list.get(position).setSelected(true);
                            list.get(position + 1).setSelected(false);
                            WatchSPUtils.getInstance().setHourModel(1);
                        }
                        break;
                    case 5:
                        WatchSPUtils.getInstance().setHour12Flip(false);
                        if (list.get(position).isSelected()) {
                            list.get(position).setSelected(false);
                            list.get(position - 1).setSelected(true);
                            WatchSPUtils.getInstance().setHourModel(1);
                        } else {
                            list.get(position).setSelected(true);
                            list.get(position - 1).setSelected(false);
                            WatchSPUtils.getInstance().setHourModel(2);
                        }
                        break;
                    case 6:
                        // The row is flipped first and the new state is then written, so the saved
                        // switch always equals what the row shows.
                        list.get(position).setSelected(!list.get(position).isSelected());
                        WatchSPUtils.getInstance().setTaglineShow(list.get(position).isSelected());
                        break;
                    case 7:
                        list.get(position).setSelected(!list.get(position).isSelected());
                        WatchSPUtils.getInstance().setSecondShow(list.get(position).isSelected());
                        break;
                    case 8:
                        list.get(position).setSelected(!list.get(position).isSelected());
                        WatchSPUtils.getInstance().setBatteryShow(list.get(position).isSelected());
                        break;
                }
                // A full refresh is used because a pair click changes two rows. A position above 8
                // matches no case, so it changes nothing but still refreshes and posts the event.
                notifyDataSetChanged();
                EventBus.getDefault().post(new SkinChangeEvent());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_layout;
        TextView display_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            display_tv = itemView.findViewById(R.id.display_tv);
        }
    }

    public void setOnDisplayListener(OnDisplayListener onDisplayListener) {
        this.onDisplayListener = onDisplayListener;
    }
}
