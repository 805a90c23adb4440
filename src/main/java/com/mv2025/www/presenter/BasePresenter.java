package com.mv2025.www.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.ui.BaseView;

import retrofit2.HttpException;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Runs a screen's requests: subscribes to the api's Observable off the main thread and hands
 * each answer back on the main thread to the view under the request's tag, as onDataSuccess
 * (code 200) or onDataFailed (any other code, or a network/HTTP error).
 */
public class BasePresenter {

    public static final int SUCCESS_CODE = 200;

    /**
     * Posting through the main looper makes every view callback below run on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN::post);

    protected BaseView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    public ProgressDialog progressDialog;

    /**
     * Also makes the presenter's progress dialog on the view's activity (on its host for the
     * pages MainActivity hosts, whose own windows can't show dialogs).
     */
    public void attachView(BaseView view) {
        this.view = view;
        Activity activity = view.getContextForPresenter();
        if (activity != null) {
            // Without an activity no dialog is made, and displayProgress and dismissProgress then
            // do nothing.
            progressDialog = new ProgressDialog(activity.getParent() != null ? activity.getParent() : activity);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Drops the view and cancels the requests still running, so no answer reaches a closed screen.
     */
    public void detachView() {
        // clear() cancels the running requests but leaves the container usable if a view is
        // attached again.
        subscriptions.clear();
        dismissProgress();
        // Cleared last; an answer arriving later sees null and returns without touching the
        // screen.
        this.view = null;
    }

    /**
     * Sends the request with a progress dialog shown until the answer arrives.
     */
    public void requestData(Observable<? extends BaseResponse> observable, String tag) {
        displayProgress();
        subscribe(observable, tag);
    }

    /**
     * Sends the request without a progress dialog (list refreshes, paging, background records).
     */
    public void requestDataQuietly(Observable<? extends BaseResponse> observable, String tag, String message) {
        subscribe(observable, tag);
    }

    public void showSuccessTip(String message) {
        showTip(message);
    }

    public void showErrorTip(String message) {
        showTip(message);
    }

    private void showTip(String message) {
        // A null or empty message shows nothing, so callers can pass a response's message without
        // checking it.
        if (view != null && view.getContextForPresenter() != null && message != null && !message.isEmpty()) {
            Toast.makeText(view.getContextForPresenter(), message, Toast.LENGTH_SHORT).show();
        }
    }

    private void subscribe(Observable<? extends BaseResponse> observable, final String tag) {
        // Kept in subscriptions so detachView can cancel it.
        subscriptions.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD)
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // Dismissed before the null check, so a late answer still closes the
                        // dialog.
                        dismissProgress();
                        if (view == null) {
                            return;
                        }
                        if (response.getCode() == SUCCESS_CODE) {
                            view.onDataSuccess(tag, response);
                        } else {
                            view.onDataFailed(tag, response.getMessage(), response.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        if (view != null) {
                            // Only HTTP errors carry a status code; any other failure, such as an
                            // IO error, reports -1.
                            int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
                            view.onDataFailed(tag, e.getMessage(), code);
                        }
                    }

                    // Each answer is fully handled in onNext, so completion needs no action.
                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    public void displayProgress() {
        // Shown only while a view is attached and its activity is not finishing, since showing a
        // dialog on a finishing activity can fail on a dead window.
        if (progressDialog != null && view != null && !view.getContextForPresenter().isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
