/*
 * Shows a static terms-of-service page: onCreate inflates the agreement layout and sets a back
 * button and a fixed title, with a CartPresenter supplied through createPresenter.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;

import com.mv2025.www.R;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;

public class KSJVBAIAgreementActivity extends BaseActivity {

  private void setupToolbar() {
    BackButtonListener();
    setTitle("Demoplat服务条款");
  }

  /**
   * Stores the new presenter in mPresenter before returning it, so the field is set during
   * creation.
   */
  protected CartPresenter newPresenter() {
    mPresenter = new CartPresenter(this);
    return (CartPresenter) mPresenter;
  }

  @Override protected BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ksjvbaiagreement);

    setupToolbar();

  }

}
