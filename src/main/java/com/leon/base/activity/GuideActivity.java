/*
 * Shows a swipeable sequence of guide pages, one fragment per entry of the Guide list decoded from
 * the launching intent, each showing a locally stored image picked by its page index. A tap on a
 * page's image calls back into the activity's next, which either moves the pager forward or, past
 * the last page, ends the guide by opening another screen of the same package and finishing. The
 * list size drives both the page count and the last-page check, so the list must be decoded before
 * the adapter is set.
 */
package com.leon.base.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.leon.base.R;
import com.leon.base.base.BaseActivity;
import com.leon.base.model.Guide;
import com.leon.base.utils.DownLoadUtils;
import com.leon.base.utils.GsonUtil;
import com.leon.base.utils.SPUtils;

import java.util.List;

/**
 * 引导页：extra "guide_list"（Guide 列表的 JSON）对应的已下载图片，一页一张。
 * 点图片翻到下一页，最后一页点击结束：getGuideVipShow 打开时去会员页，否则去首页。
 * 会员页和首页是应用的页面，按应用在清单里声明的 action 打开：
 * 包名 + ".action.VIP"（带 extra from_guide=1）和 包名 + ".action.HOME"
 */
public class GuideActivity extends BaseActivity {

    private static final String ACTION_VIP = ".action.VIP";
    private static final String ACTION_HOME = ".action.HOME";

    private ViewPager view_pager;
    private List<Guide> guideList;

    @Override
    protected int getViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {
        //引导页只展示一次
        SPUtils.getInstance(this).setGuideIsShow(true);
        // getCount and next both call size() on this list, so it has to be non-null from here on.
        guideList = GsonUtil.stringToListObject(getIntent().getStringExtra("guide_list"), Guide.class);

        view_pager = findViewById(R.id.view_pager);
        // Pages are built lazily by position through getItem, and only the visible page is kept
        // resumed.
        view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return GuideFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return guideList.size();
            }
        });
    }

    //下一页，最后一页之后结束引导
    private void next(int position) {
        // Example with 3 guides: taps on pages 0 and 1 move to pages 1 and 2; a tap on page 2
        // fails 2 < 2 and ends the guide.
        if (position < guideList.size() - 1) {
            view_pager.setCurrentItem(position + 1);
        } else {
            guideEnd();
        }
    }

    private void guideEnd() {
        Intent intent;
        // The stored flag picks the target; both actions are built by appending a suffix to this
        // app's package name.
        if (SPUtils.getInstance(this).getGuideVipShow()) {
            intent = new Intent(getPackageName() + ACTION_VIP);
            intent.putExtra("from_guide", 1);
        } else {
            intent = new Intent(getPackageName() + ACTION_HOME);
        }
        // setPackage limits resolution to this app's own activities, and finish removes the guide
        // from the back stack so Back from the next screen does not return here.
        intent.setPackage(getPackageName());
        startActivity(intent);
        finish();
    }

    /**
     * 一页引导图
     */
    public static class GuideFragment extends Fragment {

        private static final String INDEX = "index";

        /**
         * The index goes into the arguments bundle so the framework can restore it when it
         * recreates the fragment.
         */
        static GuideFragment newInstance(int index) {
            GuideFragment fragment = new GuideFragment();
            Bundle args = new Bundle();
            args.putInt(INDEX, index);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_guide, container, false);
            // The same index picks the image file and is the position handed to next on tap.
            final int index = getArguments().getInt(INDEX);
            ImageView guide_iv = view.findViewById(R.id.guide_iv);
            String path = DownLoadUtils.getInstance().getGuideImageFile(getContext(), index).getPath();
            guide_iv.setImageBitmap(BitmapFactory.decodeFile(path));
            // The click handler casts the host activity, so this fragment only works inside
            // GuideActivity.
            guide_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GuideActivity) getActivity()).next(index);
                }
            });
            return view;
        }
    }
}
