/*
 * Shows a splash image with a five-second countdown, then routes the user to the next screen. On
 * the first launch a non-cancellable agreement dialog appears, and scheduleJump starts only after
 * the user accepts; declining closes the activity. scheduleJump runs two things side by side: a
 * Timer that updates tv_time once a second on the UI thread, and a Handler runnable that navigates
 * after 5000 ms. Tapping the image opens a web page instead, and tapping rl_jump navigates at
 * once. Both taps and onDestroy stop the timer and remove the pending runnable so the delayed
 * navigation does not also fire.
 */
package com.mv2025.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mv2025.www.R;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.UserAgreementDialog;

import java.util.Timer;
import java.util.TimerTask;

public class SplashNewActivity extends BaseActivity {

    @BindView(R.id.image_view)
    ImageView image_view;
    @BindView(R.id.rl_jump)
    RelativeLayout rl_jump;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * handler is created in onCreate, and jumpRunnable is set only by scheduleJump, so
     * jumpRunnable stays null until the user is past the agreement dialog.
     */
    private Handler handler;
    private Runnable jumpRunnable;

    /**
     * Each tick lowers this value before showing it. The first tick, one second after scheduling,
     * shows 4秒, and the fifth tick, at five seconds, shows 0秒.
     */
    private int countdown = 5; // 5秒
    Timer countdownTimer = new Timer();
    /**
     * TimerTask runs on the timer's own thread, so the text change is handed to runOnUiThread
     * rather than touching tv_time from here.
     */
    TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 更新UI，显示剩余时间
                    countdown--;
                    tv_time.setText(countdown + "秒");
                    // If the timer ticks past the fifth second, countdown goes negative. At -1,
                    // for example, the text is overwritten with 0秒 so no negative value stays on
                    // screen.
                    if (countdown < 0) {

                        tv_time.setText("0秒");
                    }
                }
            });
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_new);
        ButterKnife.bind(this);
        loadSplashImage();
        handler = new Handler();
        // FIRST_OPEN defaults to true, so a device with no stored value gets the agreement dialog.
        boolean isFirstTime = (Boolean) PreferenceHelper.getPreference(SplashNewActivity.this, "FIRST_OPEN", true);
        if (isFirstTime) {
            UserAgreementDialog dialog = new UserAgreementDialog(this, new DialogCallback() {
                @Override
                public void callback(DialogButton button) {
                    switch(button) {
                        // Declining closes the splash without scheduling anything. FIRST_OPEN
                        // stays true, so the dialog appears again on the next launch.
                        case LEFT:
                            finish();
                            break;
                        case RIGHT:
                            scheduleJump();
                            PreferenceHelper.putPreference(SplashNewActivity.this, "FIRST_OPEN", false);
                            break;
                    }
                }
            });
            // With back-press and outside taps disabled, the dialog's two buttons are the only way
            // out of it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            scheduleJump();
        }

    }

    private void loadSplashImage() {
        // The image address comes from the SPLASH_IMAGE preference and falls back to a built-in
        // default when none is stored.
        String splashUrl = (String) PreferenceHelper.getPreference(this, "SPLASH_IMAGE", "http://www.vendor.example:85/public/image/first0.png");
        ImageLoader2 imageLoader = ImageLoader2.with(image_view);
        imageLoader.load(splashUrl, imageLoader.createOptions(R.mipmap.first, R.color.title_color)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE));
    }

    /**
     * The visible countdown and the real navigation run independently. The Timer only changes
     * text, while the runnable posted 5000 ms later does the routing.
     */
    private void scheduleJump() {
        countdownTimer.schedule(countdownTask, 1000, 1000);
        jumpRunnable = new Runnable() {
            @Override
            public void run() {
                // A logged-in new user goes to industry selection. Any other user, logged in or
                // not, goes to the main screen, carrying the launchBundle extra when the starting
                // intent has one.
                if (App.getInstance().hasUserToken()) {
                    if (App.getInstance().getSessionManager().getUser().isNew_user()) {
                        Router.build("mv2025://select_industry").navigate(App.getInstance());
                    } else {
                        if (getIntent().getBundleExtra("launchBundle") == null) {
                            Router.build("mv2025://main").navigate(App.getInstance());
                        } else {
                            Router.build("mv2025://main").with(getIntent().getBundleExtra("launchBundle")).navigate(App.getInstance());
                        }
                    }
                } else {
                    if (getIntent().getBundleExtra("launchBundle") == null) {
                        Router.build("mv2025://main").navigate(App.getInstance());
                    } else {
                        Router.build("mv2025://main").with(getIntent().getBundleExtra("launchBundle")).navigate(App.getInstance());
                    }
                }
                finish();
                // The runnable is already running here, so removing it only clears any duplicate
                // post. The countdown Timer is cancelled in onDestroy.
                if (jumpRunnable != null) {
                    handler.removeCallbacks(jumpRunnable);
                }
            }
        };
        handler.postDelayed(jumpRunnable, 5000);
    }

    /**
     * Stores the new presenter in mPresenter and returns that same object, so createPresenter's
     * result and the field refer to one instance.
     */
    protected CartPresenter newPresenter() {
        return (CartPresenter) (mPresenter = new CartPresenter(this));
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countdownTimer is null after either tap, hence the check. Cancelling here stops ticks
        // that would keep writing to tv_time after the activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Removing the pending runnable keeps an early exit, such as a back-press, from still
        // navigating five seconds after launch.
        if (jumpRunnable != null) {
            handler.removeCallbacks(jumpRunnable);
        }
    }

    @OnClick({R.id.image_view, R.id.rl_jump})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_view:
                // The timer is cancelled and nulled before leaving; a second tap here or on rl_jump
                // can still land before the activity is gone, so each cancel checks for null.
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                countdownTimer = null;
                // The web page address comes from SPLASH_URL, a separate preference from the
                // SPLASH_IMAGE image address, with its own default.
                String splashUrl = (String) PreferenceHelper.getPreference(this, "SPLASH_URL", "http://www.vendor.example");
                Intent intent = new Intent(SplashNewActivity.this, WebViewActivity.class);
                // launchBundle extras are copied into the web view intent, so they are still
                // delivered even though the main-screen route is skipped.
                if (getIntent().getBundleExtra("launchBundle") != null) {
                    intent.putExtras(getIntent().getBundleExtra("launchBundle"));
                }
                intent.putExtra("url", splashUrl);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Without this, the delayed jump would still navigate after the web page has
                // opened.
                handler.removeCallbacks(jumpRunnable);
                finish();
                break;
            case R.id.rl_jump:
                // Runs the same routing as the runnable in scheduleJump, but immediately when the
                // skip area is tapped.
                if (App.getInstance().hasUserToken()) {
                    if (App.getInstance().getSessionManager().getUser().isNew_user()) {
                        Router.build("mv2025://select_industry").navigate(App.getInstance());
                    } else {
                        if (getIntent().getBundleExtra("launchBundle") == null) {
                            Router.build("mv2025://main").navigate(App.getInstance());
                        } else {
                            Router.build("mv2025://main").with(getIntent().getBundleExtra("launchBundle")).navigate(App.getInstance());
                        }
                    }
                } else {
                    if (getIntent().getBundleExtra("launchBundle") == null) {
                        Router.build("mv2025://main").navigate(App.getInstance());
                    } else {
                        Router.build("mv2025://main").with(getIntent().getBundleExtra("launchBundle")).navigate(App.getInstance());
                    }
                }
                finish();
                // The timer and the runnable are cleared only once scheduleJump has run. Before
                // the agreement is accepted, nothing has been scheduled.
                if (jumpRunnable != null) {
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    countdownTimer = null;
                    handler.removeCallbacks(jumpRunnable);
                }
                break;
        }
    }

}
