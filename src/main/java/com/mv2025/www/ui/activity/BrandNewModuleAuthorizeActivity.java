/*
 * Drives a form for entering or editing a brand authorization record: Chinese and English names,
 * an introduction, a self/agent ownership choice, an authorization image and a logo. Intent extras
 * prefill the form; every text change, image pick or image delete calls updateCommitButton, which
 * enables submission only when all five required values are present. Leaving the English-name
 * field starts a "BRAND_IF_AUDIT" lookup, and handleResponse may fill the form from an existing
 * brand. Image picking runs from an upload tap through a permission check and the presenter's
 * popup to the gallery or camera, then crop, then showSelectedImage. Tapping commit sends a
 * multipart "BRAND_AUTHORIZE" request.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mv2025.www.R;
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.api.BrandApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.listener.KeyboardUtils;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandNewBean;
import com.mv2025.www.param.ApiClient;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.BrandNewModuleAuthorizePresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.LogUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.cropimage.CropImageActivity;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

public class BrandNewModuleAuthorizeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * ButterKnife fills these view fields during ButterKnife.bind in onCreate, so they are null
     * before that call and must not be touched earlier.
     */
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.iv_logo)
    RoundedImageView iv_logo;
    @BindView(R.id.ll_select_logo)
    LinearLayout ll_select_logo;
    @BindView(R.id.tv_delete_logo)
    TextView tv_delete_logo;
    @BindView(R.id.tv_upload_logo)
    TextView tv_upload_logo;
    @BindView(R.id.tv_agent)
    TextView tv_agent;
    @BindView(R.id.tv_self)
    TextView tv_self;
    @BindView(R.id.iv_agent)
    RoundedImageView iv_agent;
    @BindView(R.id.ll_select_agent)
    LinearLayout ll_select_agent;
    @BindView(R.id.tv_delete_agent)
    TextView tv_delete_agent;
    @BindView(R.id.tv_upload_agent)
    TextView tv_upload_agent;
    @BindView(R.id.et_name_ch)
    EditText et_name_ch;
    @BindView(R.id.et_name_en)
    EditText et_name_en;
    @BindView(R.id.et_intro)
    EditText et_intro;
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    @BindView(R.id.commit)
    TextView commit;

    int pendingState = 0;
    /**
     * Set by the two upload taps before picking starts and read again when permissions arrive,
     * when the popup opens and when the cropped image returns; any value other than "agent" sends
     * the result to the logo slot.
     */
    private String uploadType;// agent / logo
    private String brandId;
    private String brandNameCn;
    private String brandNameEn;
    /**
     * The two image URLs come only from the intent; initViews copies them into agentImagePath and
     * logoImagePath, and after that only the path fields are read.
     */
    private String agentImageUrl;
    private String logoImageUrl;
    /**
     * Holds "self" or "agent"; the default is always replaced in onCreate from the "is_self"
     * extra, and changed later by the two toggle taps or by the brand lookup.
     */
    private String authType = "self";
    private String agentImagePath; // 授权书路径
    private String logoImagePath;   // 品牌LOGO全路径
    private String cameraPath;      // 拍照输出路径，拍到照片前不动上面两个路径

    private String brandIntro;  // 品牌介绍
    private String fromSource;// 来源页面
    /**
     * Kept current by the focus listener, so the keyboard-hide callback can tell whether the user
     * was typing in the English-name field when the keyboard closed.
     */
    private boolean nameEnFocused = false; // 英文名输入框是否获得焦点

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        // 品牌英文名称
        et_name_en.addTextChangedListener(new TextWatcher() {
            // The before/on hooks are empty; only afterTextChanged matters, so the button state is
            // checked once the edit is in the text.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any English-name edit, including one made by setText when a lookup fills the
                // form, re-checks whether commit may be enabled.
                updateCommitButton();
            }
        });

        // 品牌中文名称
        et_name_ch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same check for the Chinese name; updateCommitButton reads all five required
                // values each time, so the order of edits does not matter.
                updateCommitButton();
            }
        });

        // 品牌介绍内容
        et_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                updateCommitButton();
            }
        });

        // 焦点变更
        et_name_en.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Losing focus is treated as the user being finished with the English name.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                nameEnFocused = hasFocus;
                if (!hasFocus) {
                    // An empty name is never looked up, so clearing the field sends no request.
                    if (!et_name_en.getText().toString().equals("")) {
                        checkBrandAudit();
                    }
                }
            }
        });

