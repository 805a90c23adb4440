/*
 * Provides the form for publishing a demand: theme, rich-text content, contact phone, price, end
 * date, industry label, location, role and one optional video. onCreate reads any saved draft JSON
 * from preferences, sets up the views, listeners and date picker, and requests the industry list.
 * The INDUSTRY_LIST response then fills the form either from the user's profile or from the draft.
 * On commit, a selected video is first uploaded asynchronously through the app's OSS client, whose
 * success callback hands the object path to messageHandler, which calls submitNeed; without a
 * video, submitNeed is called directly. The RELEASE_NEED response clears the draft and opens the
 * detail screen, while both back paths offer to discard or save the form as a draft.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.mv2025.www.R;
import com.mv2025.www.adapter.IndustryAdapter;
import com.mv2025.www.api.ApplicationApi;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.DateTimePicker;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseNeedRefreshEvent;
import com.mv2025.www.model.IndustryBean;
import com.mv2025.www.model.IndustryListResponse;
import com.mv2025.www.model.NeedSavaJsonBean;
import com.mv2025.www.model.ReleaseCaseNeedResponse;
import com.mv2025.www.model.RichEditorEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.SaveConfirmDialog;
import com.mv2025.www.utils.DividerItemDecoration;
import com.mv2025.www.utils.FileUtils;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.CityPickerPopWindow;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.XEditText;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.mv2025.www.view.TipsToast;

/**
 * The city picker reports its choice through pickValue, and the industry popup is filled through
 * getChildView, because this activity is passed to both as the listener.
 */
