/*
 * Shows background colour swatches as buttons and leaves only the tapped one selected. Each swatch
 * takes its background from its drawable id, and its selected flag is copied onto the button's
 * selected state. A tap clears every flag, marks the tapped swatch and stores its bg_color_index
 * through WatchSPUtils. It then redraws all rows and posts a SkinBgColorEvent on the default
 * EventBus.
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
import com.telvivik.xchxfz.event.SkinBgColorEvent;
import com.telvivik.xchxfz.model.SkinBgColor;
import com.telvivik.xchxfz.utils.WatchSPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * 表盘背景颜色适配器
 * */
public class SkinBgColorAdapter extends RecyclerView.Adapter<SkinBgColorAdapter.ViewHolder>{

    private Context context;
    private List<SkinBgColor>list;

    public SkinBgColorAdapter(Context context){
        this.context=context;
    }

    public void setList(List<SkinBgColor> list){
        this.list=list;
        notifyDataSetChanged();
    }



    @NonNull
    @Override
    public SkinBgColorAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_skin_bg_color,null,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SkinBgColorAdapter.ViewHolder viewHolder, int i) {
        viewHolder.color_btn.setBackground(context.getResources().getDrawable(list.get(i).getDrawable_id()));
        // setSelected changes the button's drawable state, so the drawable resource sets how a
        // selected swatch looks.
        viewHolder.color_btn.setSelected(list.get(i).isSelected());
        viewHolder.color_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With swatch 0 selected, tapping 3 first clears 0 and every other swatch, then
                // marks 3, so one swatch stays selected.
                for (SkinBgColor skinBgColor:list){
                    skinBgColor.setSelected(false);
                }
                list.get(i).setSelected(true);
                // The index is saved before the event is posted, so a subscriber reading
                // WatchSPUtils on SkinBgColorEvent sees the new value.
                WatchSPUtils.getInstance().setBgColorIndex(list.get(i).getBg_color_index());
                notifyDataSetChanged();
                EventBus.getDefault().post(new SkinBgColorEvent());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero while no list is set, so nothing binds before setList.
        return list==null?0:list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        Button color_btn;
        
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            color_btn=itemView.findViewById(R.id.color_btn);
        }
    }
}
