/*
 * Shows the static black test card layout and sends "BlackTestCard" page start and end events to
 * Umeng analytics on resume and pause. No presenter or data loading is involved.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;

import com.mv2025.www.R;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.ui.BaseFragment;
import com.umeng.analytics.MobclickAgent;

public class BlackTestCardFragment extends BaseFragment {
    private View rootView;

    /**
     * Starts the "BlackTestCard" page session. The name must match the onPageEnd call in onPause().
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BlackTestCard");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BlackTestCard");
    }

    /**
     * Returns null because this page has no data for a presenter to load; it only inflates a
     * layout.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View createView() {
        rootView = View.inflate(activity, R.layout.fragment_black_test_card, null);
        return rootView;
    }
}
