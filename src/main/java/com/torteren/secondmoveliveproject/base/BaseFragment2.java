package com.torteren.secondmoveliveproject.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the Kotlin fragments, which inflate their binding in onCreateView: once the view
 * exists, initView(), initListener(), then initData().
 */
public class BaseFragment2 extends Fragment {

    public void initView() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        initData();
    }

    /** Keeps a top bar below the status bar. */
    public void setStatusBarPadding(View view) {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
