/*
 * Shows watch sizes as text chips and leaves only the tapped one selected. setList replaces the
 * backing list and redraws. onBindViewHolder styles each chip from its selected flag: black text
 * on a white shape when selected, white text on a dark shape otherwise. A tap clears every flag
 * and marks the tapped entry. It then redraws, stores the entry's index through
 * WatchSPUtils.setWatchSize and posts a SkinChangeEvent on the default EventBus.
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
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.leon.base.watch.model.Size;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * 表盘尺寸适配器
 * */
public class SizeAdapter  extends RecyclerView.Adapter<SizeAdapter.ViewHolder>{

    private Context context;
    private List<Size>list;

    public SizeAdapter(Context context){
        this.context=context;
    }

    /**
     * The list is kept by reference, so taps change the selected flags on the caller's own Size
     * objects.
     */
    public void setList(List<Size> list){
        this.list=list;
        notifyDataSetChanged();
    }



    @NonNull
    @Override
    public SizeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated without being attached to the parent; RecyclerView attaches it
        // itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_size,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SizeAdapter.ViewHolder viewHolder, int i) {
        viewHolder.name_tv.setText(list.get(i).getName());
        viewHolder.name_tv.setTextColor(context.getResources().getColor(list.get(i).isSelected()?R.color.black:R.color.white));
        viewHolder.name_tv.setBackground(context.getResources().getDrawable(list.get(i).isSelected()?R.drawable.shape_corner_4_solid_ffffff:R.drawable.shape_corner_4_solid_292929));
        viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing all flags first keeps the selection single. For example, with entries 0
                // to 2 and entry 1 selected, tapping 2 leaves only 2 selected and stores entry 2's
                // index.
                for (Size size:list){
                    size.setSelected(false);
                }
                list.get(i).setSelected(true);
                // The previously selected chip can sit at any position, so every row is redrawn.
                notifyDataSetChanged();
                WatchSPUtils.getInstance().setWatchSize(list.get(i).getIndex());
                EventBus.getDefault().post(new SkinChangeEvent());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setList supplies a non-null list, so no bind reaches list.get on a null
        // list.
        return list==null?0:list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout item_layout;
        TextView name_tv;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_layout=itemView.findViewById(R.id.item_layout);
            name_tv=itemView.findViewById(R.id.name_tv);

        }

    }
}
