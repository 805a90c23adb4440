/*
 * Shows the user agreement layout, with a back button and a title taken from string resources.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;

public class UserAgreementActivity extends BaseActivity{

    private void initToolbar(){
        BackButtonListener();
        setTitle(getResources().getString(R.string.user_protocol));
    }


    /**
     * Builds a CartPresenter, stores it in mPresenter, and returns it cast back to its type.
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
        setContentView(R.layout.activity_user_agreement);
        // Binding comes after setContentView because ButterKnife searches the inflated content.
        ButterKnife.bind(this);
        initToolbar();
    }
}