// 检测屏幕键盘弹出情况
        KeyboardUtils.setKeyboardListener(this, new KeyboardUtils.KeyboardListener2() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                // The bottom commit bar is hidden while the keyboard is up and shown again when it
                // closes.
                rl_commit.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide(int keyboardHeight) {
                rl_commit.setVisibility(View.VISIBLE);
                // If the keyboard closes while the English name still has focus, the lookup runs
                // here; a later focus loss runs it again, so one edit can trigger two lookups.
                if (nameEnFocused) {
                    if (!et_name_en.getText().toString().equals("")) {
                        checkBrandAudit();
                    }
                }
            }
        });
    }

    /**
     * 更新提交按钮状态
     */
    private void updateCommitButton() {
        // Each path gets a null test before equals, and && stops early, so a null path cannot
        // throw. Example: both names and the intro filled, logo chosen, authorization image
        // deleted (path "") gives the disabled branch. authType is not part of the check.
        if (!(et_name_ch.getText().toString().equals("")) &&
                !(et_name_en.getText().toString().equals("")) &&
                !(agentImagePath == null) && !agentImagePath.equals("") &&
                !(logoImagePath == null) && !logoImagePath.equals("") &&
                !(et_intro.getText().toString().equals(""))) {
            // Enabled style: theme background, white text, and the button is focusable, enabled
            // and clickable.
            commit.setBackgroundResource(R.color.theme_color);
            commit.setTextColor(getResources().getColor(R.color.white_color));
            commit.setFocusable(true);
            commit.setEnabled(true);
            commit.setClickable(true);
        } else {
            // Disabled style: line-coloured background and hint text colour; setEnabled(false)
            // keeps @OnClick from getting commit taps.
            commit.setBackgroundResource(R.color.line_color);
            commit.setTextColor(getResources().getColor(R.color.text_hint_color));
            commit.setFocusable(false);
            commit.setEnabled(false);
            commit.setClickable(false);
        }
    }

    /**
     * 检测品牌授权书、LOGO通用性
     */
    private void checkBrandAudit() {
        // Sends only the user token and the current English name; the result comes back through
        // onDataSuccess under the "BRAND_IF_AUDIT" action.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", App.getInstance().getUserToken());
        paramMap.put("brand_name", et_name_en.getText().toString());
        ((BrandNewModuleAuthorizePresenter) mPresenter).requestData(BrandApi.loadBrandCertification(paramMap), "BRAND_IF_AUDIT");
    }

    /**
     * Assigns mPresenter as well as returning it; every cast of mPresenter in this class depends
     * on it being this presenter type.
     */
    protected BrandNewModuleAuthorizePresenter newPresenter() {
        mPresenter = new BrandNewModuleAuthorizePresenter(this);
        return (BrandNewModuleAuthorizePresenter) mPresenter;
    }

    /**
     * EasyPermissions may report only part of a request as granted, so both permissions are
     * checked again and nothing opens unless both are held.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) return;
        rl_blur.setVisibility(View.VISIBLE);
        // The presenter popup gets false for the authorization image and true for the logo, chosen
        // by uploadType.
        if (uploadType.equals("agent")) {
            ((BrandNewModuleAuthorizePresenter) mPresenter).showPhotoPopupWithFlag(false);
        } else {
            ((BrandNewModuleAuthorizePresenter) mPresenter).showPhotoPopupWithFlag(true);
        }
    }

    /**
     * On denial nothing happens: no popup and no blur layer, so the upload tap can simply be tried
     * again.
     */
    @Override
    public void onPermissionsDenied(int i, List<String> list) {

    }

    /**
     * 打开图片剪切界面
     *
     * @param picturePath 原始图片路径
     */
    public void openCropImage(String picturePath) {
        // The crop screen gets the source path under "photoPath"; its result returns with request
        // code 24, where the cropped path is read from "newPicturePath".
        Intent intent = new Intent(this, CropImageActivity.class);
        intent.putExtra("photoPath", picturePath);
        startActivityForResult(intent, 24);
    }

    /**
     * The base activity gets its presenter through this hook, which hands it on to newPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind before initViews, because
        // initViews writes to the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_new_module_authorize);

        ButterKnife.bind(this);
        // Every extra is read before initViews, which fills the form from these fields.
        brandNameCn = getIntent().getStringExtra("brand_name_cn");
        brandNameEn = getIntent().getStringExtra("brand_name_en");
        agentImageUrl = getIntent().getStringExtra("brand_agent_image");
        logoImageUrl = getIntent().getStringExtra("brand_logo_image");
        brandId = getIntent().getStringExtra("brand_id");
        brandIntro = getIntent().getStringExtra("brand_intro");
        fromSource = getIntent().getStringExtra("from");
        String isSelf = getIntent().getStringExtra("is_self");
        // "1" means self-owned; any other value chooses agent. The extra must be present, as
        // equals is called on it.
        authType = isSelf.equals("1") ? "self" : "agent";
        initViews();
        // Listeners are attached after initViews, so the prefilling setText calls fire no watchers
        // or lookups; initViews calls updateCommitButton itself for that reason.
        bindListeners();
    }

    /**
     * Fills the form from the intent values, shows any existing images, sets the button state and
     * then applies one of three modes picked by the "from" extra.
     */
    public void initViews() {
        BackButtonListener();

        if (brandNameCn != null && !brandNameCn.equals("")) {
            et_name_ch.setText(brandNameCn);
            et_name_ch.setSelection(brandNameCn.length());
        }

        if (brandIntro != null && !brandIntro.equals("")) {
            et_intro.setText(brandIntro);
            et_intro.setSelection(brandIntro.length());
        }

        if (brandNameEn != null && !brandNameEn.equals("")) {
            et_name_en.setText(brandNameEn);
            et_name_en.setSelection(brandNameEn.length());
        }

        // Exactly one of the two ownership tags gets the red selected background and the other the
        // grey one; this pairing is repeated wherever authType changes.
        if (authType.equals("self")) {
            tv_self.setBackgroundResource(R.drawable.red_stroke_solid_bg);
            tv_agent.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
        } else {
            tv_agent.setBackgroundResource(R.drawable.red_stroke_solid_bg);
            tv_self.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
        }

        // From here on, an image path may be a remote URL as well as a local file; commit tells
        // them apart by the "http" prefix.
        agentImagePath = agentImageUrl;
        logoImagePath = logoImageUrl;

        // A slot with an image shows the preview group and hides its upload prompt; a slot without
        // one keeps the layout's default.
        if (!(agentImagePath == null) && !agentImagePath.equals("")) {
            ll_select_agent.setVisibility(View.VISIBLE);
            tv_upload_agent.setVisibility(View.GONE);
            ImageLoader2.with(iv_agent).load(agentImagePath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
        }

        if (!(logoImagePath == null) && !logoImagePath.equals("")) {
            ll_select_logo.setVisibility(View.VISIBLE);
            tv_upload_logo.setVisibility(View.GONE);
            ImageLoader2.with(iv_logo).load(logoImagePath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
        }

        // Called before the mode branch, so in read-only mode the button state is still computed
        // even though its bar is then hidden.
        updateCommitButton();
        
        // Read-only mode: the commit bar is hidden, all three inputs and both ownership tags are
        // disabled, and image delete buttons are hidden. The title-right action in onClick
        // switches back to editing.
        if (fromSource != null && fromSource.equals("BrandSellingFragment")) {
            setTitle(""); // 设置标题为空
            setTitleRight(""); // 隐藏右侧按钮
            rl_commit.setVisibility(View.GONE); // 隐藏提交按钮
            // 设置输入框不可编辑
            et_name_en.setTextColor(getResources().getColor(R.color.text_default_color));
            et_name_en.setFocusable(false);
            et_name_en.setEnabled(false);
            et_name_en.setClickable(false);
            
            et_name_ch.setTextColor(getResources().getColor(R.color.text_default_color));
            et_name_ch.setFocusable(false);
            et_name_ch.setEnabled(false);
            et_name_ch.setClickable(false);
            
            et_intro.setTextColor(getResources().getColor(R.color.text_default_color));
            et_intro.setFocusable(false);
            et_intro.setEnabled(false);
            et_intro.setClickable(false);
            
            // 设置上传区域不可编辑
            tv_self.setEnabled(false);
            tv_agent.setEnabled(false);
            tv_delete_agent.setVisibility(View.GONE);
            tv_delete_logo.setVisibility(View.GONE);
        }else if(fromSource != null && fromSource.equals("BrandUnauthorizedFragment")){
            // For this source the English-name field gets focus at once; the focus listener is not
            // attached yet, so this first focus sets no flag.
            setTitle(""); // 设置标题为空
            // 设置输入框可编辑并获取焦点
            et_name_en.setFocusable(true);
            et_name_en.setFocusableInTouchMode(true);
            et_name_en.requestFocus();
        } else {
            // Every other source, or a missing "from" extra, only sets the title.
            String title = "";
            if(fromSource != null && fromSource.equals("BrandManageActivity")){
                title = "";
            }else {
                title = "";
            }
            setTitle(title);
        }
    }

    /**
     * Called with the cropped image path; uploadType decides which slot takes it. The new path is
     * a local file, so commit uploads it as a file part and not as a URL.
     */
    public void showSelectedImage(String picturePath) {
        if (uploadType.equals("agent")) {
            agentImagePath = picturePath;
            ll_select_agent.setVisibility(View.VISIBLE);
            tv_upload_agent.setVisibility(View.GONE);
            ImageLoader2.with(iv_agent).load(agentImagePath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
        } else {
            logoImagePath = picturePath;
            ll_select_logo.setVisibility(View.VISIBLE);
            tv_upload_logo.setVisibility(View.GONE);
            ImageLoader2.with(iv_logo).load(logoImagePath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
        }

        // A new image can complete the form, so the button is checked again.
        updateCommitButton();
    }

    /**
     * Removes the dim layer shown when the photo popup opened.
     */
    public void hideBlurLayer() {
        rl_blur.setVisibility(View.GONE);
    }

    public void onPicturePicked(String picturePath) {

    }

    /**
     * Entry point for both upload taps. With both permissions held it opens the popup at once;
     * otherwise the system result comes through onRequestPermissionsResult and then
     * onPermissionsGranted, which opens the same popup.
     */
    public void checkPermissionAndPick() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            rl_blur.setVisibility(View.VISIBLE);
            if (uploadType.equals("agent")) {
                ((BrandNewModuleAuthorizePresenter) mPresenter).showPhotoPopupWithFlag(false);
            } else {
                ((BrandNewModuleAuthorizePresenter) mPresenter).showPhotoPopupWithFlag(true);
            }
        } else {
            // Request code 1003 is given to EasyPermissions for this request; the callbacks in
            // this class do not act on its value.
            EasyPermissions.requestPermissions(this, "允许ExampleApp读取文件", 1003, perms);
        }
    }

    /**
     * Opens the system content picker for any image type; the result comes back under request code
     * 16.
     */
    public void openGallery() {
        // 开启相册
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        // Code 16 is matched in onActivityResult, which turns the returned content Uri into a file
        // path.
        startActivityForResult(intent, 16);
    }

    /**
     * Takes a photo into a file this class names itself, because the result is read back from that
     * file and not from the returned intent.
     */
    public void openCamera() {
        // 开启相机
        String storageState = Environment.getExternalStorageState();
        // The camera is only started when external storage is mounted; otherwise the presenter
        // shows a tip and no request code is issued.
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String picturePath = DateFormat.format("", Calendar.getInstance(Locale.CHINA)).toString() + ".jpg";
            File filePath = new File(AppConfig.rootDir);
            // The target folder is created first so the camera app has somewhere to write the
            // output file.
            if (!filePath.exists()) {
                filePath.mkdirs();
            }

            // Kept in a field because onActivityResult for code 23 has no other way to know where
            // the photo was written.
            cameraPath = AppConfig.rootDir + "/" + picturePath;
            File out = new File(cameraPath);
            // The file is shared through a FileProvider; the authority built here (package name
            // plus ".fileprovider") must match the provider declared for the app or getUriForFile
            // throws.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", out));

            startActivityForResult(intent, 23);
        } else {
            ((BrandNewModuleAuthorizePresenter) mPresenter).showSuccessTip("");
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code and result code are logged on every return, before any branch.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.error(requestCode + "-----" + resultCode);

        // A null intent means the picker returned nothing, and a Uri that cannot be resolved to a
        // path ends the flow quietly.
        if (requestCode == 16) {
            // 处理相册图片回调
            if (data != null) {
                Uri uri = data.getData();
                String path = BrandNewModuleAuthorizePresenter.getPathFromUri(this, uri);
                // Without a file path the presenter cannot process the image, so the pick is
                // dropped.
                if (path == null) {
                    return;
                }

                // 提交给Presenter处理
                ((BrandNewModuleAuthorizePresenter) mPresenter).processPhoto(path, data);
            }
        } else if (requestCode == 23) {
            // 处理相机拍照回调
            String picturePath = cameraPath;
            // resultCode is not checked; the photo counts as taken only if a file exists at
            // cameraPath, so a cancelled capture that wrote nothing ends here.
            if (picturePath == null || picturePath.equals("") || !new File(picturePath).exists()) {
                return;
            }

            // 提交给Presenter处理
            ((BrandNewModuleAuthorizePresenter) mPresenter).processPhoto(picturePath, data);
        } else if (requestCode == 24) {
            // 处理图片裁剪回调
            if (data != null) {
                // The crop screen returns its output path under "newPicturePath"; a missing path
                // shows a tip, and the selected image stays as it was.
                String cropPath = data.getStringExtra("newPicturePath");
                // Only a real crop path reaches showSelectedImage, so an image slot is never set
                // to null from this branch.
                if (cropPath != null) {
                    // 显示选中的图片
                    showSelectedImage(cropPath);
                    onPicturePicked(cropPath);
                } else {
                    ((BrandNewModuleAuthorizePresenter) mPresenter).showSuccessTip("");
                }
            }
        }
    }

    /**
     * One handler serves ten views; each case below is chosen by the clicked view's id.
     */
    @OnClick({R.id.rl_title_right, R.id.tv_upload_agent, R.id.iv_agent, R.id.tv_upload_logo, R.id.iv_logo, R.id.tv_delete_agent, R.id.tv_delete_logo, R.id.tv_agent, R.id.tv_self, R.id.commit})
    public void onClick(View view) {
        ArrayList<String> imageUrls;
        Intent intent;

        switch (view.getId()) {
            // Asks for confirmation before switching from read-only to edit mode; the dialog
            // cannot be dismissed by back or outside touch.
            case R.id.rl_title_right:
                // 点击标题栏右侧按钮
                final ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        switch (button) {
                            // Only the right button does anything; any other choice leaves the
                            // screen read-only.
                            case RIGHT:
                                setTitleRight(""); // 隐藏右侧按钮
                                rl_commit.setVisibility(View.VISIBLE); // 显示提交按钮
                                commit.setText(""); // 设置提交按钮文字
                                commit.setBackgroundResource(R.color.theme_color);
                                commit.setTextColor(getResources().getColor(R.color.white_color));
                                commit.setFocusable(true);
                                commit.setEnabled(true);
                                // Commit is enabled here directly, without updateCommitButton, so
                                // it stays enabled until the next text change, pick or delete runs
                                // that check.
                                commit.setClickable(true);
                                et_name_ch.setFocusable(true);
                                et_name_ch.setEnabled(true);
                                et_name_ch.setClickable(true);
                                et_name_ch.setFocusableInTouchMode(true);
                                et_name_ch.requestFocus();
                                et_name_ch.setTextColor(getResources().getColor(R.color.text_default_color));
                                et_intro.setFocusable(true);
                                et_intro.setEnabled(true);
                                et_intro.setClickable(true);
                                et_intro.setFocusableInTouchMode(true);
                                et_intro.requestFocus();
                                et_name_en.setFocusable(true);
                                et_name_en.setEnabled(true);
                                et_name_en.setClickable(true);
                                et_name_en.setFocusableInTouchMode(true);
                                // Three fields ask for focus in turn, and the last request wins,
                                // so the English-name field holds focus; its focus listener then
                                // sets nameEnFocused.
                                et_name_en.requestFocus();
                                et_name_en.setTextColor(getResources().getColor(R.color.text_default_color));
                                tv_self.setEnabled(true);
                                tv_agent.setEnabled(true);
                                et_intro.setTextColor(getResources().getColor(R.color.text_default_color));
                                tv_delete_agent.setVisibility(View.VISIBLE);
                                tv_delete_logo.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });

                // The dialog title is set empty and the dialog cannot be cancelled; only its
                // buttons close it.
                confirmDialog.setConfirmTitle("");
                confirmDialog.setCancelable(false);
                confirmDialog.show();
                break;

            // The preview screen gets a one-element list with index 0; the path may be a remote
            // URL or a local file.
            case R.id.iv_agent:
                // 图片预览
                imageUrls = new ArrayList<>();
                imageUrls.add(agentImagePath);
                intent = new Intent(this, PreviewPhotoActivity2.class);
                intent.putStringArrayListExtra("images", imageUrls);
                intent.putExtra("image_position", 0);
                startActivity(intent);
                break;

            case R.id.iv_logo:
                // 图片预览
                imageUrls = new ArrayList<>();
                imageUrls.add(logoImagePath);
                intent = new Intent(this, PreviewPhotoActivity2.class);
                intent.putStringArrayListExtra("images", imageUrls);
                intent.putExtra("image_position", 0);
                startActivity(intent);
                break;

            // Deleting sets the path to "" and not null; updateCommitButton and the later lookup
            // code treat both as no image.
            case R.id.tv_delete_agent:
                agentImagePath = "";
                ll_select_agent.setVisibility(View.GONE);
                tv_upload_agent.setVisibility(View.VISIBLE);
                updateCommitButton();
                break;

            case R.id.tv_delete_logo:
                logoImagePath = "";
                ll_select_logo.setVisibility(View.GONE);
                tv_upload_logo.setVisibility(View.VISIBLE);
                updateCommitButton();
                break;

            case R.id.tv_agent:
                // Tapping the tag that is already selected returns early, so the backgrounds are
                // not set again.
                if (authType.equals("agent")) {
                    return;
                }

                authType = "agent";
                tv_agent.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                tv_self.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                break;

            case R.id.tv_self:
                if (authType.equals("self")) {
                    return;
                }

                authType = "self";
                tv_self.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                tv_agent.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                break;

            case R.id.tv_upload_agent:
                // uploadType must be set before checkPermissionAndPick, since the popup, the
                // permission callback and showSelectedImage all read it later.
                uploadType = "agent";
                // If the English-name field had focus, hiding the keyboard here can also start a
                // brand lookup through the keyboard listener.
                hideKeyboard();
                checkPermissionAndPick();
                break;

            case R.id.tv_upload_logo:
                uploadType = "logo";
                hideKeyboard();
                checkPermissionAndPick();
                break;

            case R.id.commit:
                // 提交核验
                Map<String, RequestBody> paramMap = new HashMap<>();
                // Every text value is wrapped as a multipart text body; the map goes to the upload
                // API and the reply returns under "BRAND_AUTHORIZE".
                paramMap.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
                paramMap.put("brand_cn_name", ApiClient.buildTextBody(et_name_ch.getText().toString()));
                paramMap.put("brand_name", ApiClient.buildTextBody(et_name_en.getText().toString()));
                paramMap.put("describe", ApiClient.buildTextBody(et_intro.getText().toString()));
                paramMap.put("is_proprietary", ApiClient.buildTextBody(authType.equals("self") ? "" : ""));

                // The record id is sent only when the screen was opened for an existing record.
                if (brandId != null && !brandId.equals("")) {
                    paramMap.put("brand_management_id", ApiClient.buildTextBody(brandId));
                }

                // A path starting with "http" is an image already on the server and is sent as
                // text under "select_image"; any other path is read as a local file and uploaded.
                if (agentImagePath.startsWith("http")) {
                    paramMap.put("select_image", ApiClient.buildTextBody(agentImagePath));
                } else {
                    File agentImageFile = new File(agentImagePath);
                    // The map key closes the quoted part name and appends a filename clause.
                    // Example: for a file named crop.jpg the key ends in filename="crop.jpg, so a
                    // multipart header built from the key names the file.
                    paramMap.put("brand_image\"; filename=\"" + agentImageFile.getName(), ApiClient.buildImageBody(agentImageFile));
                }

                // The logo gets the same URL-or-file split, under its own keys, but only when a
                // logo path is set.
                if (logoImagePath != null && !logoImagePath.equals("")) {
                    if (logoImagePath.startsWith("http")) {
                        paramMap.put("select_logo_image", ApiClient.buildTextBody(logoImagePath));
                    } else {
                        File logoImageFile = new File(logoImagePath);
                        paramMap.put("logo_image\"; filename=\"" + logoImageFile.getName(), ApiClient.buildImageBody(logoImageFile));
                    }
                }

                ((BrandNewModuleAuthorizePresenter) mPresenter).requestData(BrandApi.uploadBrandRecord(paramMap), "BRAND_AUTHORIZE");
                break;
        }
    }

    /**
     * Every response is cast to BaseResponse and passed to handleResponse, which splits work by
     * action name.
     */
    @Override
    public void onDataSuccess(String action, Object o) {
        BaseResponse<Object> response = (BaseResponse<Object>) o;
        handleResponse(action, response);
    }

    public void handleResponse(String action, BaseResponse<Object> response) {
        // The base class handles the response first; the action-specific steps below run after it.
        super.onDataSuccess(action, response);
        
        switch (action) {
            // A successful submit closes this screen and the module-apply screen if one is alive,
            // then shows the brand list on page 2.
            case "BRAND_AUTHORIZE":
                // 品牌授权（录入）
                finish();
                // getInstance returns null when that screen is not alive, so it is closed only if
                // it exists.
                if (ModuleApplyAddActivity.getInstance() != null) {
                    ModuleApplyAddActivity.getInstance().finish();
                }

                // 品牌管理列表
                if (BrandManageActivity.getInstance() != null) {
                    // If the brand-management screen is alive it only switches to page 2, and the
                    // break skips opening a second copy.
                    BrandManageActivity.getInstance().selectPage(2);
                    break;
                }

                // Otherwise the brand-management screen is opened through the router with position
                // 2, using the application as the context.
                Bundle bundle = new Bundle();
                bundle.putInt("position", 2);
                Router.build("mv2025://brand_manage").with(bundle).navigate(App.getInstance());
                break;

            // Handles the English-name lookup. When the brand already has an agent, a dialog lets
            // the user clear the form or take the existing data; otherwise existing data is filled
            // in only if the brand has a logo.
            case "BRAND_IF_AUDIT":
                // The data is cast to BrandNewBean without a null check, so this branch expects
                // every lookup reply to carry brand data.
                BrandNewBean brandBean = (BrandNewBean) response.getData();

                // 品牌已有代理
                if (brandBean.isIs_agent()) {
                    // The dialog cannot be cancelled, so the user must choose one of its buttons.
                    final ConfirmDialog confirmDialog = new ConfirmDialog(BrandNewModuleAuthorizeActivity.this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton button) {
                            switch (button) {
                                case LEFT:
                                    // 清空已填写内容
                                    et_name_en.setText("");
                                    // Clearing the name fields fires their watchers; the English
                                    // field is not focused here, so clearing starts no new lookup.
                                    et_name_ch.setText("");
                                    et_intro.setText("");
                                    agentImagePath = "";
                                    logoImagePath = "";
                                    ll_select_agent.setVisibility(View.GONE);
                                    tv_upload_agent.setVisibility(View.VISIBLE);
                                    ll_select_logo.setVisibility(View.GONE);
                                    tv_upload_logo.setVisibility(View.VISIBLE);
                                    // 品牌属权类型
                                    authType = "self";
                                    tv_self.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                                    tv_agent.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                                    break;

                                case RIGHT:
                                    // 带出已有品牌信息
                                    if (brandBean.getBrand_name() != null && !brandBean.getBrand_name().equals("")) {
                                        et_name_en.setText(brandBean.getBrand_name()); // 带出品牌名称
                                        et_name_en.setSelection(brandBean.getBrand_name().length());
                                    }

                                    if (brandBean.getBrand_cn_name() != null && !brandBean.getBrand_cn_name().equals("")) {
                                        et_name_ch.setText(brandBean.getBrand_cn_name()); // 带出品牌名称
                                        et_name_ch.setSelection(brandBean.getBrand_cn_name().length());
                                    }

                                    if (brandBean.getDescribe() != null && !brandBean.getDescribe().equals("")) {
                                        et_intro.setText(brandBean.getDescribe()); // 带出品牌介绍
                                        et_intro.setSelection(brandBean.getDescribe().length());
                                    }

                                    // Both paths take the server values as they are, even null or
                                    // empty; the slots are only switched to preview when a value
                                    // is present.
                                    agentImagePath = brandBean.getAgent_image();
                                    logoImagePath = brandBean.getLogo_image();
                                    // "1" selects self and any other value selects agent;
                                    // getIs_proprietary must not return null here.
                                    authType = brandBean.getIs_proprietary().equals("1") ? "self" : "agent";
                                    // 品牌属权类型
                                    if (authType.equals("self")) {
                                        tv_self.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                                        tv_agent.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                                    } else {
                                        tv_agent.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                                        tv_self.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);
                                    }

                                    if (agentImagePath != null && !agentImagePath.equals("")) {
                                        ll_select_agent.setVisibility(View.VISIBLE);
                                        tv_upload_agent.setVisibility(View.GONE);
                                        ImageLoader2.with(iv_agent).load(agentImagePath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                                    }

                                    if (logoImagePath != null && !logoImagePath.equals("")) {
                                        ll_select_logo.setVisibility(View.VISIBLE);
                                        tv_upload_logo.setVisibility(View.GONE);
                                        ImageLoader2.with(iv_logo).load(logoImagePath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                                    }

                                    break;

                                // Any other button returns before updateCommitButton, leaving the
                                // form and button state as they were.
                                default:
                                    return;
                            }

                            // Runs after either LEFT or RIGHT, since both change values the button
                            // depends on.
                            updateCommitButton();
                        }
                    });

                    confirmDialog.setConfirmTitle("");
                    confirmDialog.setCancelable(false);
                    confirmDialog.show();
                } else {
                    // 品牌已存在时带出已有信息
                    if (!(brandBean.getLogo_image() == null) && !brandBean.getLogo_image().equals("")) {
                        // This branch runs only when the brand has a logo; with no logo, nothing
                        // on the form changes.
                        TipsToast.makeText(this, "此品牌已存在，您可以直接上传图片认证！", Toast.LENGTH_SHORT).show();

                        if (brandBean.getBrand_name() != null && !brandBean.getBrand_name().equals("")) {
                            et_name_en.setText(brandBean.getBrand_name()); // 带出品牌名称
                            et_name_en.setSelection(brandBean.getBrand_name().length());
                        }

                        if (brandBean.getBrand_cn_name() != null && !brandBean.getBrand_cn_name().equals("")) {
                            et_name_ch.setText(brandBean.getBrand_cn_name()); // 带出品牌名称
                            et_name_ch.setSelection(brandBean.getBrand_cn_name().length());
                        }

                        if (brandBean.getDescribe() != null && !brandBean.getDescribe().equals("")) {
                            et_intro.setText(brandBean.getDescribe()); // 带出品牌介绍
                            et_intro.setSelection(brandBean.getDescribe().length());
                        }

                        // Ownership is always set to self here, whatever the server holds for this
                        // brand.
                        authType = "self"; // 品牌属权
                        // 品牌属权类型
                        tv_self.setBackgroundResource(R.drawable.red_stroke_solid_bg);
                        tv_agent.setBackgroundResource(R.drawable.gray_stroke_transparent_solid);

                        // Unlike the dialog path, each slot is switched both ways, so a slot with
                        // no image returns to its upload prompt.
                        agentImagePath = brandBean.getAgent_image();
                        logoImagePath = brandBean.getLogo_image();

                        if (!(agentImagePath == null) && !agentImagePath.equals("")) {
                            ll_select_agent.setVisibility(View.VISIBLE);
                            tv_upload_agent.setVisibility(View.GONE);
                            ImageLoader2.with(iv_agent).load(agentImagePath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        } else {
                            ll_select_agent.setVisibility(View.GONE);
                            tv_upload_agent.setVisibility(View.VISIBLE);
                        }

                        if (!(logoImagePath == null) && !logoImagePath.equals("")) {
                            ll_select_logo.setVisibility(View.VISIBLE);
                            tv_upload_logo.setVisibility(View.GONE);
                            ImageLoader2.with(iv_logo).load(logoImagePath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        } else {
                            ll_select_logo.setVisibility(View.GONE);
                            tv_upload_logo.setVisibility(View.VISIBLE);
                        }

                        // The form may now be complete or incomplete after this fill, so the
                        // button is checked again.
                        updateCommitButton();
                    }
                }
                break;
        }
    }

    /**
     * The system result is passed on to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
