/*
 * Menu screen with two rows, one opening the resume basic-info route and the other opening the
 * resume list route, both handled by one ButterKnife onClick method. The presenter is created like
 * the other activities, through newPresenter, which stores it in mPresenter.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;

public class MineResumeActivity extends BaseActivity {

    @OnClick({R.id.rl_basic_info, R.id.rl_my_resume})
    public void onClick(View v) {
        // Stays null for any id not listed below, and in that case no navigation happens.
        String url = null;

        switch (v.getId()) {
            case R.id.rl_basic_info:
                url = "mv2025://resume_basic_info";
                break;

            case R.id.rl_my_resume:
                url = "mv2025://mine_resume_list";
                break;
        }

        if (url != null) Router.build(url).navigate(App.getInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_resume);
        // Binding here installs the click listeners declared by @OnClick on onClick.
        ButterKnife.bind(this);
        setTitle("我的求职");
        BackButtonListener();
    }


    /**
     * Keeps the presenter in mPresenter as well as returning it to createPresenter.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

}
