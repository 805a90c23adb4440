package com.mv2025.www.presenter;

import com.mv2025.www.ui.BaseView;

/**
 * The presenter most screens use: it has no state of its own and sends what the screen asks
 * for through BasePresenter's requests and tips.
 */
public class CartPresenter extends BasePresenter {

    /**
     * Attaching here builds the progress dialog when the view has an activity.
     */
    public CartPresenter(BaseView view) {
        attachView(view);
    }
}
