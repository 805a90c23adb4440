/*
 * Builds the settings screen and handles its actions. onCreate binds the views, then fills in the
 * version name, cache size and API base URL, and enables logout only when a user token is stored.
 * The version row sends a request through the CartPresenter. The reply comes back through
 * onDataSuccess and handleResponse. On Android 6 and later it may first wait for storage
 * permission via onRequestPermissionsResult, parking the reply in pendingVersion. It then reaches
 * checkVersion, which drives the UpdateManager flow: prompt dialog, download, progress dialog. The
 * other rows clear the cache, open router pages, flip the stored BASE_URL and restart the process,
 * or log out.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.api.VersionApi;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.CacheUtils;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.VersionBean;
import com.mv2025.www.param.ApiClient;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.ui.dialog.UpdateDialog;
import com.mv2025.www.utils.AppStateUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.SwitchButton;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.callback.DialogSelectCallback;

import ezy.boost.update.UpdateManager;
import ezy.boost.update.ICheckAgent;
import ezy.boost.update.IUpdateAgent;
import ezy.boost.update.IUpdateChecker;
import ezy.boost.update.IUpdateParser;
import ezy.boost.update.IUpdatePrompter;
import ezy.boost.update.OnDownloadListener;
import ezy.boost.update.UpdateInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置页面
 */
