/*
 * A presenter whose only behaviour is attaching the given view at construction.
 */
package com.mv2025.www.presenter;

import com.mv2025.www.ui.BaseView;

/**
 *  仅绑定视图的 Presenter
 *
 */
public class PassivePresenterC extends BasePresenter {

	public PassivePresenterC(BaseView view) {
		attachView(view);
	}

}
