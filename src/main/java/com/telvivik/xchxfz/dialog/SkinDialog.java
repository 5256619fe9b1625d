/*
 * A bottom sheet with five horizontal pickers: text color, background color, background image,
 * text size and background music. init binds the views, registers with EventBus, builds each list
 * and fills the three local ones from ColorUtils and SizeUtils. The image and music lists arrive
 * later through setData. Reward-unlock events and vipUpdate go on to the image and music adapters,
 * and onDestory must be called to unregister from EventBus.
 */
package com.telvivik.xchxfz.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvivik.xchxfz.R;
import com.telvivik.xchxfz.adapter.SkinBgColorAdapter;
import com.telvivik.xchxfz.adapter.SkinBgImageAdapter;
import com.telvivik.xchxfz.adapter.SkinBgMusicAdapter;
import com.telvivik.xchxfz.adapter.SkinTextColorAdapter;
import com.telvivik.xchxfz.adapter.SkinTextSizeAdapter;
import com.telvivik.xchxfz.event.UnLockAdRewardEvent;
import com.telvivik.xchxfz.model.SkinBgColor;
import com.telvivik.xchxfz.model.SkinTextColor;
import com.telvivik.xchxfz.model.SkinTextSize;
import com.telvivik.xchxfz.utils.ColorUtils;
import com.telvivik.xchxfz.utils.SizeUtils;
import com.telvivik.xchxfz.utils.WatchSPUtils;
import com.leon.base.base.BaseBottomDialog;
import com.leon.base.watch.model.Background;
import com.leon.base.watch.model.Music;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkinDialog extends BaseBottomDialog {

    @BindView(R.id.text_color_rv)
    RecyclerView text_color_rv;
    @BindView(R.id.bg_color_rv)
    RecyclerView bg_color_rv;
    @BindView(R.id.bg_img_rv)
    RecyclerView bg_img_rv;
    @BindView(R.id.text_size_rv)
    RecyclerView text_size_rv;
    @BindView(R.id.bg_music_rv)
    RecyclerView bg_music_rv;

    private SkinTextColorAdapter textColorAdapter;
    private SkinBgColorAdapter bgColorAdapter;
    private SkinBgImageAdapter bgImageAdapter;
    private SkinTextSizeAdapter textSizeAdapter;
    private SkinBgMusicAdapter bgMusicAdapter;

    private List<SkinTextColor> textColorList = null;
    private List<SkinBgColor> bgColorList = null;
    private List<SkinTextSize> textSizeList = null;
    private List<Music> musicList;
    private List<Background> backgroundList;

    public SkinDialog(Context context) {
        super(context);
        // Both the back press and a touch outside close the sheet.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Call this after init, because it uses the adapters made there. The lists are passed by
     * reference, so marking a selection also changes the caller's objects.
     */
    public void setData(List<Background> backgroundList,List<Music> musicList){
        //回显背景图片
        this.backgroundList=backgroundList;
        // Marks every background whose image URL equals the saved one as selected; flags that are
        // already set are left as they are.
        for(Background background:backgroundList){
            if(background.getImageUrl().equals(WatchSPUtils.getInstance().getBgImage())){
                background.setSelected(true);
            }
        }
        this.musicList=musicList;
        bgImageAdapter.setList(this.backgroundList);
        bgMusicAdapter.setList(this.musicList);
    }

    @Override
    protected void init() {
        // Binding must come first, since every RecyclerView field below stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        // Each init registers this dialog, and onDestory is the matching unregister.
        EventBus.getDefault().register(this);
        LinearLayoutManager text_color_manager=new LinearLayoutManager(getContext());
        text_color_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        text_color_rv.setLayoutManager(text_color_manager);
        textColorAdapter=new SkinTextColorAdapter(getContext());
        text_color_rv.setAdapter(textColorAdapter);
        LinearLayoutManager bg_color_manager=new LinearLayoutManager(getContext());
        bg_color_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bg_color_rv.setLayoutManager(bg_color_manager);
        bgColorAdapter=new SkinBgColorAdapter(getContext());
        bg_color_rv.setAdapter(bgColorAdapter);
        LinearLayoutManager bg_img_manager=new LinearLayoutManager(getContext());
        bg_img_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bg_img_rv.setLayoutManager(bg_img_manager);
        bgImageAdapter=new SkinBgImageAdapter(getContext());
        bg_img_rv.setAdapter(bgImageAdapter);
        LinearLayoutManager text_size_manager=new LinearLayoutManager(getContext());
        text_size_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        text_size_rv.setLayoutManager(text_size_manager);
        textSizeAdapter=new SkinTextSizeAdapter(getContext());
        text_size_rv.setAdapter(textSizeAdapter);
        LinearLayoutManager bg_music_manager=new LinearLayoutManager(getContext());
        bg_music_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bg_music_rv.setLayoutManager(bg_music_manager);
        bgMusicAdapter=new SkinBgMusicAdapter(getContext());
        bg_music_rv.setAdapter(bgMusicAdapter);
        initData();
    }

    /**
     * Text color, background color and text size options come from local lists, so they are filled
     * at once rather than waiting for setData.
     */
    private void initData() {
        textColorList=ColorUtils.getInstance().textColorList();
        textColorAdapter.setList(textColorList);
        bgColorList=ColorUtils.getInstance().bgColorList();
        bgColorAdapter.setList(bgColorList);
        textSizeList=SizeUtils.getInstance().textSizeList();
        textSizeAdapter.setList(textSizeList);
    }

    /**
     * Delivered on the main thread, so the adapters can be changed directly. Type 1 unlocks a
     * background image and type 2 a music item at the event position; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unLockAdRewardEvent(UnLockAdRewardEvent event){
        switch (event.getType()){
            case 1:
                bgImageAdapter.unlock(event.getPosition());
                break;
            case 2:
                bgMusicAdapter.unlock(event.getPosition());
                break;
                default:
                    break;
        }
    }

    /**
     * Tells both paid-content lists to refresh after the VIP status changes.
     */
    public void vipUpdate(){
        bgImageAdapter.vipUpdate();
        bgMusicAdapter.vipUpdate();
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_skin;
    }

    public void onDestory(){
        EventBus.getDefault().unregister(this);
    }
}