public class ApplicationSettingActivity extends BaseActivity {


    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and stay null until then,
     * so initViews and every click path depend on bind having run first.
     */
    @BindView(R.id.ll_update)
    LinearLayout ll_update;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.ll_clear_cache)
    LinearLayout ll_clear_cache;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.ll_protocol)
    LinearLayout ll_protocol;
    @BindView(R.id.ll_about_us)
    LinearLayout ll_about_us;//关于我们
    @BindView(R.id.tv_logout)
    TextView tv_logout;//注销
    @BindView(R.id.base_url)
    TextView base_url;//接口地址
    @BindView(R.id.switch_url)
    TextView switch_url;//切换接口地址
    @BindView(R.id.sb_default)
    SwitchButton sb_default;//通知开关


    //初始化页面
    private void initViews() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.setting));

        // The text comes from the package manager, or falls back to "1.0.0" when the lookup fails.
        tv_version.setText(getVersionName());


        // Measuring the cache can throw; on failure the label keeps its layout text and the error
        // is only printed.
        try {
            String totalCacheSize = CacheUtils.getCacheSize(App.getInstance());
            tv_cache_size.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A null or empty token counts as logged out. In that case the logout button gets the hint
        // colour and cannot be focused, clicked or enabled. Otherwise it gets the theme colour and
        // becomes active. This runs only from onCreate.
        if (App.getInstance().getUserToken() == null||App.getInstance().getUserToken().equals("")) {
            tv_logout.setBackgroundColor(getResources().getColor(R.color.text_hint_color));
            tv_logout.setFocusable(false);
            tv_logout.setClickable(false);
            tv_logout.setEnabled(false);
        } else {
            tv_logout.setBackgroundColor(getResources().getColor(R.color.theme_color));
            tv_logout.setFocusable(true);
            tv_logout.setClickable(true);
            tv_logout.setEnabled(true);
        }
        // Shows the base URL ApiClient currently holds.
        base_url.setText(ApiClient.getInstance().getBaseUrl().equals("")?"":ApiClient.getInstance().getBaseUrl());
        // Tapping the switch does not change notifications itself. It opens the system's app
        // details page for this package, and onResume reads the real notification state back when
        // the user returns.
        sb_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // API 9 and above use the app details settings action with a package: URI for this
                // app. The else-if covers API 8 and below with an explicit settings component and
                // a package-name extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Launches the splash activity as a new task from the application context, then kills the
     * current process. All in-memory state, including singletons such as ApiClient, is therefore
     * created again when the app starts. The URL switch calls this right after writing the
     * preference.
     */
    private void restartApp() {
        Intent intent = new Intent(App.getInstance(), SplashNewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * mPresenter is the inherited presenter field. Other methods cast it back to CartPresenter,
     * which is only valid because this method creates that type.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * One handler serves seven views. Each id here must also have its listener installed by the
     * binding class, or taps on that view never arrive.
     */
    @OnClick({R.id.ll_update, R.id.ll_clear_cache, R.id.ll_protocol, R.id.ll_about_us, R.id.tv_logout, R.id.switch_url, R.id.ll_policy})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_update:
                // The request carries the session token and the installed version code. The tag
                // "VersionCode" is how handleResponse recognises the reply.
                Map<String, Object> map = new HashMap<>();
                map.put("token", App.getInstance().getUserToken());
                map.put("version_code", AppStateUtils.getVersionCode());
                ((CartPresenter) mPresenter).requestData(VersionApi.getVersion(map), "VersionCode");
                break;

            case R.id.ll_clear_cache:
                // Only the RIGHT button clears the cache, shows a success tip and re-measures the
                // size. Any other button just closes. The dialog cannot be cancelled, so the user
                // must pick a button.
                ConfirmDialog dialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton dialogButton) {
                        switch (dialogButton) {
                            case RIGHT:
                                CacheUtils.clearCache(App.getInstance());
                                ((CartPresenter) mPresenter).showSuccessTip("");
                                try {
                                    String totalCacheSize = CacheUtils.getCacheSize(App.getInstance());
                                    tv_cache_size.setText(totalCacheSize);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                dialog.setConfirmTitle("");
                dialog.setCancelable(false);
                dialog.show();
                break;

            case R.id.ll_policy://隐私政策
                Router.build("mv2025://privacy_policy").navigate(App.getInstance());
                break;
            case R.id.switch_url://切换
                // Flips the stored BASE_URL between the fixed address and an empty string. A
                // missing preference reads as the fixed address. Example: with nothing stored, the
                // read returns the address, so "" is written. On the next tap "" is read, so the
                // address is written back.
                String url = (String) PreferenceHelper.getPreference(this,"BASE_URL","http://203.0.113.10:90/");
                PreferenceHelper.putPreference(this,"BASE_URL",url.equals("http://203.0.113.10:90/")?"":"http://203.0.113.10:90/");//切换
                //切换完成后
                base_url.setText(ApiClient.getInstance().getBaseUrl().equals("")?"":ApiClient.getInstance().getBaseUrl());
                // The process is killed here, so nothing after this in the activity runs.
                restartApp();
                break;
            case R.id.ll_protocol://交易协议
                Router.build("mv2025://user_agreement").navigate(App.getInstance());
                break;
            case R.id.ll_about_us://关于我们
                Router.build("mv2025://about_us").navigate(App.getInstance());
                break;

            // Logout confirmation. Only RIGHT acts. It removes the push alias, clears the stored
            // token and the session user, then restarts at MainActivity.
            case R.id.tv_logout://注销
                ConfirmDialog dialog2 = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton dialogButton) {
                        switch (dialogButton) {
                            case RIGHT:

                                // 退出成功后注销推送接口
                                com.xiaomi.mipush.sdk.MiPushClient.unsetAlias(App.getInstance(), App.getInstance().getSessionManager().getUser().getUser_phone(), null);

                                PreferenceHelper.putPreference(App.getInstance(), "USER_TOKEN", "");
                                App.getInstance().getSessionManager().clearUser();
                                TipsToast.makeText(ApplicationSettingActivity.this, "退出登录成功", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(App.getInstance(), MainActivity.class);
                                // NEW_TASK with CLEAR_TASK removes every activity in the task, so
                                // Back cannot return to screens from the logged-out session.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                });
                dialog2.setConfirmTitle("确认退出登录？");
                dialog2.setCancelable(false);
                dialog2.show();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_setting);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        // The reply object is cast without a check; callers must deliver a BaseResponse.
        handleResponse(tag, (BaseResponse<Object>) data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((CartPresenter) mPresenter).detachView();
    }

    /**
     * Calls the base onDataSuccess first, then dispatches on the tag. Only "VersionCode" is
     * handled and other tags are ignored. Its data is cast to VersionBean.
     */
    public void handleResponse(String type, BaseResponse<Object> res) {
        super.onDataSuccess(type, res);

        switch (type) {
            case "VersionCode":
                VersionBean versionBean = (VersionBean) res.getData();

                // From API 23 the storage permission must be granted at runtime. If it is missing,
                // the reply is parked in pendingVersion and permission is requested with request
                // code 1, and the check resumes in onRequestPermissionsResult. Below API 23 the
                // permission comes with installation, so the check runs at once.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        pendingVersion = versionBean;
                        ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        checkVersion(versionBean);
                    }
                } else {
                    checkVersion(versionBean);
                }

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The check resumes only for request code 1 with the first result granted. A denial, or an
        // empty result array from an interrupted request, drops the update without a message.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkVersion(pendingVersion);
        }
    }

    /**
     * Holds the version reply between the permission request and its result. Each reply that needs
     * permission overwrites it.
     */
    private VersionBean pendingVersion;

    /**
     * Created in the download's onStart, updated in onProgress, then dismissed and set to null in
     * onFinish. The null checks cover progress or finish callbacks that arrive with no dialog
     * showing.
     */
    private ProgressDialog progressDialog;

    public void checkVersion(final VersionBean versionBean) {
        // An update is offered only when the server code is strictly greater than the installed
        // one. For example, server 12 against local 11 starts the flow. 11 against 11, or a null
        // bean, shows the "latest version" toast instead.
        if (versionBean != null && (versionBean.getVersion_code() > AppStateUtils.getVersionCode())) {
            // boostUpdate
            UpdateManager.create(this)
                    .setChecker(new IUpdateChecker() {
                        @Override
                        public void check(ICheckAgent updater, String url) {
                            updater.setInfo("");
                        }
                    })
                    .setUrl("https://app.example/index/getversioncode/getversioncode")
                    .setParser(new IUpdateParser() {
                        @Override
                        public UpdateInfo parse(String json) throws Exception {
                            UpdateInfo info = new UpdateInfo();
                            info.size = versionBean.getSize();
                            // hasUpdate is always true because the version comparison has already
                            // passed. The update cannot be ignored, and whether it is forced comes
                            // from the server.
                            info.hasUpdate = true;
                            info.isIgnorable = false;
                            info.isForce = versionBean.isIs_force();

                            info.versionCode = versionBean.getVersion_code();
                            info.versionName = versionBean.getVersion_name();
                            info.md5 = versionBean.getMd5();
                            info.updateContent = versionBean.getDescribe();
                            info.url = versionBean.getVersion_url();
                            return info;
                        }
                    })
                    .setManual(false)
                    .setPrompter(new IUpdatePrompter() {
                        @Override
                        public void prompt(final IUpdateAgent updateTask) {
                            UpdateInfo info = updateTask.getInfo();
                            String size = Formatter.formatShortFileSize(App.getInstance(), info.size);
                            String msg = String.format("",
                                    info.versionName, size, info.updateContent);
                            UpdateDialog dialog = new UpdateDialog(ApplicationSettingActivity.this, new DialogSelectCallback() {
                                @Override
                                public void onSelect(int position) {
                                    // Selections 0 and 2 start the download; any other selection
                                    // does nothing here.
                                    switch (position) {
                                        case 0:
                                        case 2:
                                            updateTask.update();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            dialog.setDialogTitle("");
                            // A forced update shows only the single confirm button, with a prefix
                            // saying the update is required. An optional update hides that button
                            // and shows the left/right pair. Either way the dialog cannot be
                            // dismissed by Back or an outside touch, so a choice must be made.
                            if (info.isForce) {
                                dialog.setContentText("您需要更新应用才能继续使用\n\n" + msg);
                                dialog.setConfirmText("");
                                dialog.setConfirmVisibility(View.VISIBLE);
                                dialog.setButtonLayoutVisibility(View.GONE);
                            }else{
                                dialog.setContentText(msg);
                                dialog.setRightText("");
                                dialog.setLeftText("");
                                dialog.setConfirmVisibility(View.GONE);
                                dialog.setButtonLayoutVisibility(View.VISIBLE);
                            }
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }
                    })
                    .setNotifyId(998)
                    .setOnDownloadListener(new OnDownloadListener() {
                        @Override
                        public void onStart() {
                            // Horizontal, determinate and not cancelable, so the download dialog
                            // stays up until onFinish dismisses it.
                            progressDialog = new ProgressDialog(ApplicationSettingActivity.this, ProgressDialog.THEME_HOLO_LIGHT);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressDialog.setMessage("");
                            progressDialog.setIndeterminate(false);
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                        }

                        @Override
                        public void onProgress(int progress) {
                            if (progressDialog != null) {
                                progressDialog.setProgress(progress);
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                        }
                    })
                    .check();

        } else {
            TipsToast.makeText(ApplicationSettingActivity.this, "当前版本是最新版本", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Reads versionName for this package. If NameNotFoundException is thrown, the "1.0.0" default
     * is returned.
     */
    public String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo;
        String version = "1.0.0";
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the system's notification setting each time the screen returns. The switch
        // therefore reflects any change made on the settings page it opens.
        boolean isNotificationEnabled = NotificationManagerCompat.from(App.getInstance()).areNotificationsEnabled();
        sb_default.setChecked(isNotificationEnabled);
    }
}
