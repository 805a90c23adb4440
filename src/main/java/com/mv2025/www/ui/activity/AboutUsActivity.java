/*
 * Shows a static about-us screen: onCreate inflates the layout, binds the views, then installs the
 * back button handling and sets the title from a string resource.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    private void initTitle(){
        BackButtonListener();
        setTitle(getResources().getString(R.string.about_us));
    }

    /**
     * Creates a CartPresenter and stores it in mPresenter as well as returning it; createPresenter
     * simply delegates here.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        initTitle();
    }

}
