package com.leon.base.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base fragment, the counterpart of BaseActivity: subclasses supply the layout through getViewId;
 * once the view is made, initDialogs runs and then initViews, which reaches the view through
 * getFragmentView.
 */
public class BaseFragment extends Fragment {

    private View fragmentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getViewId returns 0 unless overridden, and inflating 0 throws Resources.NotFoundException.
        fragmentView = inflater.inflate(getViewId(), container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDialogs();
        initViews();
    }

    protected int getViewId() {
        return 0;
    }

    /**
     * 子类初始化dialog在此方法中完成
     */
    protected void initDialogs() {

    }

    protected void initViews() {

    }

    /**
     * The root view inflated from getViewId; null before onCreateView.
     */
    protected View getFragmentView() {
        return fragmentView;
    }

    protected void startActivity(Class c) {
        startActivity(new Intent(getContext(), c));
    }
}
