/*
 * Shows a help page with three tappable images, each of which opens its own help screen through
 * the project's Router using an mv2025-scheme address. onCreate sets the layout, binds the click
 * handler and then configures the title bar.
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

public class BusinessAuthorizeHelpActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_authorize_help);
        // Must follow setContentView, because binding looks up the three image ids in the inflated
        // layout and throws if they are absent.
        ButterKnife.bind(this);
        initTitleBar();
    }

    private void initTitleBar() {
        BackButtonListener();
        setTitle("帮助说明");
    }

    /**
     * Each id maps to one route string. Navigation uses the application instance from App as its
     * context rather than this activity. Any other id falls through and nothing happens.
     */
    @OnClick({R.id.iv_staff, R.id.iv_brand, R.id.iv_product})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_staff:
                Router.build("mv2025://business_staff_help").navigate(App.getInstance());
                break;
            case R.id.iv_brand:
                Router.build("mv2025://business_brand_help").navigate(App.getInstance());
                break;
            case R.id.iv_product:
                Router.build("mv2025://business_product_help").navigate(App.getInstance());
                break;
        }
    }

    /**
     * Stores a new CartPresenter in the inherited mPresenter and returns it; createPresenter below
     * simply delegates here.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }
}
