/*
 * A static screen that loads the privacy policy layout, sets a fixed Chinese title meaning
 * "Privacy Policy", and calls BackButtonListener. Its presenter is a CartPresenter stored in the
 * inherited mPresenter.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;

import com.mv2025.www.R;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;

public class PrivacyPolicyActivity extends BaseActivity {


    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        setTitle("隐私政策");
        BackButtonListener();
    }


}
