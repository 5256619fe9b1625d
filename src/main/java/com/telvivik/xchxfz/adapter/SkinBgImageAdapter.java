/*
 * Shows background images loaded with Glide, each tile with a selection tick and a crown badge. A
 * tile with isVip == 1 is gated: when SPUtils' getVip() is false, a tap opens UnLockAcivity with
 * type 1 and the tile position instead of selecting it. unlock(position) clears that flag and
 * redraws only that tile. Otherwise a tap toggles the tapped tile and clears the rest. It stores
 * the selected image URL, or null, through WatchSPUtils.setBgImage, then redraws and posts a
 * SkinBgImageEvent.
 */
package com.telvivik.xchxfz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.activity.UnLockAcivity;
import com.telvivik.xchxfz.event.SkinBgImageEvent;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.watch.model.Background;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 表盘背景图片适配器
 */
public class SkinBgImageAdapter extends RecyclerView.Adapter<SkinBgImageAdapter.ViewHolder> {

    private Context context;

    private List<Background> list;

    public SkinBgImageAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<Background> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Setting isVip to 0 removes both the crown and the tap gate for this tile. Only this row is
     * refreshed.
     */
    public void unlock(int position){
        list.get(position).setIsVip(0);
        notifyItemChanged(position);
    }

    /**
     * Redraws every tile so the crown badges pick up changed VIP or comment flags, which are read
     * at bind time.
     */
    public void vipUpdate(){
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SkinBgImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_skin_bg_image, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SkinBgImageAdapter.ViewHolder viewHolder, int i) {
        Glide.with(context).load(list.get(i).getImageUrl()).into(viewHolder.background_image_iv);
        viewHolder.selected_iv.setVisibility(list.get(i).isSelected() ? View.VISIBLE : View.GONE);
        // The crown shows for an isVip tile unless getVip() and getMarketCommented() are both
        // true, while the tap gate below checks getVip() alone.
        viewHolder.crown_iv.setVisibility(list.get(i).getIsVip()==1&&(!(SPUtils.getInstance(context).getVip()&& SPUtils.getInstance(context).getMarketCommented()))?View.VISIBLE:View.GONE);
        viewHolder.background_image_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list.get(i).getIsVip()==1&&!SPUtils.getInstance(context).getVip()){
                    Intent intent=new Intent(context, UnLockAcivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is
                    // not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type",1);
                    intent.putExtra("position",i);
                    context.startActivity(intent);
                    return;
                }

                // Selection toggles here, so tapping the selected tile leaves none selected. For
                // example, with tile 3 selected, tapping 3 clears it and stores setBgImage(null).
                // Tapping 1 instead selects 1, clears 3 and stores tile 1's URL.
                for (int j = 0; j < list.size(); j++) {
                    if (j == i) {
                        list.get(i).setSelected(!list.get(i).isSelected());
                    } else {
                        list.get(j).setSelected(false);
                    }
                }
                WatchSPUtils.getInstance().setBgImage(list.get(i).isSelected()?list.get(i).getImageUrl():null);
                notifyDataSetChanged();
                EventBus.getDefault().post(new SkinBgImageEvent());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until setList supplies a non-null list.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView background_image_iv;
        ImageView selected_iv;
        ImageView crown_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            background_image_iv = itemView.findViewById(R.id.background_image_iv);
            selected_iv = itemView.findViewById(R.id.selected_iv);
            crown_iv = itemView.findViewById(R.id.crown_iv);
        }
    }
}
