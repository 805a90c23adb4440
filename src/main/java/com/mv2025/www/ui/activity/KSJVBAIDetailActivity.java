/*
 * Shows the page where a signed-in user picks a software version and requests an activation code,
 * then shares the result to Moments. On creation it sends a condition request. Its reply fills
 * versionList, preselects the first version into tv_version and sizes the intro image. Tapping the
 * version row opens a popup list whose single-choice taps rewrite tv_version; once the terms
 * checkbox is ticked, the get-code tap sends that text with the user token. The code reply stores
 * the share fields and opens the share popup, whose Moments pick builds the share from those
 * fields; rl_blur is shown while either popup is open and hidden when it is dismissed.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.luck.picture.lib.permissions.RxPermissions;
import com.mv2025.www.R;
import com.mv2025.www.adapter.VersionAdapter;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CDKConditionResponse;
import com.mv2025.www.model.GetCDKResponse;
import com.mv2025.www.model.KSJVBAIVersionBean;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.DialHelper;
import com.mv2025.www.utils.DividerItemDecoration;
import com.mv2025.www.utils.ScreenUtils2;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.SharePopupWindow;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the view interface that fills the version popup (getChildView) and as the pick
 * listener of the share popup (pickValue, copyLink).
 */
public class KSJVBAIDetailActivity extends BaseActivity implements CommonPopupWindow.ViewInterface, SharePopupWindow.SharePikerListener {

