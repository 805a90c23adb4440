package com.mv2025.www.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.presenter.BasePresenter;

/**
 * Base of every page fragment: keeps its activity, creates its presenter before the view, builds
 * the view through createView() and receives the presenter's answers (BaseView).
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    protected FragmentActivity activity;
    protected BasePresenter presenter;

    public abstract BasePresenter createPresenter();

    protected abstract View createView();

    protected void initView() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getContextForPresenter returns null until the fragment is attached.
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so a presenter that attaches in its constructor already
        // sees the activity.
        presenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container are not passed on; createView builds the whole view itself.
        return createView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Requests stay live until the fragment itself is destroyed, not just its view.
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public Activity getContextForPresenter() {
        return activity;
    }

    /**
     * Hands a BaseResponse on to the typed overload, which the pages that read the envelope
     * override.
     */
    @Override
    public void onDataSuccess(String tag, Object data) {
        if (data instanceof BaseResponse) {
            // The cast is unchecked because generics are erased; data that is not a BaseResponse
            // is dropped.
            onDataSuccess(tag, (BaseResponse<Object>) data);
        }
    }

    public void onDataSuccess(String tag, BaseResponse<Object> response) {
    }

    /**
     * Shows the failure's message; screens that handle a tag themselves override this.
     */
    @Override
    public void onDataFailed(String tag, String msg, int code) {
        // A null presenter, or a null or empty msg, shows nothing.
        if (presenter != null) {
            presenter.showErrorTip(msg);
        }
    }
}
