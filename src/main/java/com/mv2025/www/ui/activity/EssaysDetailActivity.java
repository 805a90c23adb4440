/*
 * Shows the essays detail screen with a back button and the essays_detail string as its title; no
 * presenter is created, because newPresenter returns null.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;

/**
 * Description: 文章详情
 */
public class EssaysDetailActivity extends BaseActivity{

    private void initView(){
        BackButtonListener();
        setTitle(getResources().getString(R.string.essays_detail));
    }

    /**
     * createPresenter passes this null to BaseActivity, so this screen makes no data requests of
     * its own.
     */
    protected CartPresenter newPresenter() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essays_detail);
        ButterKnife.bind(this);
        initView();
    }
}