    @BindView(R.id.tv_download_link)
    TextView tv_download_link;
    @BindView(R.id.tv_handbook_link)
    TextView tv_handbook_link;
    @BindView(R.id.tv_video_link)
    TextView tv_video_link;
    /**
     * Holds the chosen version name; its text, not versionList, is what the code request sends as
     * version_name.
     */
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_clause)
    TextView tv_clause;
    @BindView(R.id.tv_get_CDK)
    TextView tv_get_CDK;
    /**
     * Overlay made visible while the version or share popup is open; each popup's dismiss listener
     * hides it again.
     */
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.tv_select_version)
    TextView tv_select_version;
    @BindView(R.id.iv_first)
    ImageView iv_first;

    private RxPermissions rxPermissions;

    private SharePopupWindow sharePopupWindow;
    private CommonPopupWindow popupWindow;

    /**
     * After the condition reply and after every selection exactly one entry has its select flag
     * set, and the version popup adapter reads those flags.
     */
    private List<KSJVBAIVersionBean> versionList;

    /**
     * These four fields are filled from the latest code reply and read later by the share
     * customize callback, so a share uses whichever reply came last.
     */
    private String shareTitle;
    private String shareContent;
    private String shareImage;
    private String shareUrl;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ksjvbaidetail);
        ButterKnife.bind(this);

        initViews();
        // The condition request starts right after the views are built. versionList stays null
        // until it succeeds, so the version tap opens nothing before then.
        requestCdkCondition();

        // Built here for the three phone rows; clicks can only arrive after onCreate returns, so
        // it is set before any use.
        rxPermissions = new RxPermissions(this);
    }

    /**
     * 初始页面
     */
    private void initViews() {

        BackButtonListener();
        setTitle("视觉检测软件免费获取激活码");

        // 分享弹窗
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.popwindow_moments_share, null);
        // Created once and reused: every successful code reply shows this same popup again.
        sharePopupWindow = new SharePopupWindow(this, layout);
        // Only Moments is shared from here: there is no link to copy.
        sharePopupWindow.setBottomVisible(View.GONE);
        sharePopupWindow.setAnimationStyle(R.style.BottomPopupAnimation);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复亮度
                rl_blur.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 请求激活码条件
     */
    private void requestCdkCondition() {
        Map<String, Object> params = new HashMap<>();
        // The condition request carries only the user token; the reply comes back through
        // onDataSuccess under the tag CDK_CONDITION.
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(MainApi.cdkMessage(params), "CDK_CONDITION");
    }

    @Override
    public void onDataSuccess(String type, Object obj) {
        // Casts the presenter's payload to BaseResponse and hands it on; the tag passed to
        // requestData picks the branch below.
        handleDataSuccess(type, (BaseResponse<Object>) obj);
    }

    public void handleDataSuccess(String type, BaseResponse<Object> message) {
        // Base handling runs first for every reply, before the page reacts to its tag.
        super.onDataSuccess(type, message);
        switch (type) {
            case "CDK_CONDITION":
                // 软件版本信息
                CDKConditionResponse cdkConditionResponse = (CDKConditionResponse) message.getData();

                // 版本信息
                versionList = cdkConditionResponse.getVersion_list();
                // Preselects the first version so tv_version and the adapter's selected row agree
                // before the user opens the list.
                versionList.get(0).setSelect(true);
                tv_version.setText(versionList.get(0).getVersion_name());

                // 按屏幕尺寸缩放图片
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_first.getLayoutParams();
                // Height is the screen height times the reply's image height over 1280: a 1920 px
                // screen and image_height 640 give 1920 × 0.5 = 960 px, while the width is the
                // full screen width.
                lp.height = (int) (ScreenUtils2.getScreenHeight() * (float) (cdkConditionResponse.getImage_height() / 1280.0));
                lp.width = ScreenUtils2.getScreenWidth();
                iv_first.setLayoutParams(lp);

                // 版本介绍图片
                ImageLoader2.with(iv_first).load(cdkConditionResponse.getKsjvbai_image(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
                break;
            case "GET_CDK":
                // 获取激活码
                GetCDKResponse getCDKResponse = (GetCDKResponse) message.getData();
                // 分享link
                shareUrl = getCDKResponse.getShare_url();
                // 分享标题
                shareTitle = getCDKResponse.getShare_title();
                // 分享正文
                shareContent = getCDKResponse.getShare_content();
                // 分享内容图片地址

                shareImage = getCDKResponse.getShare_image();
                // Dims the page behind the share popup; the dismiss listener set in initViews
                // undoes this.
                rl_blur.setVisibility(View.VISIBLE);
                sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                // Set after showing, but picks come from user taps, so the listener is in place
                // before any pickValue call.
                sharePopupWindow.setPikerListener(this);
                break;
        }
    }

    /**
     * Stores the presenter in mPresenter so that every cast of mPresenter to CartPresenter in this
     * class holds.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Delegates to initPresenter, so the value returned and mPresenter are the same CartPresenter
     * instance.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @OnClick({R.id.tv_download_link, R.id.tv_handbook_link, R.id.tv_video_link,
            R.id.tv_select_version, R.id.tv_clause, R.id.tv_get_CDK, R.id.tv_phone01,
            R.id.tv_phone02, R.id.tv_phone03})
    public void onClick(View view) {
        // These three locals are shared by all cases; each case assigns only what it needs.
        Intent intent;
        Observable<Boolean> rs;
        Observer<Boolean> observer;
        switch (view.getId()) {
            case R.id.tv_download_link:
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The link row's own visible text is parsed as the URI to open, so changing that
                // text changes the target.
                intent.setData(Uri.parse(tv_download_link.getText().toString()));
                startActivity(intent);
                break;
            case R.id.tv_handbook_link:
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(tv_handbook_link.getText().toString()));
                startActivity(intent);
                break;
            case R.id.tv_video_link:
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(tv_video_link.getText().toString()));
                startActivity(intent);
                break;
            case R.id.tv_select_version:
                // This guard keeps getChildView from building a list over a null versionList.
                if (versionList == null) {
                    break;
                }
                // 显示版本
                popupWindow = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.version_white_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(this)
                        .setOutsideTouchable(true)
                        .create();
                // This activity was passed to the builder as its view interface, so the list
                // contents come from getChildView.
                popupWindow.showAsDropDown(tv_select_version, 0, 0);
                rl_blur.setVisibility(View.VISIBLE);

                // A new popup and listener are built on every tap, so popupWindow refers to the
                // one most recently opened, which the item click dismisses.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_blur.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.tv_clause:
                // Opens the agreement page, started with the application context rather than this
                // activity.
                intent = new Intent(App.getInstance(), KSJVBAIAgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_get_CDK:
                // The terms checkbox gates the request: when unticked no request is sent and only
                // a tip toast appears.
                if (checkbox.isChecked()) {
                    // 获取激活码
                    Map<String, Object> params = new HashMap<>();
                    params.put("token", App.getInstance().getUserToken());
                    // The version name is read from tv_version, which the CDK_CONDITION branch and
                    // the version popup keep in step with the selected entry; the reply returns
                    // under GET_CDK.
                    params.put("version_name", tv_version.getText().toString());
                    ((CartPresenter) mPresenter).requestData(MainApi.fetchCdkCode(params), "GET_CDK");
                } else {
                    TipsToast.makeText(KSJVBAIDetailActivity.this, "您未同意服务条款，不能获取激活码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_phone01:
                // The permission is requested on each tap, and the observable delivers the grant
                // result to onNext.
                rs = rxPermissions.request(Manifest.permission.CALL_PHONE);
                //先判断是否有权限
                observer = new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        handleCallPermission(aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleCallPermission(Boolean aBoolean) {
                        if (aBoolean) {
                            // The dialog can't be cancelled by back or outside taps; only the
                            // RIGHT button dials, and any other button does nothing here.
                            ConfirmDialog confirmDialog = new ConfirmDialog(KSJVBAIDetailActivity.this, new DialogCallback() {

                                @Override
                                public void callback(DialogButton button) {
                                    switch (button) {
                                        case RIGHT:
                                            // Dials the text of the tapped phone row itself, so
                                            // the number shown on screen is the number called.
                                            DialHelper.dial(((TextView) view).getText().toString());
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            confirmDialog.setConfirmTitle("确认拨打此电话？");
                            confirmDialog.setCancelable(false);
                            confirmDialog.show();
                        } else {
                            // A denied permission shows the call_phone string instead of dialing.
                            Toast.makeText(KSJVBAIDetailActivity.this, getString(R.string.call_phone), Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                rs.subscribe(observer);
                break;
            case R.id.tv_phone02:
                // Same flow as tv_phone01; only the tapped view, and so the dialed number,
                // differs.
                rs = rxPermissions.request(Manifest.permission.CALL_PHONE);
                //先判断是否有权限
                observer = new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        handleCallPermission(aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleCallPermission(Boolean aBoolean) {
                        if (aBoolean) {
                            ConfirmDialog confirmDialog = new ConfirmDialog(KSJVBAIDetailActivity.this, new DialogCallback() {

                                @Override
                                public void callback(DialogButton button) {
                                    switch (button) {
                                        case RIGHT:
                                            DialHelper.dial(((TextView) view).getText().toString());
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            confirmDialog.setConfirmTitle("确认拨打此电话？");
                            confirmDialog.setCancelable(false);
                            confirmDialog.show();
                        } else {
                            Toast.makeText(KSJVBAIDetailActivity.this, getString(R.string.call_phone), Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                rs.subscribe(observer);
                break;
            case R.id.tv_phone03:
                // Same flow as tv_phone01; only the tapped view, and so the dialed number,
                // differs.
                rs = rxPermissions.request(Manifest.permission.CALL_PHONE);
                //先判断是否有权限
                observer = new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        handleCallPermission(aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleCallPermission(Boolean aBoolean) {
                        if (aBoolean) {
                            ConfirmDialog confirmDialog = new ConfirmDialog(KSJVBAIDetailActivity.this, new DialogCallback() {

                                @Override
                                public void callback(DialogButton button) {
                                    switch (button) {
                                        case RIGHT:
                                            DialHelper.dial(((TextView) view).getText().toString());
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            confirmDialog.setConfirmTitle("确认拨打此电话？");
                            confirmDialog.setCancelable(false);
                            confirmDialog.show();
                        } else {
                            Toast.makeText(KSJVBAIDetailActivity.this, getString(R.string.call_phone), Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                rs.subscribe(observer);
                break;
        }
    }

    /**
     * The copy-link row is hidden in initViews, so this is never reached.
     */
    @Override
    public void copyLink() {
    }

    @Override
    public void pickValue(String value) {
        // Only the Moments key is handled; any other value is ignored.
        switch (value) {
            case "Moments":
                shareToPlatform(WechatMoments.NAME);
                break;
        }
    }

    private void shareToPlatform(String platform) {

        // A fresh share object per pick; the callbacks below report cancel, success or failure
        // with a toast.
        OnekeyShare oks = new OnekeyShare();
        //指定要分享的平台名称
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onCancel(Platform arg0, int arg1) {
                TipsToast.makeText(KSJVBAIDetailActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                TipsToast.makeText(KSJVBAIDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                TipsToast.makeText(KSJVBAIDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }
        });

        // 分享平台自定义
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Fills the share only for the Moments platform, using the fields stored by the
                // last GET_CDK reply; other platforms are left unchanged.
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(4);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                }
            }
        });

        // 启动分享
        oks.show(this);
    }

    /**
     * Fills the version popup with a vertical list over versionList with divider lines, a height
     * capped at four rows and a click handler that keeps one selection.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.version_white_layout:
                RecyclerView recycleView = view.findViewById(R.id.recycle_view);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayout.VERTICAL);
                recycleView.setLayoutManager(layoutManager);
                // The adapter gets this same versionList, so the selection flags changed below
                // show once notifyDataSetChanged runs.
                final VersionAdapter versionAdapter = new VersionAdapter(this, versionList);
                recycleView.setAdapter(versionAdapter);

                recycleView.addItemDecoration(new DividerItemDecoration(this,
                        0,
                        getResources().getDimensionPixelOffset(R.dimen.y1),
                        getResources().getColor(R.color.line_color)));

                // 设置滚动条样式
                if (versionList.size() > 4) {
                    // A scrollbar appears only when there are more than four rows, since the
                    // height below caps the visible list at four.
                    recycleView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    recycleView.setScrollBarSize(0);
                }

                // 固定recycler view高度
                ViewGroup.LayoutParams lp = recycleView.getLayoutParams();
                if (versionList.size() > 4) {
                    // Caps the list at four rows plus one pixel per gap between them: with y50 =
                    // 100 px, six versions give 4 × 100 + 3 = 403 px.
                    lp.height = 4 * getResources().getDimensionPixelOffset(R.dimen.y50) + 3;
                } else {
                    // Fits the list to its rows plus one pixel per gap: three versions give 3 ×
                    // 100 + 2 = 302 px with y50 = 100 px.
                    lp.height = versionList.size() * getResources().getDimensionPixelOffset(R.dimen.y50) + (versionList.size() - 1);
                }
                recycleView.setLayoutParams(lp);

                versionAdapter.setListener(new VersionAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // 已选中的版本不处理
                        if (versionList.get(position).isSelect()) {
                            // Tapping the version already selected changes nothing and leaves the
                            // popup open.
                            return;
                        }

                        // Sets the tapped entry and clears all others, so exactly one stays
                        // selected, and copies its name into tv_version for the next code request.
                        for (int i = 0; i < versionList.size(); i++) {
                            if (position == i) {
                                // 选择的版本
                                versionList.get(position).setSelect(true);
                                tv_version.setText(versionList.get(position).getVersion_name());
                            } else {
                                // 其他版本取消选中
                                versionList.get(i).setSelect(false);
                            }
                        }
                        versionAdapter.notifyDataSetChanged();
                        // Dismissing fires the listener set in onClick, which hides rl_blur.
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }
}
