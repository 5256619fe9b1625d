/*
 * Shows a grid of clock theme cards, each a background image with six digit boxes for hours,
 * minutes and seconds. The constructor works out one set of card and digit-box layout params from
 * the screen width and reads the current time once. onBindViewHolder reuses those shared params
 * and digit strings for every item, and changes only the drawables and text color taken from each
 * HomeTheme. Nothing shows until setList supplies data, and a tap on a card reports its position
 * to the OnThemeListener.
 */
package com.telvivik.xchxfz.adapter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.listener.OnThemeListener;
import com.telvivik.xchxfz.model.HomeTheme;
import com.leon.base.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ViewHolder> {

    private Context context;
    private List<HomeTheme> list;
    /**
     * Every card shares this one instance, so a change to it affects all items at once.
     */
    private LinearLayout.LayoutParams params_layout;
    private LinearLayout.LayoutParams params_text;
    private OnThemeListener listener;

    /**
     * "HH" is the 24-hour field, so hours run from 00 to 23.
     */
    private SimpleDateFormat sdf=new SimpleDateFormat("HH:mm:ss");
    /**
     * Each holds one character for one digit box and is set only in the constructor, so every card
     * shows the same moment until a new adapter is built.
     */
    private String hourLeft,hourRight,minuteLeft,minuteRight,secondLeft,secondRight;




    public ThemeAdapter(Context context,OnThemeListener listener){
        this.context=context;
        this.listener=listener;
        int screenWidth = ScreenUtils.getInstance().getScreenWidth(context);
        int layoutLeftRightPadding = Math.round(context.getResources().getDimension(R.dimen.dp_40));
        int layoutTopBottomPadding =   Math.round(context.getResources().getDimension(R.dimen.dp_7_dot_5));
        int layoutLeftRightMargin = Math.round(context.getResources().getDimension(R.dimen.dp_5));
        int textSizeMargin = Math.round(context.getResources().getDimension(R.dimen.dp_2));
        // Two cards fit per row: the horizontal padding comes off the screen width and the rest is
        // halved. For example, a 1080 px screen with 120 px padding gives a width of 480 and a
        // height of round(480 * 1.778) = 853.
        int layoutWidth = Math.round((screenWidth - layoutLeftRightPadding) / 2f);
        float widthHeightRatio = 1.778F;
        int layoutHeight = Math.round(layoutWidth  * widthHeightRatio);
        //item布局
        params_layout=new LinearLayout.LayoutParams(layoutWidth,layoutHeight);
        params_layout.leftMargin=layoutLeftRightMargin;
        params_layout.rightMargin=layoutLeftRightMargin;
        params_layout.topMargin=layoutTopBottomPadding;
        params_layout.bottomMargin=layoutTopBottomPadding;
        //时间
        float textSizeWidthRatio = 0.2293F;
        float textSizeHeightRatio = 1.3256F;
        // The digit box scales with the card. A 480 px card gives a width of round(480 * 0.2293) =
        // 110 and a height of round(110 * 1.3256) = 146.
        int textSizeWidth= Math.round(layoutWidth*textSizeWidthRatio);
        int textSizeHeight= Math.round(textSizeWidth*textSizeHeightRatio);
        params_text=new LinearLayout.LayoutParams(textSizeWidth,textSizeHeight);
        params_text.gravity=Gravity.CENTER;
        params_text.leftMargin=textSizeMargin;
        params_text.rightMargin=textSizeMargin;
        params_text.topMargin=textSizeMargin;
        params_text.bottomMargin=textSizeMargin;
        //时间
        String[] split = sdf.format(new Date()).split(":");
        String hour = split[0];
        // A one-character field gets a leading zero so that charAt(1) below has a character to
        // read.
        if(hour.length()==1){
            hour="0"+hour;
        }
        hourLeft=Character.toString(hour.charAt(0));
        hourRight=Character.toString(hour.charAt(1));
        String minute = split[1];
        if(minute.length()==1){
            minute="0"+minute;
        }
        minuteLeft=Character.toString(minute.charAt(0));
        minuteRight=Character.toString(minute.charAt(1));
        String second = split[2];
        if(second.length()==1){
            second="0"+second;
        }
        secondLeft=Character.toString(second.charAt(0));
        secondRight=Character.toString(second.charAt(1));
        Log.d("theme_adapter","hour "+hour+" , minute "+minute+" ,second "+second);
    }


    public void setList(List<HomeTheme> list){
        // The list is kept by reference, and notifyDataSetChanged rebinds every visible row.
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the root's XML layout params are not applied;
        // onBindViewHolder sets params_layout on the root instead.
        ViewHolder viewHolder=new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme,null,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.item_layout.setLayoutParams(params_layout);
        // getBg_img_id, getText_bg_id and getText_color_id are used directly as resource ids, so
        // each must name an existing drawable or color.
        holder.bg_iv.setImageDrawable(context.getResources().getDrawable(list.get(position).getBg_img_id()));
        holder.hour_left_tv.setLayoutParams(params_text);
        holder.hour_right_tv.setLayoutParams(params_text);
        holder.minute_left_tv.setLayoutParams(params_text);
        holder.minute_right_tv.setLayoutParams(params_text);
        holder.second_left_tv.setLayoutParams(params_text);
        holder.second_right_tv.setLayoutParams(params_text);
        // Digit backgrounds and text color come from the bound theme, so the same six boxes look
        // different on each card.
        holder.hour_left_tv.setBackground(context.getResources().getDrawable(list.get(position).getText_bg_id()));
        holder.hour_right_tv.setBackground(context.getResources().getDrawable(list.get(position).getText_bg_id()));
        holder.minute_left_tv.setBackground(context.getResources().getDrawable(list.get(position).getText_bg_id()));
        holder.minute_right_tv.setBackground(context.getResources().getDrawable(list.get(position).getText_bg_id()));
        holder.second_left_tv.setBackground(context.getResources().getDrawable(list.get(position).getText_bg_id()));
        holder.second_right_tv.setBackground(context.getResources().getDrawable(list.get(position).getText_bg_id()));
        holder.hour_left_tv.setTextColor(context.getResources().getColor(list.get(position).getText_color_id()));
        holder.hour_right_tv.setTextColor(context.getResources().getColor(list.get(position).getText_color_id()));
        holder.minute_left_tv.setTextColor(context.getResources().getColor(list.get(position).getText_color_id()));
        holder.minute_right_tv.setTextColor(context.getResources().getColor(list.get(position).getText_color_id()));
        holder.second_left_tv.setTextColor(context.getResources().getColor(list.get(position).getText_color_id()));
        holder.second_right_tv.setTextColor(context.getResources().getColor(list.get(position).getText_color_id()));
        holder.hour_left_tv.setText(hourLeft);
        holder.hour_right_tv.setText(hourRight);
        holder.minute_left_tv.setText(minuteLeft);
        holder.minute_right_tv.setText(minuteRight);
        holder.second_left_tv.setText(secondLeft);
        holder.second_right_tv.setText(secondRight);
        // A new listener is made on each bind and keeps that bind's position. The null check lets
        // the adapter run with no listener.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onThemeSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setList is called the list is null, and it counts as empty.
        return list==null?0:list.size();
    }


    /**
     * Holds the card root, the background image and the six digit views, looked up once per
     * inflated item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        FrameLayout item_layout;
        ImageView bg_iv;
        TextView hour_left_tv;
        TextView hour_right_tv;
        TextView minute_left_tv;
        TextView minute_right_tv;
        TextView second_left_tv;
        TextView second_right_tv;
        public ViewHolder(View view){
            super(view);
            item_layout=view.findViewById(R.id.item_layout);
            bg_iv=view.findViewById(R.id.bg_iv);
            hour_left_tv=view.findViewById(R.id.hour_left_tv);
            hour_right_tv=view.findViewById(R.id.hour_right_tv);
            minute_left_tv=view.findViewById(R.id.minute_left_tv);
            minute_right_tv=view.findViewById(R.id.minute_right_tv);
            second_left_tv=view.findViewById(R.id.second_left_tv);
            second_right_tv=view.findViewById(R.id.second_right_tv);
        }
    }
}
