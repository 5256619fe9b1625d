/*
 * Lays out VIP plans as fixed-size cards, three to a row. A card tap clears every Vip's selected
 * flag and sets the tapped one. It then rebinds all rows so the highlighted background and title
 * badge move, and reports the position to the listener. getSelectedVip reads back the id of the
 * selected plan.
 */
package com.telvivik.xchxfz.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.listener.OnVipItemSelectListener;
import com.leon.base.model.Vip;
import com.leon.base.utils.ScreenUtils;

import java.util.List;

public class VipAdapter extends RecyclerView.Adapter<VipAdapter.ViewHolder> {

    private Context context;
    private List<Vip> list;
    private LinearLayout.LayoutParams params_selected;
    private LinearLayout.LayoutParams params_normal;
    private OnVipItemSelectListener onVipItemSelectListener;

    public VipAdapter(Context context) {
        this.context = context;
        int screenWidth = ScreenUtils.getInstance().getScreenWidth(context);
        float margin = Math.round(context.getResources().getDimension(R.dimen.dp_2));
        float marginLeftRight = Math.round(context.getResources().getDimension(R.dimen.dp_15));
        float margin3D = Math.round(context.getResources().getDimension(R.dimen.dp_5));
        // Three cards fit per row, and each has a left and right margin of margin3D. Six margins
        // and the two outer side margins come off the width before dividing by 3. For example,
        // 1080 px with 45 px sides and 15 px margins gives (1080 - 90 - 90) / 3 = 300 wide and
        // round(300 * 1.2666667) = 380 tall.
        int layoutWidth = Math.round((screenWidth - (marginLeftRight * 2) - (margin3D * 6)) / 3f);
        float widthHeightRatio = 1.2666667F;
        int layoutHeight = Math.round(layoutWidth * widthHeightRatio);
        params_selected = new LinearLayout.LayoutParams(layoutWidth,layoutHeight);
        params_selected.leftMargin = Math.round(margin3D);
        params_selected.topMargin = Math.round(margin3D);
        params_selected.rightMargin = Math.round(margin3D);
        params_selected.bottomMargin = Math.round(margin3D);
    }

    public void setList(List<Vip> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with the adapter's context and no parent; its layout params are set
        // on bind.
        ViewHolder viewHolder=new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_new,null,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.root_layout.setLayoutParams(params_selected);
        // The selected plan gets the filled rounded background and a visible title badge. Other
        // plans get a transparent background and an INVISIBLE badge, which still takes up space.
        holder.root_layout.setBackground(list.get(position).isSelected()?(context.getResources().getDrawable(R.drawable.shape_corner_10_solid_3954f7)):(context.getResources().getDrawable(R.drawable.drawable_transparent)));
        holder.title_tv.setVisibility(list.get(position).isSelected()?View.VISIBLE:View.INVISIBLE);
        holder.name_tv.setText(list.get(position).getPermanent());
        holder.origin_price_tv.setText(" ¥"+list.get(position).getOriginalPrice()+" ");
        // An isRecommend value of "1" picks the first label, and any other value picks the second.
        holder.title_tv.setText(list.get(position).getIsRecommend().equals("1")?"最受欢迎":"限时优惠");
        // Strikes through the original price so it reads as the amount before the discount.
        holder.origin_price_tv.setPaintFlags(holder.origin_price_tv.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
        holder.price_tv.setText(list.get(position).getViewPrice()+"元/"+list.get(position).getViewUnit());
        holder.root_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All flags are cleared before one is set, so a tap leaves a single selected plan.
                for(Vip vip:list){
                    vip.setSelected(false);
                }
                list.get(position).setSelected(true);
                // Rebinds all rows, not just the tapped one, so the old highlight goes away.
                notifyDataSetChanged();
                if(onVipItemSelectListener!=null){
                    onVipItemSelectListener.onItemSelect(position);
                }
            }
        });
    }

    /**
     * Returns the id of the first selected Vip, or 0 when none is selected. setList must have been
     * called first.
     */
    public long getSelectedVip(){
        for(Vip vip:list){
            if (vip.isSelected()) return vip.getId();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout root_layout;
        TextView name_tv;
        TextView price_tv;
        TextView origin_price_tv;
        TextView view_price_tv;
        TextView title_tv;
        public ViewHolder(View view){
            super(view);
            root_layout=view.findViewById(R.id.root_layout);
            name_tv=view.findViewById(R.id.name_tv);
            price_tv=view.findViewById(R.id.price_tv);
            origin_price_tv=view.findViewById(R.id.origin_price_tv);
            title_tv=view.findViewById(R.id.title_tv);
        }
    }

    public void setOnVipItemSelectListener(OnVipItemSelectListener onVipItemSelectListener) {
        this.onVipItemSelectListener = onVipItemSelectListener;
    }
}
