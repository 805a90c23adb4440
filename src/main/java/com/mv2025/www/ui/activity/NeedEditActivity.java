/*
 * Edits a previously published demand. On create it requests the industry label list, and only
 * when that arrives does it request the demand's detail, so the label can be matched and
 * pre-checked. The detail fills the form and is kept in needDetail as a snapshot.
 * refreshCommitState and hasUnsavedChanges compare the live form against that snapshot to decide
 * the commit button's state and label, and whether leaving needs confirmation. On commit, a newly
 * picked local video is first uploaded to object storage; the success callback hands the object
 * key through messageHandler to submitNeed, which sends the edit request. Without a local video,
 * submitNeed runs at once.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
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
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseNeedRefreshEvent;
import com.mv2025.www.model.CaseNeedReloadEvent;
import com.mv2025.www.model.IndustryBean;
import com.mv2025.www.model.IndustryListResponse;
import com.mv2025.www.model.NeedDetailResponse;
import com.mv2025.www.model.RichEditorEvent;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.DividerItemDecoration;
import com.mv2025.www.utils.FileUtils;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.LogUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.view.CityPickerPopWindow;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.SampleCoverVideo;
import com.mv2025.www.view.XEditText;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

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

public class NeedEditActivity extends BaseActivity implements CityPickerPopWindow.CityPickListener, CommonPopupWindow.ViewInterface {

    @BindView(R.id.rl_expand)
    RelativeLayout rl_expand;
    @BindView(R.id.editor)
    RichEditor editor;
    @BindView(R.id.clear_theme)
    TextView clear_theme;
    @BindView(R.id.clear_describe)
    TextView clear_describe;
    @BindView(R.id.player)
    SampleCoverVideo player;
    @BindView(R.id.iv_video_placeholder)
    ImageView iv_video_placeholder;
    @BindView(R.id.btn_select_video)
    Button btn_select_video;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.tv_merchant)
    TextView tv_merchant;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.tv_over_time)
    TextView tv_over_time;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.et_theme)
    EditText et_theme;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindDrawable(R.mipmap.loacation_big)
    Drawable location;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.et_phone)
    XEditText et_phone;

    /**
     * Style resource passed to the media picker; it is set in onCreate before any picker can open.
     */
    private int pictureTheme;
    private CommonPopupWindow industryPopup;
    private CityPickerPopWindow cityPicker;
    private DateTimePicker timePicker;
    /**
     * Stays null until the INDUSTRY_LIST response arrives, so the label popup refuses to open
     * before then. Each item's check flag is what the popup adapter shows as selected.
     */
    private List<IndustryBean> industryList;
    /**
     * Holds either "person" or "merchant". It is sent as the "role" parameter and compared with
     * the snapshot's is_merchant flag when detecting changes.
     */
    private String roleType = "person";
    /**
     * Taken from the loaded detail, then replaced whenever another item is tapped in the industry
     * popup.
     */
    private String industryLabelId;
    /**
     * province, city and district start from the loaded detail and are overwritten by pickValue
     * when the user picks a region.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Read from the "need_id" intent extra. It is sent as application_id in both the detail and
     * the edit requests.
     */
    private String needId;
    /**
     * Server values as loaded. Both comparison methods return early while it is null, which is the
     * case until NEED_DETAIL succeeds.
     */
    private NeedDetailResponse needDetail;
    /**
     * Set only once the player reports onPrepared. It gates rotation handling and player release.
     */
    private boolean videoStarted;
    /**
     * Tracks the pause/resume state so that configuration changes are ignored while paused.
     */
    private boolean paused;
    private OrientationUtils orientationUtils;
    private GSYVideoOptionBuilder videoOptionBuilder;
    /**
     * Mixes remote entries, whose paths are the server's original_url values (http...), with local
     * picks from the gallery. A picker result replaces the whole list.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * With video-only mode and single selection, the picker returns at most one item.
     */
    private int maxSelectNum = 1;
    private int mediaType = PictureMimeType.ofVideo();
    private int pickCount = 0;
    private int pickLimit = 0;
    private int checkedIndex = -1;
    /**
     * Created in initInputListeners. It shows upload percentage and cannot be cancelled by the
     * user.
     */
    private ProgressDialog progressDialog;
    /**
     * Object key of the latest upload. It is built just before the request and also placed in the
     * callback variables.
     */
    String ossObjectKey;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, so
     * message 3 runs submitNeed on the UI thread with msg.obj as the uploaded path. onDestroy
     * clears it to null, which the upload callbacks check.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    submitNeed((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Builds and sends the edit request. path is "/" plus the uploaded object key when a local
     * video was uploaded, or "" otherwise.
     */
    private void submitNeed(String path) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        params.put("application_id", needId);
        // When the location text equals this placeholder, the region is sent as three empty
        // strings instead of the stored fields.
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
        params.put("role", roleType);
        List<String> imageList = new ArrayList<>();
        String videoUrl = "";
        // Remote entries keep their server data: images contribute their thumbnail path to
        // image_list, and a remote video keeps its URL. A local video must still exist on disk;
        // its URL becomes the uploaded path and its duration is added. Local images are not sent.
        for (int i = 0; i < selectedMedia.size(); i++) {
            // Only entries loaded from the detail have http paths, so this separates untouched
            // server media from fresh picks.
            if (selectedMedia.get(i).getPath().startsWith("http")) {
                if (!PictureMimeType.isVideo(selectedMedia.get(i).getPictureType())) {
                    // 图片
                    imageList.add(selectedMedia.get(i).getThumbnailPath());
                } else {
                    videoUrl = selectedMedia.get(i).getPath();
                }
            } else {
                if (PictureMimeType.isVideo(selectedMedia.get(i).getPictureType())) {
                    if (FileUtils.fileExists(new File(selectedMedia.get(i).getPath()))) {
                        videoUrl = path;
                        // The duration key is present only for a freshly uploaded local video. It
                        // is absent when a remote video is kept.
                        params.put("duration", "" + selectedMedia.get(i).getDuration());
                    } else {
                        ((CartPresenter) mPresenter).showErrorTip("视频文件不存在");
                        return;
                    }
                }
            }
        }
        // Sent as a JSON array string, for example "[]" when only a video is attached.
        params.put("image_list", JsonUtils.toJson(imageList));
        // Stays "" when the list holds no video. The last video entry wins if several were
        // present.
        params.put("video_url", videoUrl);
        ((CartPresenter) mPresenter).requestData(ApplicationApi.alterDemand(params), "EDIT_NEED");
    }


    /**
     * Sets up the title, the region picker, a display-only rich text preview and the video player
     * with its fullscreen and rotation handling. It must run after ButterKnife binding, because
     * every view it touches is a bound field.
     */
    private void initViews() {
        setTitle(getResources().getString(R.string.edit_need));
        title_right.setCompoundDrawablesWithIntrinsicBounds(location, null, null, null);
        title_right.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.x8));
        cityPicker = new CityPickerPopWindow(this);
        // The blur overlay shown when the region picker opens is hidden again whichever way the
        // picker closes.
        cityPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
        setSwipeBackEnable(false);

        editor.setEditorFontSize(14);
        editor.setEditorFontColor(getResources().getColor(R.color.text_black_color));
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder("请编辑内容");
        // The preview cannot be typed into. Editing happens in the separate rich editor screen,
        // and the new HTML comes back through the RichEditorEvent subscriber.
        editor.setInputEnabled(false);
        editor.setBackgroundColor(getResources().getColor(R.color.transparent));

        // setHtml calls from the event and detail handlers also reach this listener, so the button
        // state follows every content change.
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                refreshCommitState();
            }
        });


        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        // Rotation stays disabled until the video is prepared, so an empty player never flips the
        // screen.
        orientationUtils = new OrientationUtils(this, player);
        orientationUtils.setEnable(false);

        videoOptionBuilder = new GSYVideoOptionBuilder()
                .setIsTouchWiget(true)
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
                        orientationUtils.setEnable(true);
                        // Marks the player as prepared, which enables configuration handling and
                        // release in onDestroy.
                        videoStarted = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Leaving fullscreen puts the activity back to portrait.
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        // Locking the player controls also freezes orientation changes; unlocking
                        // re-enables them.
                        if (orientationUtils != null) {
                            orientationUtils.setEnable(!lock);
                        }
                    }
                });
        // Applies the options to the embedded player; it must happen before any setUp call on the
        // player.
        videoOptionBuilder.build(player);

        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                player.startWindowFullscreen(NeedEditActivity.this, true, true);
            }
        });
    }

    /**
     * Prepares the upload progress dialog, keyboard-driven hiding of the commit bar, text watchers
     * that recompute the button state, and the role chooser's visibility.
     */
    private void initInputListeners() {
        progressDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("视频上传...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        et_phone.setHasNoSeparator(true);
        // The commit bar hides while the soft keyboard is up and returns when it closes, keeping
        // it from sitting on top of the keyboard.
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int visibleHeightPrevious) {
                NeedEditActivity.this.rl_commit.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide(int keyboardHeight) {
                NeedEditActivity.this.rl_commit.setVisibility(View.VISIBLE);
            }
        });
        // The theme, phone and price watchers all call refreshCommitState after each change. Only
        // the theme affects whether the button is enabled; phone and price only affect its label.
        et_theme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshCommitState();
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
                refreshCommitState();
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
                refreshCommitState();
            }
        });

        // The person/merchant chooser is shown only for business_status 2 or 4. Otherwise it stays
        // hidden and roleType keeps whatever the detail set.
        if (App.getInstance().getSessionManager().getUser().getBusiness_status()==2 || App.getInstance().getSessionManager().getUser().getBusiness_status()==4) {
            ll_type.setVisibility(View.VISIBLE);
        } else {
            ll_type.setVisibility(View.GONE);
        }
    }

    /**
     * Configures a date-only picker that runs from the current moment to a fixed end. The chosen
     * "yyyy-MM-dd HH:mm" string is cut at the space, so only the date part reaches tv_over_time
     * and the request.
     */
    private void initTimePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String startTime = sdf.format(new Date());
        String endTime = "2030-01-01 00:00";
        timePicker = new DateTimePicker(this, new DateTimePicker.OnDateTimeSelectListener() {
            @Override
            public void onDateTimeSelected(String time) {
                tv_over_time.setText(time.split(" ")[0]);
                refreshCommitState();
            }
        }, startTime, endTime);
        // Hides the time columns and stops the wheels wrapping around at their ends.
        timePicker.setShowTime(false);
        timePicker.setLoop(false);
    }

    /**
     * First step of the load chain. Success triggers the NEED_DETAIL request in handleResponse; a
     * failure means the detail is never requested.
     */
    private void loadIndustries() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(MainApi.industryLabelList(params), "INDUSTRY_LIST");
    }

    /**
     * Opens the gallery in video mode with single selection, the camera allowed and a 60-second
     * limit for both chosen and recorded clips. The result comes back in onActivityResult under
     * CHOOSE_REQUEST. The crop and image options have no effect on a video-only selection.
     */
    private void openVideoPicker() {
        PictureSelector.create(NeedEditActivity.this)
                .openGallery(mediaType)
                .theme(pictureTheme)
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
                .videoMaxSecond(60)
                .minimumCompressSize(100)
                .recordVideoSecond(60)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Recomputes the commit button state and the clear buttons after any edit. It reads
     * needDetail, so it does nothing before the NEED_DETAIL response has arrived.
     */
    private void refreshCommitState() {
        if (needDetail == null) {
            return;
        }
        // Media counts as changed if the list size differs from the snapshot or any path differs
        // from the snapshot's original_url at the same index. For example, replacing the single
        // loaded video with a local file changes the path, so the result is true.
        boolean isMediaChanged = false;
        if (selectedMedia.size() == needDetail.getImage_list().size()) {
            for (int i = 0; i < selectedMedia.size(); i++) {
                if (!selectedMedia.get(i).getPath().equals(needDetail.getImage_list().get(i).getOriginal_url())) {
                    isMediaChanged = true;
                    break;
                }
            }
        } else {
            isMediaChanged = true;
        }
        // Enabling requires a non-blank theme, non-empty HTML and a chosen end date. Price and
        // phone are not required.
        if (!et_theme.getText().toString().trim().equals("") && !StringUtils.isEmpty(editor.getHtml()) && !tv_over_time.getText().toString().equals("")) {
            commit.setBackgroundResource(R.color.theme_color);
            commit.setTextColor(getResources().getColor(R.color.white_color));
            commit.setFocusable(true);
            commit.setEnabled(true);
            commit.setClickable(true);
            // All nine fields must match the snapshot (theme, HTML, price, phone, industry, media,
            // address text, date part of over_time and role) for the first label. Any single
            // difference gives the second label. The end date is compared against the snapshot's
            // over_time cut at its first space.
            if ((et_theme.getText().toString().trim().equals(needDetail.getTheme())) && (editor.getHtml().equals(needDetail.getDemand_content())) && (et_money.getText().toString().trim().equals(needDetail.getPrice())) && (et_phone.getText().toString().trim().equals(needDetail.getApplication_phone())) && (industryLabelId.equals(needDetail.getIndustry_label_id())) && !isMediaChanged && (title_right.getText().toString().equals(needDetail.getAddress())) && (tv_over_time.getText().toString().equals(needDetail.getOver_time().split(" ")[0])) && ((roleType.equals("merchant")) == needDetail.isIs_merchant())) {
                commit.setText("刷新置顶");
            } else {
                commit.setText("重新发布");
            }
        } else {
            // The grey, unclickable look is paired with setEnabled(false), so taps do nothing
            // while required fields are empty.
            commit.setBackgroundResource(R.color.line_color);
            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
            commit.setFocusable(false);
            commit.setEnabled(false);
            commit.setClickable(false);
        }

        // The theme clear button uses the untrimmed length, so a theme of only spaces still shows
        // it.
        if (et_theme.getText().toString().length() > 0) {
            clear_theme.setVisibility(View.VISIBLE);
        } else {
            clear_theme.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(editor.getHtml())) {
            clear_describe.setVisibility(View.VISIBLE);
        } else {
            clear_describe.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same field-by-field comparison as refreshCommitState and returns true on any
     * difference. When the theme is blank or the HTML is empty it returns false whatever else
     * changed, so back exits without asking. For example, a cleared theme plus a new price still
     * returns false.
     */
    private boolean hasUnsavedChanges() {
        if (needDetail == null) {
            return false;
        }
        boolean isMediaChanged = false;
        if (selectedMedia.size() == needDetail.getImage_list().size()) {
            for (int i = 0; i < selectedMedia.size(); i++) {
                if (!selectedMedia.get(i).getPath().equals(needDetail.getImage_list().get(i).getOriginal_url())) {
                    isMediaChanged = true;
                    break;
                }
            }
        } else {
            isMediaChanged = true;
        }
        if (!et_theme.getText().toString().trim().equals("") && !StringUtils.isEmpty(editor.getHtml())) {
            return !(et_theme.getText().toString().trim().equals(needDetail.getTheme())) || !(editor.getHtml().equals(needDetail.getDemand_content())) || !(et_money.getText().toString().trim().equals(needDetail.getPrice())) || !(et_phone.getText().toString().trim().equals(needDetail.getApplication_phone())) || !(industryLabelId.equals(needDetail.getIndustry_label_id())) || isMediaChanged || !(title_right.getText().toString().equals(needDetail.getAddress())) || !(tv_over_time.getText().toString().equals(needDetail.getOver_time().split(" ")[0])) || (roleType.equals("merchant")) != needDetail.isIs_merchant();
        }
        return false;
    }

    /**
     * Receives the HTML produced by the rich editor screen, delivered on the main thread, and
     * re-evaluates the button against it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RichEditorEvent event) {
        editor.setHtml(event.getHtml());
        refreshCommitState();
    }

    /**
     * Stores the presenter in mPresenter, which every request and tip call in this class casts
     * back to CartPresenter.
     */
    protected CartPresenter newPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Routes successful responses by tag. INDUSTRY_LIST chains to NEED_DETAIL, EDIT_NEED announces
     * the change and closes, and NEED_DETAIL fills the form.
     */
    public void handleResponse(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "INDUSTRY_LIST":
                IndustryListResponse industryListResponse = (IndustryListResponse) response.getData();
                // Kept before the detail request so the NEED_DETAIL branch can search it for the
                // saved label.
                industryList = industryListResponse.getIndustry_list();
                Map<String, Object> params = new HashMap<>();
                params.put("token", App.getInstance().getUserToken());
                params.put("application_id", needId);
                ((CartPresenter) mPresenter).requestData(ApplicationApi.needDetail(params), "NEED_DETAIL");
                break;
            case "EDIT_NEED":
                ((CartPresenter) mPresenter).showSuccessTip("需求修改成功");
                // Two events are posted so other screens can refresh and reload their demand lists
                // before this one finishes.
                EventBus.getDefault().post(new CaseNeedRefreshEvent());
                EventBus.getDefault().post(new CaseNeedReloadEvent());
                finish();
                break;
            case "NEED_DETAIL":
                // Saving the snapshot before filling the views matters: each setText below
                // triggers refreshCommitState, which returns early until needDetail is set.
                needDetail = (NeedDetailResponse) response.getData();
                industryLabelId = needDetail.getIndustry_label_id();
                if (needDetail.isIs_merchant()) {
                    roleType = "merchant";
                    tv_merchant.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                    tv_person.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                } else {
                    roleType = "person";
                    tv_person.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                    tv_merchant.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                }
                // Linear search for the saved label. When none matches, no item is checked and
                // tv_label keeps its layout text, while industryLabelId still holds the server
                // value.
                int pos = -1;
                for (int i = 0; i < industryList.size(); i++) {
                    if (industryList.get(i).getIndustry_label_id().equals(industryLabelId)) {
                        pos = i;
                        break;
                    }
                }
                if (pos != -1) {
                    industryList.get(pos).setCheck(true);
                    tv_label.setText(industryList.get(pos).getIndustry_name());
                }
                et_theme.setText(needDetail.getTheme());
                et_theme.setSelection(needDetail.getTheme().length());
                editor.setHtml(needDetail.getDemand_content());

                // A price that does not parse as a long shows as 0. For example, "12.5" or an
                // empty string both display "0".
                long price = 0;
                try {
                    price = Long.parseLong(needDetail.getPrice());
                } catch (NumberFormatException e) {

                }
                et_money.setText("" + price);
                et_money.setSelection(String.valueOf(price).length());
                // A demand that is closed and was auto-closed shows no end date, so commit stays
                // disabled until a new date is picked. Otherwise the date part of over_time is
                // shown.
                tv_over_time.setText(needDetail.isIs_close() && needDetail.isIs_auto_close() ? "" : needDetail.getOver_time().split(" ")[0]);

                et_phone.setText(needDetail.getApplication_phone());
                et_phone.setSelection(needDetail.getApplication_phone().length());

                et_theme.requestFocus();
                // Rebuilds the media list from the detail, using original_url as the path so the
                // first change check finds nothing changed. A type of "image" maps to 0 and
                // "image/jpeg"; anything else maps to 1 and "video/mp4". The duration is formatted
                // as mm:ss.
                selectedMedia.clear();
                for (int i = 0; i < needDetail.getImage_list().size(); i++) {
                    LocalMedia localMedia = new LocalMedia(needDetail.getImage_list().get(i).getOriginal_url(),
                            TimeUtils.formatDuration(needDetail.getImage_list().get(i).getDuration(), new SimpleDateFormat("mm:ss", Locale.getDefault())),
                            needDetail.getImage_list().get(i).getType().equals("image") ? 0 : 1,
                            needDetail.getImage_list().get(i).getType().equals("image") ? "image/jpeg" : "video/mp4");
                    localMedia.setCompressPath(needDetail.getImage_list().get(i).getCompress_url());
                    localMedia.setThumbnailPath(needDetail.getImage_list().get(i).getThumbnail_url());
                    selectedMedia.add(localMedia);
                }
                // Only the first entry is loaded into the player and cover. The placeholder shows
                // when the demand has no media.
                if (!selectedMedia.isEmpty()) {
                    iv_video_placeholder.setVisibility(View.GONE);
                    player.setUp(selectedMedia.get(0).getPath(), false, "");
                    player.loadCoverImage(selectedMedia.get(0).getPath(), R.drawable.video_placeholder_bg);
                } else {
                    iv_video_placeholder.setVisibility(View.VISIBLE);
                }

                province = needDetail.getProvince();
                city = needDetail.getCity();
                district = needDetail.getDistrict();
                // The address goes into the title text, and refreshCommitState compares that text
                // with getAddress.
                setTitleRight(needDetail.getAddress());

                // Runs once all fields are filled, so the button reflects the loaded state rather
                // than the partial states seen during filling.
                refreshCommitState();
                break;
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Called by CommonPopupWindow with the inflated popup layout. For the industry list layout it
     * builds a vertical list with dividers and a click handler that commits the choice.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.follow_friend_white_layout:
                RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                IndustryAdapter adapter = new IndustryAdapter(this, industryList);
                recyclerView.setAdapter(adapter);
                recyclerView.addItemDecoration(new DividerItemDecoration(this, 0, getResources().getDimensionPixelOffset(R.dimen.y1), getResources().getColor(R.color.line_color)));
                // Beyond four items the list scrolls with a visible scrollbar capped at four rows.
                // For example, with a row height of 80 px, 6 items give 80 * 4 + 3 = 323 px, and 3
                // items give 80 * 3 + 2 = 242 px; the extra pixels cover the gaps between rows.
                if (industryList.size() > 4) {
                    recyclerView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x4));
                } else {
                    recyclerView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                if (industryList.size() > 4) {
                    layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.y80) * 4 + 3;
                } else {
                    layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.y80) * industryList.size() + industryList.size() - 1;
                }
                recyclerView.setLayoutParams(layoutParams);
                adapter.setListener(new IndustryAdapter.ItemClickListener() {
                                   @Override
                                   public void onItemClick(int position) {
                                       // Tapping the already-checked item does nothing and leaves
                                       // the popup open.
                                       if (industryList.get(position).isCheck()) {
                                           return;
                                       } else {
                                           // Keeps exactly one item checked, updates the label
                                           // text and id, then closes the popup and re-evaluates
                                           // the button.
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
                                           refreshCommitState();
                                       }
                                   }
                               }
                );
                break;
        }
    }

    /**
     * Handles the media picker's result. A picked file whose base name fails either FileUtils name
     * check is rejected with a tip before playback starts; otherwise video() previews it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    String path = FileUtils.getFileNameWithoutExtension(selectedMedia.get(0).getPath());
                    if (FileUtils.matchesRegex(path) || FileUtils.containsPattern(path)) {
                        TipsToast.makeText(this, "文件名不可以包含中文或特殊字符", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    video();
                    break;
            }
        }
    }

    /**
     * Plays the first selected item as a local file URI and recomputes the button, since a new
     * path changes the media comparison.
     */
    private void video() {
        iv_video_placeholder.setVisibility(View.GONE);
        player.setUp(Uri.fromFile(new File(selectedMedia.get(0).getPath())).toString(), false, "视频");
        player.startPlayLogic();
        refreshCommitState();
    }

    /**
     * Order matters. Rotation is restored, and if the player was fullscreen that press only leaves
     * fullscreen. Only then is the unsaved-change prompt considered.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (hasUnsavedChanges()) {
            // Only the RIGHT button continues the back navigation; the other button just closes
            // the dialog.
            ConfirmDialog confirmDialog = new ConfirmDialog(NeedEditActivity.this, new DialogCallback() {
                @Override
                public void callback(DialogButton dialogButton) {
                    switch (dialogButton) {
                        case RIGHT:
                            NeedEditActivity.super.onBackPressed();
                            break;
                    }
                }
            });
            confirmDialog.setConfirmTitle("确认放弃此次修改吗？");
            confirmDialog.setCancelable(false);
            confirmDialog.setCancelText("取消");
            confirmDialog.setSureText("确认");
            confirmDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Cases that finish their work return directly. Only the title back (with changes) and commit
     * cases break out with a dialog, which the shared code after the switch then configures and
     * shows.
     */
    @OnClick({R.id.rl_expand, R.id.title_back, R.id.tv_over_time, R.id.commit, R.id.rl_title_right, R.id.tv_merchant, R.id.tv_person, R.id.ll_editor, R.id.rl_editor, R.id.btn_select_video, R.id.iv_video_placeholder})
    public void onClick(View view) {
        ConfirmDialog confirmDialog = null;
        switch (view.getId()) {
            case R.id.rl_expand:
                // Does nothing until the industry list has loaded.
                if (industryList == null) {
                    return;
                }
                industryPopup = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.follow_friend_white_layout)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(this)
                        .setOutsideTouchable(true)
                        .create();
                // Opens the popup below the arrow, shifted left by x330 and down by y32, with the
                // blur overlay shown until it closes.
                industryPopup.showAsDropDown(iv_arrow, -getResources().getDimensionPixelOffset(R.dimen.x330), getResources().getDimensionPixelOffset(R.dimen.y32));
                rl_blur.setVisibility(View.VISIBLE);
                industryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_blur.setVisibility(View.GONE);
                    }
                });
                return;
            case R.id.tv_person:
                // Re-tapping the current role is ignored. Otherwise both backgrounds swap and the
                // button is recomputed.
                if (roleType.equals("person")) {
                    return;
                }
                roleType = "person";
                tv_person.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                tv_merchant.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                refreshCommitState();
                return;
            case R.id.tv_merchant:
                if (roleType.equals("merchant")) {
                    return;
                }
                roleType = "merchant";
                tv_merchant.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                tv_person.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                refreshCommitState();
                return;
            case R.id.tv_over_time:
                // With no date chosen, the picker opens on today's date. Otherwise it opens on the
                // shown date.
                if (tv_over_time.getText().toString().equals("")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String startTime = sdf.format(new Date());
                    timePicker.show(startTime.split(" ")[0]);
                } else {
                    timePicker.show(tv_over_time.getText().toString());
                }
                return;
            case R.id.iv_video_placeholder:
            case R.id.btn_select_video:
                openVideoPicker();
                return;
            case R.id.rl_title_right:
                // Shows the blur behind the region picker and registers this activity for
                // pickValue. The soft keyboard is hidden so it does not cover the picker.
                rl_blur.setVisibility(View.VISIBLE);
                cityPicker.showPopupWindow(container);
                cityPicker.setCityPickListener(this);
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusedView = getCurrentFocus();
                // The keyboard is hidden only when a view has focus.
                if (focusedView != null) {
                    mInputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return;
            // Unlike onBackPressed, the title back does not leave fullscreen video first. It
            // finishes directly, or after the user confirms discarding changes.
            case R.id.title_back:
                hideKeyboard();
                if (hasUnsavedChanges()) {
                    confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton dialogButton) {
                            switch (dialogButton) {
                                case RIGHT:
                                    finish();
                                    break;
                            }
                        }
                    });
                    confirmDialog.setConfirmTitle("确认放弃此次修改吗？");
                } else {
                    finish();
                    return;
                }
                break;
            // Both editor areas open the rich editor screen with the current HTML and type
            // "demand". The result returns as a RichEditorEvent.
            case R.id.rl_editor:
                Bundle editorBundle = new Bundle();
                editorBundle.putString("type", "demand");
                editorBundle.putString("html", editor.getHtml());
                Router.build("mv2025://rich_editor").with(editorBundle).navigate(App.getInstance());
                return;
            case R.id.ll_editor:
                Bundle editorBundle2 = new Bundle();
                editorBundle2.putString("type", "demand");
                editorBundle2.putString("html", editor.getHtml());
                Router.build("mv2025://rich_editor").with(editorBundle2).navigate(App.getInstance());
                return;
            // After confirmation, the first video whose path is local is uploaded, then the edit
            // is submitted. Remote videos are never re-uploaded. If there is no local video, the
            // request is sent immediately with an empty path.
            case R.id.commit:
                confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton dialogButton) {
                        switch (dialogButton) {
                            case RIGHT:
                                File file = null;
                                for (int i = 0; i < selectedMedia.size(); i++) {
                                    if (PictureMimeType.isVideo(selectedMedia.get(i).getPictureType())) {
                                        if (!selectedMedia.get(i).getPath().startsWith("http")) {
                                            // 有视频，非远程视频（远程视频不新上传）
                                            file = new File(selectedMedia.get(i).getPath());
                                            break;
                                        }
                                    }
                                }
                                if (file != null) {
                                    // A local video that has been deleted since picking shows an
                                    // error and nothing is sent.
                                    if (FileUtils.fileExists(file)) {
                                        progressDialog.show();
                                        // The object key is the prefix plus "demand_", then the
                                        // date and the time down to milliseconds, then the
                                        // extension. Two uploads in the same millisecond would
                                        // get the same key.
                                        ossObjectKey = AppConfig.remotePathPrefix + "demand_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + "." + FileUtils.getFileExtension(file);
                                        PutObjectRequest put = new PutObjectRequest("mv2025-project-video", ossObjectKey, file.getPath());
                                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                            @Override
                                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                                // The percent comes from the byte counts. For
                                                // example, 5,000,000 of 20,000,000 bytes gives 25.
                                                progressDialog.setMax(100);
                                                progressDialog.setProgress((int) (currentSize * 100.0 / (totalSize * 1.0)));
                                            }
                                        });
                                        // Asks the storage service to call the app server once the
                                        // object is stored, with a JSON body containing the mime
                                        // type, the size and the two custom variables below.
                                        put.setCallbackParam(new HashMap<String, String>() {
                                            {
                                                put("callbackUrl", "https://www.app.example/index/General/ossCallBack");
                                                put("callbackHost", "oss-cn-beijing.aliyuncs.com");
                                                put("callbackBodyType", "application/json");
                                                put("callbackBody", "{\"mimeType\":${mimeType},\"size\":${size},\"token\":${x:var1},\"video_url\":${x:var2}}");
                                            }
                                        });
                                        put.setCallbackVars(new HashMap<String, String>() {
                                            {
                                                put("x:var1", App.getInstance().getUserToken());
                                                // The video_url sent in the callback body has the
                                                // same "/"-prefixed form that the success path
                                                // passes to submitNeed.
                                                put("x:var2", "/" + ossObjectKey);
                                            }
                                        });
                                        App.getInstance().ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                            @Override
                                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                progressDialog.dismiss();
                                                // Message 3 carries "/" plus the object key to
                                                // messageHandler, which calls submitNeed on its
                                                // thread. After onDestroy the handler is null and
                                                // nothing is sent.
                                                Message msg = new Message();
                                                msg.what = 3;
                                                msg.obj = "/" + request.getObjectKey();
                                                Handler handler = messageHandler;
                                                if (handler != null) {
                                                    handler.sendMessage(msg);
                                                }
                                            }

                                            @Override
                                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                                progressDialog.dismiss();
                                                // This runs off the main thread, so the tips are
                                                // handed to messageHandler.
                                                Handler handler = messageHandler;
                                                if (handler == null) {
                                                    return;
                                                }
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // A client-side failure and a service failure are
                                                        // reported separately; both tips appear if both
                                                        // exceptions are present.
                                                        if (clientException != null) {
                                                            // 本地异常如网络异常等
                                                            clientException.printStackTrace();
                                                            ((CartPresenter) mPresenter).showErrorTip("网络异常");
                                                        }
                                                        if (serviceException != null) {
                                                            // 服务异常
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
                                    submitNeed("");
                                }
                                break;
                        }
                    }
                });
                confirmDialog.setConfirmTitle("确认提交此次修改吗？");
                break;
            default:
                return;
        }
        // Shared dialog setup for the title back and commit cases. The dialog cannot be dismissed
        // by tapping outside or pressing back.
        confirmDialog.setCancelable(false);
        confirmDialog.setCancelText("取消");
        confirmDialog.setSureText("确认");
        confirmDialog.show();
    }

    /**
     * Rotation is forwarded to the player only after it has prepared and while the activity is not
     * paused.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoStarted) {
            if (!paused) {
                player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
            }
        }
    }

    /**
     * Binding must come before initViews, and needId must be read before loadIndustries.
     * Registration is guarded so a second register call cannot happen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_edit);
        ButterKnife.bind(this);
        needId = getIntent().getStringExtra("need_id");
        pictureTheme = R.style.picture_white_style;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        loadIndustries();
        initInputListeners();
        initTimePicker();
        // When storage permission is granted, the picker's cache directory is cleared. When it is
        // denied, a tip is shown. Errors from the request are ignored.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        onPermissionResult(aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    private void onPermissionResult(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(NeedEditActivity.this);
                        } else {
                            Toast.makeText(NeedEditActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Default failure handling is left to the base class. The EDIT_NEED case adds nothing, so the
     * form stays open for another attempt.
     */
    @Override
    public void onDataFailed(String tag, String errorMessage, int errorCode) {
        super.onDataFailed(tag, errorMessage, errorCode);
        switch (tag) {
            case "EDIT_NEED":
                break;
        }
    }

    /**
     * Every success is assumed to be a BaseResponse and goes to handleResponse, which also passes
     * it on to the base class.
     */
    @Override
    public void onDataSuccess(String tag, Object data) {
        handleResponse(tag, (BaseResponse<Object>) data);
    }

    @Override
    protected void onDestroy() {
        // The handler is cleared and set to null. An upload finishing after destroy then sends
        // nothing.
        super.onDestroy();
        // The player is released only if it ever prepared a video.
        if (videoStarted) {
            player.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        // Pausing the video and setting the flag keeps onConfigurationChanged from resizing the
        // player while the activity is in the background.
        player.getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        // Resumes playback state without seeking, and clears the paused flag so rotation is
        // handled again.
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }

    /**
     * Region picker callback. It stores all three parts and builds the title text: city plus area
     * when province equals city, otherwise province plus city. For example, ("A", "A", "B") shows
     * "AB", and ("P", "C", "D") shows "PC". The button is then recomputed, since this text is
     * compared with the snapshot's address.
     */
    @Override
    public void pickValue(String province, String city, String area) {
        LogUtils.error(province + city + area);
        this.province = province;
        this.city = city;
        this.district = area;
        if (province.equals(city)) {
            title_right.setText(city + area);
        } else {
            title_right.setText(province + city);
        }
        refreshCommitState();
    }
}