public class ReleaseNeedActivity extends BaseActivity implements
    CityPickerPopWindow.CityPickListener,
    CommonPopupWindow.ViewInterface { @BindView(R.id.tv_merchant) TextView tv_merchant;
    @BindView(R.id.tv_person) TextView tv_person;
    @BindView(R.id.commit) TextView commit;
    @BindView(R.id.container) RelativeLayout container;
    @BindView(R.id.title_right) TextView title_right;
    @BindView(R.id.et_theme) EditText et_theme;
    @BindView(R.id.editor) RichEditor editor;
    @BindView(R.id.et_phone) XEditText et_phone;
    @BindView(R.id.btn_select_video) Button btn_select_video;
    @BindView(R.id.player) StandardGSYVideoPlayer player;
    @BindView(R.id.ll_type) LinearLayout ll_type;
    @BindView(R.id.et_money) EditText et_money;
    @BindView(R.id.tv_over_time) TextView tv_over_time;
    @BindView(R.id.rl_commit) RelativeLayout rl_commit;
    @BindView(R.id.tv_label) TextView tv_label;
    @BindView(R.id.rl_expand) RelativeLayout rl_expand;
    @BindView(R.id.iv_video_placeholder) ImageView iv_video_placeholder;
    /**
     * Drawn to the left of title_right, the location text, with x8 padding set in initViews.
     */
    @BindDrawable(R.mipmap.loacation_big) Drawable location;
    @BindView(R.id.iv_arrow) ImageView iv_arrow;
    @BindView(R.id.rl_blur) RelativeLayout rl_blur;
    /**
     * province, city and district come from the user profile, the restored draft or pickValue.
     * submitNeed sends them only when title_right does not show "暂无".
     */
    private CityPickerPopWindow cityPicker;
    private String province;
    private String city;
    private String district;
    /**
     * Selected videos. The draft or the picker result replaces the whole list. It is passed back
     * to the picker as the preselection, and its emptiness counts in both empty-form checks on
     * back.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private int pictureStyleRes;
    /**
     * The picker is configured for a single video, so at most one entry is expected in
     * selectedMedia.
     */
    private int maxSelectNum = 1;
    private int selectMediaType = PictureMimeType.ofVideo();
    private OrientationUtils orientationUtils;
    private List<IndustryBean> industryList;
    /**
     * The code never reassigns this, so without a draft the first industry in the list is
     * preselected.
     */
    private int selectedIndustryIndex = 0;
    private CommonPopupWindow industryPopup;
    /**
     * The id sent as industry_label_id. It is set from the default item, the draft or a tap in the
     * industry popup, and it stays null until one of these runs.
     */
    private String industryLabelId;
    private DateTimePicker overTimePicker;
    private ProgressDialog uploadProgressDialog;
    /**
     * The remote key of the uploaded video, built at commit and also used in the OSS callback
     * variables.
     */
    String videoObjectKey;
    private GSYVideoOptionBuilder videoOptionBuilder;
    /**
     * Set only once the player reports onPrepared. It gates rotation handling in
     * onConfigurationChanged and the player release in onDestroy.
     */
    private boolean videoStarted;
    /**
     * The raw draft JSON read in onCreate. An empty string selects the profile-defaults branch of
     * the INDUSTRY_LIST response.
     */
    private String savedNeedJson = "";
    private boolean paused;
    /**
     * Sent as the role parameter. initViews switches it to "merchant" for business accounts, and
     * the tv_person and tv_merchant buttons toggle it.
     */
    private String role = "person";
    /**
     * Created on the thread that constructs the activity, so handleMessage runs on the UI thread
     * even though the OSS callbacks do not. onDestroy nulls it, which is why the upload callbacks
     * check for null.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 3 is handled; its obj is the uploaded video path, "/" plus the
            // object key.
            if (msg.what == 3) { //提交发布案例&案例需求
                submitNeed((String) msg.obj);
            }
        }
    };

    /**
     * Builds the publish request from the current field values and sends it under the RELEASE_NEED
     * tag. Location fields are blank when the title shows "暂无". video_url and duration are added
     * only for a video entry whose file still exists; a missing file shows an error and returns
     * before any request is made. For example, after an upload of key K, videoUrl is "/K".
     */
    private void submitNeed(String videoUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        if (title_right.getText().toString().equals("暂无")) {
            params.put("province", "");
            params.put("city", "");
            params.put("district", "");
        } else {
            params.put("province", province);
            params.put("city", city);
            params.put("district", district);
        }
        params.put("industry_label_id", industryLabelId);
        params.put("theme", et_theme.getText().toString().trim());
        params.put("demand_content", editor.getHtml());
        params.put("user_phone", et_phone.getText().toString().trim());
        params.put("price", et_money.getText().toString().trim());
        params.put("over_time", tv_over_time.getText().toString());
        params.put("role", role); //person 个人，merchant 商家
        // With no video selected this loop adds nothing, so the demand is sent without video_url
        // or duration.
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (PictureMimeType.isVideo(selectedMedia.get(i).getPictureType())) {
                File videoFile = new File(selectedMedia.get(i).getPath());
                if (FileUtils.fileExists(videoFile)) {
                    params.put("video_url", videoUrl);
                    params.put("duration", selectedMedia.get(i).getDuration() + "");
                } else {
                    ((CartPresenter) mPresenter).showErrorTip("视频文件不存在");
                    return;
                }
            }
        }
        ((CartPresenter) mPresenter).requestData(ApplicationApi.publishDemand(params), "RELEASE_NEED");
    }

    /**
     * Sets the title and location icon, creates the city picker, picks the role row from the
     * account status, and configures the video player with its rotation helper.
     */
    private void initViews() {
        setTitle(getResources().getString(R.string.release_need));
        title_right.setCompoundDrawablesWithIntrinsicBounds(location, null, null, null);
        int padding = getResources().getDimensionPixelOffset(R.dimen.x8);
        title_right.setCompoundDrawablePadding(padding);

        cityPicker = new CityPickerPopWindow(this);
        // rl_blur is shown when a popup opens and hidden here on dismiss, so it never stays over
        // the form.
        cityPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
        setSwipeBackEnable(false);
        // Business status 2 or 4 shows the person/merchant choice and starts the role at merchant.
        // Every other status hides it and leaves role as "person".
        if (App.getInstance().getSessionManager().getUser().getBusiness_status() == 2 ||
            App.getInstance().getSessionManager().getUser().getBusiness_status() == 4) {
            ll_type.setVisibility(View.VISIBLE); //设置为可见
            role = "merchant";
        } else {
            ll_type.setVisibility(View.GONE);
        }
        //隐藏标题和返回键
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, player);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        // The builder is kept in a field because the draft branch of handleResponse reuses it with
        // setUrl to load the saved video into the same player.
        videoOptionBuilder = new GSYVideoOptionBuilder();
        videoOptionBuilder.setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setCacheWithPlay(false)
            .setVideoTitle("")
            .setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    orientationUtils.setEnable(true);  //开始播放了才能旋转和全屏
                    videoStarted = true;
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    if (orientationUtils != null) {
                        //返回正常
                        orientationUtils.backToProtVideo();
                    }
                }
            })
            .setLockClickListener(new LockClickListener() {
                @Override
                public void onClick(View view, boolean lock) {
                    if (orientationUtils != null) {
                        //配合下方的onConfigurationChanged
                        orientationUtils.setEnable(!lock);
                    }
                }
            }).build(player);
        //设置全屏按键功能,这是使用的是选择屏幕
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                player.startWindowFullscreen(ReleaseNeedActivity.this, true, true);
            }
        });
    }

    private void initListeners() {
        // A horizontal, non-cancelable progress dialog shows upload percent. Only the upload
        // callbacks dismiss it, so the user cannot close it while the upload runs.
        uploadProgressDialog = new ProgressDialog(this, 3);
        uploadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        uploadProgressDialog.setMessage("视频上传...");
        uploadProgressDialog.setIndeterminate(false);
        uploadProgressDialog.setCancelable(false);

        // While the soft keyboard is open the commit bar is hidden, so it does not sit above the
        // keyboard.
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int keyboardSize) {
                rl_commit.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide(int keyboardSize) {
                rl_commit.setVisibility(View.VISIBLE);
            }
        });

        // The phone field is prefilled with the account phone and the cursor placed at its end.
        // refreshCommitButton then sets the initial button state, with the other required fields
        // still empty.
        et_phone.setHasNoSeparator(true);
        et_phone.setText(App.getInstance().getSessionManager().getUserPhone());
        et_phone.setSelection(App.getInstance().getSessionManager().getUserPhone().length());
        refreshCommitButton();

        // Each field watcher re-checks the commit button after every edit. Only afterTextChanged
        // does work.
        et_theme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshCommitButton();

            }
        });

        editor.setEditorFontSize(14);
        editor.setEditorFontColor(getResources().getColor(R.color.text_black_color));
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder("请编辑内容");
        // Typing inline is turned off. Content is edited on the rich_editor screen opened by
        // ll_editor or rl_editor and comes back through the RichEditorEvent subscriber.
        editor.setInputEnabled(false);
        editor.setBackgroundColor(getResources().getColor(R.color.transparent));
        // This listener keeps the commit button in step when setHtml changes the content.
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                refreshCommitButton();
            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshCommitButton();
            }
        });

        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshCommitButton();
            }
        });
    }

    /**
     * The end-date picker runs from the current minute up to a fixed upper bound, with the time
     * column hidden and no wrap-around. Only the date half of the chosen value is kept: a value in
     * "yyyy-MM-dd HH:mm" form is split on the space to "yyyy-MM-dd".
     */
    private void initOverTimePicker() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis()); //获取当前时间
        String nowTime = formatter.format(curDate);
        overTimePicker = new DateTimePicker(this, new DateTimePicker.OnDateTimeSelectListener() {
            @Override
            public void onDateTimeSelected(String dateTime) {
                tv_over_time.setText(dateTime.split(" ")[0]);
                refreshCommitButton();
            }
        }, nowTime, "2030-01-01 00:00");
        overTimePicker.setShowTime(false);
        overTimePicker.setLoop(false);
    }

    /**
     * Requests the industry labels with the user token. The reply arrives under INDUSTRY_LIST and
     * is also what triggers restoring the form.
     */
    private void loadIndustryList() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(MainApi.industryLabelList(params), "INDUSTRY_LIST");
    }

    /**
     * Opens the gallery and camera for videos only, in single selection, capped at 60 seconds for
     * both picking and recording. The current selection is preselected. The result comes back
     * through onActivityResult with CHOOSE_REQUEST.
     */
    private void openVideoPicker() {
        PictureSelector.create(ReleaseNeedActivity.this)
            .openGallery(selectMediaType)
            .theme(pictureStyleRes)
            .maxSelectNum(maxSelectNum)
            .minSelectNum(1)
            .imageSpanCount(4)
            .selectionMode(PictureConfig.SINGLE)
            .previewImage(false)
            .previewVideo(true)
            .enablePreviewAudio(true)
            .isCamera(true)
            .isZoomAnim(true)
            .enableCrop(false)
            .compress(true)
            .synOrAsy(true)
            .glideOverride(160, 160)
            .withAspectRatio(1, 1)
            .hideBottomControls(false)
            .isGif(false)
            .freeStyleCropEnabled(true)
            .circleDimmedLayer(false)
            .showCropFrame(true)
            .showCropGrid(true)
            .openClickSound(false)
            .selectionMedia(selectedMedia)
            .videoMaxSecond(60)
            .minimumCompressSize(100)
            .recordVideoSecond(60)
            .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * The button is enabled only when theme, editor content, phone, price and end date are all
     * non-blank. Video, location and industry are not checked here. Focusable, enabled and
     * clickable are switched together, along with grey or theme colouring.
     */
    private void refreshCommitButton() {
        if (et_theme.getText().toString().trim().equals("") ||
            StringUtils.isBlank(editor.getHtml()) ||
            (et_phone.getText().toString().trim().equals("")) ||
            et_money.getText().toString().trim().equals("") || tv_over_time.getText().toString().equals("")) {
            commit.setBackgroundResource(R.color.line_color);
            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
            commit.setFocusable(false);
            commit.setEnabled(false);
            commit.setClickable(false);
        } else {
            commit.setBackgroundResource(R.color.theme_color);
            commit.setTextColor(getResources().getColor(R.color.white_color));
            commit.setFocusable(true);
            commit.setEnabled(true);
            commit.setClickable(true);
        }
    }

    /**
     * Receives the HTML written on the rich_editor screen, delivered on the main thread because it
     * touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RichEditorEvent event) {
        editor.setHtml(event.getHtml());
        refreshCommitButton();
    }

    /**
     * Stores the presenter in mPresenter, which every CartPresenter cast in this class relies on,
     * and returns it for createPresenter.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Handles successful replies by tag. INDUSTRY_LIST stores the list and fills the form, while
     * RELEASE_NEED finishes the publish flow.
     */
    public void handleResponse(String tag, BaseResponse<Object> data) {
        super.onDataSuccess(tag, data);
        switch (tag) {
            case "INDUSTRY_LIST":
                industryList = ((IndustryListResponse) data.getData()).getIndustry_list();
                // No draft: the location comes from the profile address and the industry at
                // selectedIndustryIndex is checked, shown and used as the label id.
                if (savedNeedJson.equals("")) {
                    setTitleRight(App.getInstance().getSessionManager().getUser().getAddress());
                    industryList.get(selectedIndustryIndex).setCheck(true);
                    tv_label.setText(industryList.get(selectedIndustryIndex).getIndustry_name());
                    industryLabelId = industryList.get(selectedIndustryIndex).getIndustry_label_id();
                    province = App.getInstance().getSessionManager().getUser().getProvince();
                    city = App.getInstance().getSessionManager().getUser().getCity();
                    district = App.getInstance().getSessionManager().getUser().getDistrict();
                } else { //读取本地保存的配置信息
                    // Draft branch: the saved label id is searched in the fresh list. If no item
                    // matches, dIndex stays -1, nothing is checked and tv_label is unchanged, but
                    // industryLabelId still holds the saved id.
                    NeedSavaJsonBean needSavaJsonBean = JsonUtils.parseObject(savedNeedJson, NeedSavaJsonBean.class);
                    industryLabelId = needSavaJsonBean.getIndustry_label_id();
                    int dIndex = -1;
                    for (int i = 0; i < industryList.size(); i++) {
                        if (industryList.get(i).getIndustry_label_id().equals(industryLabelId)) {
                            dIndex = i;
                            break;
                        }
                    }
                    if (dIndex != -1) {
                        industryList.get(dIndex).setCheck(true);
                        tv_label.setText(industryList.get(dIndex).getIndustry_name());
                    }
                    et_theme.setText(needSavaJsonBean.getTheme());
                    et_theme.setSelection(needSavaJsonBean.getTheme().length());
                    editor.setHtml(needSavaJsonBean.getDescribe());
                    et_money.setText(needSavaJsonBean.getMoney());
                    et_money.setSelection(needSavaJsonBean.getMoney().length());
                    tv_over_time.setText(needSavaJsonBean.getOverTime());
                    et_phone.setText(needSavaJsonBean.getPhone());
                    et_phone.setSelection(needSavaJsonBean.getPhone().length());
                    et_theme.requestFocus();

                    // The saved media list replaces selectedMedia. Its first path is loaded into
                    // the player through the builder, without the startPlayLogic call used after a
                    // fresh pick.
                    selectedMedia = needSavaJsonBean.getSelectNeedList();
                    if (!selectedMedia.isEmpty()) {
                        iv_video_placeholder.setVisibility(View.GONE);
                        Uri uri = Uri.fromFile(new File(selectedMedia.get(0).getPath()));
                        videoOptionBuilder
                            .setUrl(uri.toString())
                            .build(player);
                    } else {
                        iv_video_placeholder.setVisibility(View.VISIBLE);
                    }
                    province = needSavaJsonBean.getProvince();
                    city = needSavaJsonBean.getCity();
                    district = needSavaJsonBean.getDistrict();
                    setTitleRight(needSavaJsonBean.getAddress());
                    // Run last so the button reflects every restored field.
                    refreshCommitButton();
                }
                break;

            case "RELEASE_NEED":
                ReleaseCaseNeedResponse publishDemandResponse = (ReleaseCaseNeedResponse) data.getData();
                ((CartPresenter) mPresenter).showSuccessTip("需求发布成功");
                // After a successful publish the draft is cleared, so the next visit starts empty.
                // CaseNeedRefreshEvent is broadcast, and the detail screen opens with need_id set
                // from the response's application_id before this screen finishes.
                PreferenceHelper.putPreference(this, "NEED_SAVE_JSON", "");
                EventBus.getDefault().post(new CaseNeedRefreshEvent());
                Bundle b = new Bundle();
                b.putString("need_id", publishDemandResponse.getApplication_id());
                Router.build("mv2025://need_detail").with(b).navigate(App.getInstance());
                finish();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Called by CommonPopupWindow with the inflated popup layout. It fills the industry list and
     * sizes it so that at most four rows show.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.follow_friend_white_layout) {
            RecyclerView recycleView = (RecyclerView) view.findViewById(R.id.recycle_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycleView.setLayoutManager(linearLayoutManager);
            IndustryAdapter adapter = new IndustryAdapter(this, industryList);
            recycleView.setAdapter(adapter);
            DividerItemDecoration divider = new DividerItemDecoration(
                this, 0,
                getResources().getDimensionPixelOffset(R.dimen.y1),
                getResources().getColor(R.color.line_color));
            recycleView.addItemDecoration(divider);

            // A scrollbar appears only when more than four industries make the list scroll.
            if (industryList.size() > 4) {
                recycleView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
            } else {
                recycleView.setScrollBarSize(0);
            }
            ViewGroup.LayoutParams params = recycleView.getLayoutParams();
            // Height is one y80 row per item, capped at four, plus one pixel per gap between rows.
            // For example, 3 items give 3*y80 + 2 and 6 items give 4*y80 + 3.
            if (industryList.size() > 4) {
                params.height = getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3;
            } else {
                params.height = getResources().getDimensionPixelOffset(R.dimen.y80) * industryList.size() + (industryList.size() - 1);
            }
            recycleView.setLayoutParams(params);
            adapter.setListener(new IndustryAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Tapping the item that is already checked does nothing and leaves the popup
                    // open.
                    if (industryList.get(position).isCheck()) {
                        return;
                    }
                    // Checks only the tapped item and clears all others, so exactly one industry
                    // is checked before the popup dismisses.
                    for (int i = 0; i < industryList.size(); i++) {
                        if (position == i) {
                            industryList.get(position).setCheck(true);
                            tv_label.setText(industryList.get(position).getIndustry_name());
                            industryLabelId = industryList.get(position).getIndustry_label_id();
                        } else {
                            industryList.get(i).setCheck(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    industryPopup.dismiss();
                }
            });
        }
    }

    /**
     * Acts only on RESULT_OK for the picker request and ignores cancelled picks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        selectedMedia = PictureSelector.obtainMultipleResult(data);
                        String fileName = FileUtils.getFileNameWithoutExtension(selectedMedia.get(0).getPath());
                        // The picked file's base name is checked with the two FileUtils patterns.
                        // A match shows a toast instead of loading the video.
                        if (FileUtils.matchesRegex(fileName) || FileUtils.containsPattern(fileName)) {
                            TipsToast.makeText(this, "文件名不可以包含中文或特殊字符", Toast.LENGTH_SHORT).show();
                        } else {
                            iv_video_placeholder.setVisibility(View.GONE);
                            // The player gets a file URI of the local video and starts playing at
                            // once. onPrepared then enables rotation.
                            Uri uri = Uri.fromFile(new File(selectedMedia.get(0).getPath()));
                            //uri是本地视频的Uri
                            player.setUp(uri.toString(), false, "视频");
                            player.startPlayLogic();
                            refreshCommitButton();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * The player first returns to portrait, and a back press that leaves window full screen stops
     * there. Otherwise an empty form closes directly and a non-empty one asks whether to keep a
     * draft.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        // The phone field is left out of this emptiness check because it is prefilled from the
        // account.
        if (et_theme.getText().toString().trim().equals("") &&
            StringUtils.isBlank(editor.getHtml()) &&
            selectedMedia.isEmpty() &&
            et_money.getText().toString().trim().equals("") && tv_over_time.getText().toString().equals("")) {
            super.onBackPressed();
        } else {
            // LEFT discards by writing an empty draft, and RIGHT saves every field, including the
            // media list and location, as JSON under NEED_SAVE_JSON. Both then complete the back
            // press.
            new SaveConfirmDialog(this, new DialogCallback() {
                @Override
                public void callback(DialogButton button) {
                    switch (button) {
                        case LEFT:
                            PreferenceHelper.putPreference(ReleaseNeedActivity.this, "NEED_SAVE_JSON", "");
                            ReleaseNeedActivity.super.onBackPressed();
                            break;
                        case RIGHT:
                            NeedSavaJsonBean needSavaJsonBean = new NeedSavaJsonBean(
                                industryLabelId, et_theme.getText().toString().trim(),
                                editor.getHtml(), selectedMedia, et_money.getText().toString().trim(),
                                tv_over_time.getText().toString(), et_phone.getText().toString().trim(),
                                title_right.getText().toString(), province, city, district
                            );
                            String json = JsonUtils.toJson(needSavaJsonBean);
                            PreferenceHelper.putPreference(ReleaseNeedActivity.this, "NEED_SAVE_JSON", json);
                            ReleaseNeedActivity.super.onBackPressed();
                            break;
                    }
                }
            }).show();
        }
    }

    /**
     * Single handler for all ButterKnife-bound clicks, dispatched by view id.
     */
    @OnClick ({R.id.ll_editor, R.id.rl_editor, R.id.commit, R.id.title_back, R.id.rl_title_right, R.id.tv_over_time, R.id.rl_expand, R.id.iv_video_placeholder, R.id.btn_select_video, R.id.tv_merchant, R.id.tv_person})
    public void onClick(View v) {
        Bundle b;
        switch (v.getId()) {
            case R.id.tv_person:
                // Pressing the role that is already active returns early, so backgrounds are
                // repainted only on an actual change.
                if (role.equals("person")) {
                    return;
                }
                role = "person";
                tv_person.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                tv_merchant.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                break;
            case R.id.tv_merchant:
                if (role.equals("merchant")) {
                    return;
                }
                role = "merchant";
                tv_merchant.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                tv_person.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                break;
            case R.id.btn_select_video:
            case R.id.iv_video_placeholder:
                openVideoPicker();
                break;
            // The title back button repeats the onBackPressed empty check but calls finish. In the
            // dialog, any button other than LEFT or RIGHT returns without finishing.
            case R.id.title_back:
                hideKeyboard();
                if (et_theme.getText().toString().trim().equals("") &&
                    StringUtils.isBlank(editor.getHtml()) &&
                    selectedMedia.isEmpty() &&
                    et_money.getText().toString().trim().equals("") && tv_over_time.getText().toString().equals("")) {
                    finish();
                    break;
                }
                new SaveConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        switch (button) {
                            case LEFT:
                                PreferenceHelper.putPreference(ReleaseNeedActivity.this, "NEED_SAVE_JSON", "");
                                break;
                            case RIGHT:
                                NeedSavaJsonBean needSavaJsonBean = new NeedSavaJsonBean(industryLabelId, et_theme.getText().toString().trim(),
                                    editor.getHtml(), selectedMedia, et_money.getText().toString().trim(),
                                    tv_over_time.getText().toString(), et_phone.getText().toString().trim(), title_right.getText().toString(),
                                    province, city, district);
                                String json = JsonUtils.toJson(needSavaJsonBean);
                                PreferenceHelper.putPreference(ReleaseNeedActivity.this, "NEED_SAVE_JSON", json);
                                break;
                            default:
                                return;
                        }
                        ReleaseNeedActivity.this.finish();
                    }
                }).show();
                break;
            case R.id.rl_title_right:
                // Shows the dim layer, opens the city picker over container and hides the
                // keyboard. The pick comes back through pickValue.
                rl_blur.setVisibility(View.VISIBLE);
                cityPicker.showPopupWindow(container);
                cityPicker.setCityPickListener(this);
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.rl_expand:
                // industryList stays null until the INDUSTRY_LIST reply, so taps before then are
                // ignored.
                if (industryList == null) {
                    break;
                }
                // A new popup is built on each tap. setViewOnclickListener(this) makes it call
                // getChildView to fill the list.
                industryPopup = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.follow_friend_white_layout)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .create();
                // 设置弹窗位置
                industryPopup.showAsDropDown(iv_arrow, -getResources().getDimensionPixelOffset(R.dimen.x330), getResources().getDimensionPixelOffset(R.dimen.y32));
                rl_blur.setVisibility(View.VISIBLE);
                industryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_blur.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.ll_editor:
            case R.id.rl_editor:
                // The rich_editor screen receives the type "demand" and the current HTML, and
                // sends its result back as a RichEditorEvent.
                b = new Bundle();
                b.putString("type", "demand");
                b.putString("html", editor.getHtml());
                Router.build("mv2025://rich_editor").with(b).navigate(App.getInstance());
                break;
            case R.id.commit:
                //找到已经选中的视频文件（因为只能选择一个）
                File videoFile = null;
                // Only the first video entry is uploaded. With no video, the else branch below
                // publishes directly.
                for (int i = 0; i < selectedMedia.size(); i++) {
                    if (PictureMimeType.isVideo(selectedMedia.get(i).getPictureType())) {
                        videoFile = new File(selectedMedia.get(i).getPath());
                        break;
                    }
                }
                if (videoFile != null) {
                    if (FileUtils.fileExists(videoFile)) {
                        uploadProgressDialog.show();
                        // Without an explicit locale, the timestamp follows the device default.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                        Date curDate = new Date(System.currentTimeMillis());
                        String time = formatter.format(curDate);
                        String fileSuffix = FileUtils.getFileExtension(videoFile);
                        // Key layout: remotePathPrefix + "demand_" + 17 timestamp digits + "." +
                        // the file extension, for example prefix + "demand_<17 digits>.mp4".
                        videoObjectKey = AppConfig.remotePathPrefix + "demand_" + time + "." + fileSuffix;
                        // The object key is built from a full timestamp down to the millisecond,
                        // "yyyyMMddHHmmssSSS".
                        com.alibaba.sdk.android.oss.model.PutObjectRequest put = new PutObjectRequest("your-bucket-name", videoObjectKey, videoFile.getPath());
                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                uploadProgressDialog.setMax(100);
                                // Progress is a whole percent: 2,500,000 of 10,000,000 bytes gives
                                // (int) 25.0 = 25.
                                uploadProgressDialog.setProgress((int) (currentSize * 100.0 / (1.0 * totalSize)));
                            }
                        });
                        //回调参数
                        HashMap<String, String> callbakParams =
                            new HashMap<String, String>() {
                                {
                                    put("callbackUrl", "https://www.demand-platform.example/index/General/ossCallBack");
                                    // callbackHost根据region不同而变化
                                    put("callbackHost", "oss-cn-beijing.aliyuncs.com");
                                    put("callbackBodyType", "application/json");
                                    put("callbackBody", "{\"mimeType\":${mimeType},\"size\":${size},\"token\":${x:var1},\"video_url\":${x:var2}}");
                                }
                            };
                        put.setCallbackParam(callbakParams);
                        //自定义变量
                        HashMap<String, String> callBackVars = new HashMap<String, String>(){
                            {
                                put("x:var1", App.getInstance().getUserToken());
                                put("x:var2", "/" + videoObjectKey);
                            }};
                        put.setCallbackVars(callBackVars);

                        // The upload runs asynchronously. On success the object path goes to
                        // messageHandler with code 3, so submitNeed runs on the UI thread.
                        App.getInstance().ossClient.asyncPutObject(put, new OSSCompletedCallback<com.alibaba.sdk.android.oss.model.PutObjectRequest, com.alibaba.sdk.android.oss.model.PutObjectResult>() {
                            @Override
                            public void onSuccess(com.alibaba.sdk.android.oss.model.PutObjectRequest request, com.alibaba.sdk.android.oss.model.PutObjectResult result) {
                                uploadProgressDialog.dismiss();
                                Message message = new Message();
                                message.what = 3;
                                message.obj = "/" + request.getObjectKey();
                                Handler handler = messageHandler;
                                // A null handler means onDestroy has already run, so the publish
                                // step is dropped.
                                if (handler != null) {
                                    handler.sendMessage(message);
                                }
                            }

                            @Override
                            public void onFailure(com.alibaba.sdk.android.oss.model.PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                uploadProgressDialog.dismiss();
                                // This runs off the main thread too, so the tips are handed to
                                // messageHandler.
                                Handler handler = messageHandler;
                                if (handler == null) {
                                    return;
                                }
                                // Both exceptions may be present, so both checks run and each can
                                // show its own tip.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 请求异常。
                                        if (clientExcepion != null) {
                                            // 本地异常，如网络异常等。
                                            clientExcepion.printStackTrace();
                                            ((CartPresenter) mPresenter).showErrorTip("网络异常");
                                        }
                                        if (serviceException != null) {
                                            // 服务异常。
                                            ((CartPresenter) mPresenter).showErrorTip("视频上传失败，ErrorCode:" + serviceException.getErrorCode() + "\nRawMessage:" + serviceException.getRawMessage());
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        ((CartPresenter) mPresenter).showErrorTip("视频文件不存在");
                    }
                } else {
                    // Without a video the demand is published at once with an empty video URL.
                    submitNeed("");
                }
                break;
            case R.id.tv_over_time:
                // The picker opens on today's date when no end date is set, otherwise on the
                // chosen one, which is already in "yyyy-MM-dd" form.
                if (tv_over_time.getText().toString().equals("")) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    Date curDate = new Date(System.currentTimeMillis()); //获取当前时间
                    String nowTime = formatter.format(curDate);
                    overTimePicker.show(nowTime.split(" ")[0]);
                } else {
                    overTimePicker.show(tv_over_time.getText().toString());
                }
                break;
        }
    }

    /**
     * Screen rotation is forwarded to the player only after playback has started and while the
     * activity is not paused.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (videoStarted && !paused) {
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Binds the views, reads the draft before the industry request whose reply uses it, and
     * registers with EventBus once. It requests storage permission, clearing the picker's cache
     * directory if granted, then runs setup in an order where listeners and the date picker come
     * after the views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_need);
        ButterKnife.bind(this);
        pictureStyleRes = R.style.picture_white_style;
        savedNeedJson = (String) PreferenceHelper.getPreference(this, "NEED_SAVE_JSON", "");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(ReleaseNeedActivity.this);
                } else {
                    Toast.makeText(ReleaseNeedActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        initViews();
        loadIndustryList();
        initListeners();
        initOverTimePicker();
    }

    /**
     * No RELEASE_NEED-specific handling exists beyond the base class failure handling.
     */
    @Override
    public void onDataFailed(String tag, String errorMsg, int statusCode) {
        super.onDataFailed(tag, errorMsg, statusCode);
        switch (tag) {
            case "RELEASE_NEED":

                break;
        }
    }

    /**
     * Every success reply is cast to BaseResponse and routed through handleResponse.
     */
    @Override
    public void onDataSuccess(String tag, Object data) {
        handleResponse(tag, (BaseResponse <Object>) data);
    }

    /**
     * Releases the player only if it ever started. Clearing and nulling messageHandler drops a
     * pending publish message and makes late upload callbacks skip it. EventBus is unregistered at
     * the end.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoStarted) {
            player.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The video pauses with the activity, and paused blocks rotation handling until onResume
     * clears it.
     */
    @Override
    public void onPause() {
        player.getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }

    /**
     * Stores the picked region and shows a short label. When province equals city, as in a
     * province-level city, city + district is shown, for example "X", "X", "Y" gives "XY".
     * Otherwise province + city is shown.
     */
    @Override
    public void pickValue(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
        if (province.equals(city)) {
            title_right.setText(city + district);
        } else {
            title_right.setText(province + city);
        }
    }
}
