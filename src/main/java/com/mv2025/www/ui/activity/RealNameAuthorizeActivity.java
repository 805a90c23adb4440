/*
 * Real-name verification screen: the user enters name, ID number, merchant name, duty and gender
 * and attaches front and back ID photos, then submits them for audit. On start it requests the
 * current audit record; its status decides whether the form stays editable (not submitted, or
 * rejected) or is filled and locked (pending or approved). Photos come from a single-pick gallery
 * whose result comes back through onActivityResult, with currentSide recording which photo was
 * being replaced. updateConfirmState is re-run after every change to the name or either photo path
 * so the submit button is enabled only when all three are present. Both network calls go through a
 * CartPresenter and return through handleResponse, keyed by the flags "AUDIT_INFO" and
 * "AUTHORIZE".
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.mv2025.www.R;
import com.mv2025.www.api.UserApi;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.AuditInfoResponse;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.param.ApiClient;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views are injected by ButterKnife.bind in onCreate, so none of these fields may be touched
 * before that call.
 */
public class RealNameAuthorizeActivity extends BaseActivity {
  @BindView(R.id.id_front)
  RoundedImageView id_front;
  @BindView(R.id.tv_upload_font)
  TextView tv_upload_font;
  @BindView(R.id.select_back)
  LinearLayout select_back;
  @BindView(R.id.id_back)
  RoundedImageView id_back;
  @BindView(R.id.tv_upload_back)
  TextView tv_upload_back;
  @BindView(R.id.select_front_photo)
  LinearLayout select_front_photo;
  /**
   * Reused list: it receives the picker result, and it is rebuilt with one item to feed the photo
   * preview.
   */
  private List<LocalMedia> selectedMedia = new ArrayList<>();

  @BindView(R.id.et_name)
  EditText et_name;
  @BindView(R.id.et_ID)
  EditText et_ID;
  @BindView(R.id.et_merchant_name)
  EditText et_merchant_name;
  @BindView(R.id.et_duty)
  EditText et_duty;
  @BindView(R.id.rb_man)
  RadioButton rb_man;
  @BindView(R.id.rb_woman)
  RadioButton rb_woman;
  @BindView(R.id.rl_blur)
  RelativeLayout rl_blur;
  @BindView(R.id.tv_confirm)
  TextView tv_confirm;
  @BindView(R.id.tv_delete_front)
  TextView tv_delete_front;
  @BindView(R.id.tv_back_delete)
  TextView tv_back_delete;
  @BindView(R.id.tv_user_info)
  TextView tv_user_info;
  /**
   * Each path is null before anything is chosen, "" after a delete, a local file path after a
   * pick, or the stored image URL after a pending, approved or rejected record loads; currentSide
   * is "front" or "back".
   */
  private String frontImagePath, backImagePath, currentSide;
  private UserBean user;
  private LocalMedia pendingMedia;
  /**
   * Stays null until the AUDIT_INFO reply arrives, and submission is blocked while it is null.
   */
  private AuditInfoResponse auditInfo;

  private int mimeType = PictureMimeType.ofImage();
  private int themeId;
  /**
   * Created at the end of onCreate and used only to open the gallery.
   */
  private PictureSelector pictureSelector;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // currentSide is restored first because the activity may be recreated while the gallery is
    // open, and onActivityResult needs it to know which photo the result belongs to.
    if (savedInstanceState != null) {
      currentSide = savedInstanceState.getString("currentSide");
    }
    setContentView(R.layout.activity_real_name_authentication);
    themeId = R.style.picture_white_style;
    user = App.getInstance().getSessionManager().getUser();
    ButterKnife.bind(this);
    initView();
    // The audit request is sent after bind and initView, since its reply writes straight into the
    // bound views.
    requestAuditInfo();
    // Asks for storage write access; if granted, the picture library's cache folder is emptied,
    // otherwise a toast explains the permission is needed and the screen still works.
    new RxPermissions(this)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(new Observer<Boolean>() {

              @Override
              public void onSubscribe(Disposable disposable) {

              }

              @Override
              public void onNext(Boolean aBoolean) {
                handlePermissionResult(aBoolean);
              }

              public void handlePermissionResult(Boolean aBoolean) {
                if (aBoolean) {
                  PictureFileUtils.deleteCacheDirFile(RealNameAuthorizeActivity.this);
                } else {
                  Toast.makeText(RealNameAuthorizeActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
              }

              @Override
              public void onError(Throwable e) {

              }

              @Override
              public void onComplete() {

              }
            });
    pictureSelector = PictureSelector.create(this);
  }

  /**
   * Wires the name field so every edit re-evaluates the submit button, then evaluates it once so
   * the button starts disabled.
   */
  private void initView() {
    BackButtonListener();
    setTitle(getResources().getString(R.string.real_name_authentic));
    et_name.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        updateConfirmState();
      }
    });
    updateConfirmState();
  }

  /**
   * Only the user token is sent; the reply is handled under the "AUDIT_INFO" flag in
   * handleResponse.
   */
  private void requestAuditInfo() {
    Map<String, Object> params = new HashMap<>();
    params.put("token", App.getInstance().getUserToken());
    ((CartPresenter) mPresenter).requestData(UserApi.auditUserMessage(params), "AUDIT_INFO");
  }

  /**
   * Any result other than RESULT_OK, such as a cancelled pick, leaves both photo paths and views
   * unchanged.
   */
  @SuppressLint("NewApi")
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != RESULT_OK) {
      return;
    }

    // The request code must match the forResult calls in onClick; RESULT_OK is already checked
    // above.
    if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
      selectedMedia = PictureSelector.obtainMultipleResult(data);
      // currentSide was set just before the gallery opened, so it routes the first picked item to
      // the front or back slot.
      switch (currentSide) {
        case "front":
          frontImagePath = selectedMedia.get(0).getPath();
          // The button is refreshed before the views so it tracks the new path even if that path
          // is empty.
          updateConfirmState();
          // A non-empty path shows the image with its delete control; an empty one falls back to
          // the upload prompt.
          if (frontImagePath != null && !frontImagePath.equals("")) {
            select_front_photo.setVisibility(View.VISIBLE);
            tv_upload_font.setVisibility(View.GONE);
            ImageLoader2.with(id_front).load(frontImagePath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
            tv_delete_front.setVisibility(View.VISIBLE);
          } else {
            select_front_photo.setVisibility(View.GONE);
            tv_upload_font.setVisibility(View.VISIBLE);
          }
          break;
        case "back":
          backImagePath = selectedMedia.get(0).getPath();
          updateConfirmState();
          if (backImagePath != null && !backImagePath.equals("")) {
            select_back.setVisibility(View.VISIBLE);
            tv_upload_back.setVisibility(View.GONE);
            ImageLoader2.with(id_back).load(backImagePath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
            tv_back_delete.setVisibility(View.VISIBLE);
          } else {
            select_back.setVisibility(View.GONE);
            tv_upload_back.setVisibility(View.VISIBLE);
          }
          break;

      }
    }
  }


  /**
   * Example: name "  " trims to "", so the button is greyed and disabled whatever the photos; name
   * "A" with both paths non-empty turns it the theme colour and enables it.
   */
  private void updateConfirmState() {
    boolean enabled = !et_name.getText().toString().trim().equals("")
            && !StringUtils.isEmpty(frontImagePath)
            && !StringUtils.isEmpty(backImagePath);

    if (enabled) {
      tv_confirm.setBackgroundResource(R.color.theme_color);
      tv_confirm.setTextColor(getResources().getColor(R.color.white_color));
    } else {
      tv_confirm.setBackgroundResource(R.color.line_color);
      tv_confirm.setTextColor(getResources().getColor(R.color.text_hint_color));
    }
    // Focusable, enabled and clickable are set together so a disabled button cannot be triggered
    // by any route.
    tv_confirm.setFocusable(enabled);
    tv_confirm.setEnabled(enabled);
    tv_confirm.setClickable(enabled);
  }

  /**
   * One handler for all seven clickable views, chosen by id; ButterKnife attaches it in bind.
   */
  @OnClick({R.id.id_back, R.id.id_front, R.id.tv_upload_back, R.id.tv_upload_font, R.id.tv_delete_front, R.id.tv_back_delete, R.id.tv_confirm})
  public void onClick(View v) {
    switch (v.getId()) {
      // Tapping a photo previews only that photo: the list is rebuilt with one item built from the
      // current path and opened at index 0.
      case R.id.id_back:
        selectedMedia.clear();
        pendingMedia = new LocalMedia(this.backImagePath, 0, 0, "image/jpeg");
        pendingMedia.setCompressPath(this.backImagePath);
        pendingMedia.setThumbnailPath(this.backImagePath);
        selectedMedia.add(pendingMedia);
        PictureSelector.create(RealNameAuthorizeActivity.this)
                .themeStyle(themeId)
                .openExternalPreview(0, selectedMedia);
        break;
      case R.id.id_front:
        selectedMedia.clear();
        pendingMedia = new LocalMedia(this.frontImagePath, 0, 0, "image/jpeg");
        pendingMedia.setCompressPath(this.frontImagePath);
        pendingMedia.setThumbnailPath(this.frontImagePath);
        selectedMedia.add(pendingMedia);
        PictureSelector.create(RealNameAuthorizeActivity.this)
                .themeStyle(themeId)
                .openExternalPreview(0, selectedMedia);
        break;
      // Deleting sets the path to "" instead of null; both the upload guard and updateConfirmState
      // treat "" as empty.
      case R.id.tv_delete_front:
        frontImagePath = "";
        select_front_photo.setVisibility(View.GONE);
        tv_upload_font.setVisibility(View.VISIBLE);
        updateConfirmState();
        break;
      case R.id.tv_back_delete:
        backImagePath = "";
        select_back.setVisibility(View.GONE);
        tv_upload_back.setVisibility(View.VISIBLE);
        updateConfirmState();
        break;
      case R.id.tv_upload_font:
        // The gallery only opens while this side is empty, so a photo must be deleted before it
        // can be replaced.
        if (frontImagePath != null && !frontImagePath.equals("")) {
          return;
        }
        // Recorded before the gallery opens, and saved in onSaveInstanceState, so the result can
        // be matched to this side.
        currentSide = "front";
        selectedMedia.clear();
        PictureSelectionModel model = pictureSelector.openGallery(mimeType)
                .theme(themeId)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)
                .selectionMode(1)//单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(false);// 是否开启点击声音

        model.minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        break;
      case R.id.tv_upload_back:
        if (backImagePath != null && !backImagePath.equals("")) {
          return;
        }
        currentSide = "back";
        selectedMedia.clear();
        // Same settings as the front picker, except that the list passed in has just been cleared,
        // so nothing is preselected.
        model = pictureSelector.openGallery(mimeType)
                .theme(themeId)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)
                .selectionMode(1)//单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectedMedia);// 传入已选图片
        model.minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        break;

      case R.id.tv_confirm:

        // The name is checked again here, apart from the button state, and a blank trimmed name
        // shows a toast without opening the dialog.
        if (et_name.getText().toString().trim().equals("")) {
          TipsToast.makeText(RealNameAuthorizeActivity.this, "请输入您的真实姓名", Toast.LENGTH_SHORT).show();
          return;
        }

        // The request is built only inside the dialog callback, so values are read when the right
        // button is pressed, not when the dialog opens.
        ConfirmDialog confirmDialog = new ConfirmDialog(RealNameAuthorizeActivity.this, new DialogCallback() {
          @Override
          public void callback(DialogButton button) {
            switch (button) {
              case RIGHT:
                // Submission goes ahead only for status 0 (not yet submitted) or 3 (rejected); for
                // 1 and 2, or before the audit info has loaded, tapping the right button does nothing.
                if (auditInfo != null && (auditInfo.getAudit_status() == 0 || auditInfo.getAudit_status() == 3)) {
                  Map params = new HashMap<>();
                  params.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
                  params.put("real_name", ApiClient.buildTextBody(et_name.getText().toString().trim()));
                  params.put("id_number", ApiClient.buildTextBody(et_ID.getText().toString().trim()));
                  params.put("merchant_name", ApiClient.buildTextBody(et_merchant_name.getText().toString().trim()));
                  params.put("duty", ApiClient.buildTextBody(et_duty.getText().toString().trim()));
                  // With neither gender button checked, no gender field is sent.
                  if (rb_man.isChecked()) {
                    params.put("gender", ApiClient.buildTextBody("man"));
                  }
                  if (rb_woman.isChecked()) {
                    params.put("gender", ApiClient.buildTextBody("woman"));
                  }
                  // A path starting with "http" is a URL from the loaded audit record and is
                  // resent as text; anything else is treated as a local file and uploaded as image
                  // data.
                  if (frontImagePath.startsWith("http")) {
                    params.put("image_front", ApiClient.buildTextBody(frontImagePath));
                  } else {
                    File img = new File(frontImagePath);
                    // The key closes the part name with a quote and adds a filename attribute, so
                    // when it is written into a quoted form-data name the part carries the file's
                    // own name.
                    params.put("image_front\"; filename=\"" + img.getName(), ApiClient.buildImageBody(img));
                  }
                  if (backImagePath.startsWith("http")) {
                    params.put("image_back", ApiClient.buildTextBody(backImagePath));
                  } else {
                    File img = new File(backImagePath);
                    params.put("image_back\"; filename=\"" + img.getName(), ApiClient.buildImageBody(img));
                  }
                  ((CartPresenter) mPresenter).requestData(UserApi.auditUpload(params), "AUTHORIZE");
                }
                break;
            }
          }
        });
        // The dialog cannot be dismissed by back or outside taps, so the user must pick one of its
        // buttons.
        confirmDialog.setConfirmTitle("确认提交申请？");
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        break;
    }
  }

  @Override
  protected BasePresenter createPresenter() {
    return initPresenter();
  }

  /**
   * Stores the presenter in mPresenter as well as returning it; the casts to CartPresenter
   * elsewhere in the class rely on this.
   */
  protected CartPresenter initPresenter() {
    mPresenter = new CartPresenter(this);
    return (CartPresenter) mPresenter;
  }

  /**
   * Every successful reply arrives here and is cast to BaseResponse before dispatch by flag.
   */
  @Override
  public void onDataSuccess(String flag, Object obj) {

    BaseResponse response = (BaseResponse) obj;
    handleResponse(flag, response);
  }

  public void handleResponse(String flag, BaseResponse<Object> response) {
    // The base handling runs first, before any flag-specific view changes.
    super.onDataSuccess(flag, response);
    switch (flag) {
      case "AUDIT_INFO":
        auditInfo = (AuditInfoResponse) response.getData();
        // Status 0 is not submitted, 1 pending, 2 approved and 3 rejected, as shown by the texts
        // each case sets; any other value returns with nothing filled.
        switch (auditInfo.getAudit_status()) {
          // Returns rather than breaks, so no images load and both paths stay as they were.
          case 0:
            tv_user_info.setText("请完善信息进行实名认证");
            return;
          // Pending: the stored data is shown and every input, the gender buttons and submit are
          // locked, with photos shown and delete controls hidden.
          case 1:
            tv_user_info.setText("认证信息");
            et_name.setText(auditInfo.getReal_name());
            et_ID.setText(auditInfo.getId_number());
            et_merchant_name.setText(auditInfo.getMerchant_name());
            et_duty.setText(auditInfo.getDuty());
            // Moves each cursor to the end of the filled text.
            et_name.setSelection(auditInfo.getReal_name().length());
            et_ID.setSelection(auditInfo.getId_number().length());
            et_merchant_name.setSelection(auditInfo.getMerchant_name().length());
            et_duty.setSelection(auditInfo.getDuty().length());
            // Any gender other than "man" checks the woman button.
            if (auditInfo.getGender().equals("man")) {
              rb_man.setChecked(true);
            } else {
              rb_woman.setChecked(true);
            }
            tv_confirm.setText("审核中");
            tv_confirm.setBackgroundResource(R.color.line_color);
            tv_confirm.setTextColor(getResources().getColor(R.color.text_hint_color));
            tv_confirm.setFocusable(false);
            tv_confirm.setEnabled(false);
            tv_confirm.setClickable(false);
            rb_man.setFocusable(false);
            rb_man.setEnabled(false);
            rb_man.setClickable(false);
            rb_woman.setFocusable(false);
            rb_woman.setEnabled(false);
            rb_woman.setClickable(false);
            et_name.setFocusable(false);
            et_name.setEnabled(false);
            et_name.setClickable(false);
            et_ID.setFocusable(false);
            et_ID.setEnabled(false);
            et_ID.setClickable(false);
            et_merchant_name.setFocusable(false);
            et_merchant_name.setEnabled(false);
            et_merchant_name.setClickable(false);
            et_duty.setFocusable(false);
            et_duty.setEnabled(false);
            et_duty.setClickable(false);
            tv_upload_font.setVisibility(View.GONE);
            tv_upload_back.setVisibility(View.GONE);
            select_front_photo.setVisibility(View.VISIBLE);
            select_back.setVisibility(View.VISIBLE);
            tv_delete_front.setVisibility(View.GONE);
            tv_back_delete.setVisibility(View.GONE);
            break;
          // Approved: same locked layout as pending, with the button reading that verification is
          // done.
          case 2:
            et_name.setText(auditInfo.getReal_name());
            et_ID.setText(auditInfo.getId_number());
            et_merchant_name.setText(auditInfo.getMerchant_name());
            et_duty.setText(auditInfo.getDuty());
            et_name.setSelection(auditInfo.getReal_name().length());
            et_ID.setSelection(auditInfo.getId_number().length());
            et_merchant_name.setSelection(auditInfo.getMerchant_name().length());
            et_duty.setSelection(auditInfo.getDuty().length());
            if (auditInfo.getGender().equals("man")) {
              rb_man.setChecked(true);
            } else {
              rb_woman.setChecked(true);
            }
            tv_confirm.setText("已认证");
            tv_user_info.setText("认证信息");
            tv_confirm.setBackgroundResource(R.color.line_color);
            tv_confirm.setTextColor(getResources().getColor(R.color.text_hint_color));
            tv_confirm.setFocusable(false);
            tv_confirm.setEnabled(false);
            tv_confirm.setClickable(false);
            rb_man.setFocusable(false);
            rb_man.setEnabled(false);
            rb_man.setClickable(false);
            rb_woman.setFocusable(false);
            rb_woman.setEnabled(false);
            rb_woman.setClickable(false);
            et_name.setFocusable(false);
            et_name.setEnabled(false);
            et_name.setClickable(false);
            et_ID.setFocusable(false);
            et_ID.setEnabled(false);
            et_ID.setClickable(false);
            et_merchant_name.setFocusable(false);
            et_merchant_name.setEnabled(false);
            et_merchant_name.setClickable(false);
            et_duty.setFocusable(false);
            et_duty.setEnabled(false);
            et_duty.setClickable(false);
            tv_upload_font.setVisibility(View.GONE);
            tv_upload_back.setVisibility(View.GONE);
            select_front_photo.setVisibility(View.VISIBLE);
            select_back.setVisibility(View.VISIBLE);
            tv_delete_front.setVisibility(View.GONE);
            tv_back_delete.setVisibility(View.GONE);
            break;
          // Rejected: stored data is filled in but inputs stay editable and delete controls are
          // shown, so either photo can be replaced before resubmitting.
          case 3:
            et_name.setText(auditInfo.getReal_name());
            et_ID.setText(auditInfo.getId_number());
            et_merchant_name.setText(auditInfo.getMerchant_name());
            et_duty.setText(auditInfo.getDuty());
            et_name.setSelection(auditInfo.getReal_name().length());
            et_ID.setSelection(auditInfo.getId_number().length());
            et_merchant_name.setSelection(auditInfo.getMerchant_name().length());
            et_duty.setSelection(auditInfo.getDuty().length());
            if (auditInfo.getGender().equals("man")) {
              rb_man.setChecked(true);
            } else {
              rb_woman.setChecked(true);
            }
            tv_user_info.setText("审核失败，请修改信息后重新提交");
            tv_upload_font.setVisibility(View.GONE);
            tv_upload_back.setVisibility(View.GONE);
            select_front_photo.setVisibility(View.VISIBLE);
            select_back.setVisibility(View.VISIBLE);
            tv_delete_front.setVisibility(View.VISIBLE);
            tv_back_delete.setVisibility(View.VISIBLE);
            break;
          default:
            return;
        }
        // Reached only for statuses 1 to 3; both stored images are loaded into the photo views.
        ImageLoader2.with(id_front).load(auditInfo.getImage_front(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
        ImageLoader2.with(id_back).load(auditInfo.getImage_back(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
        // The paths are set after the views change. For a rejected audit the button state is then
        // refreshed from these paths.
        frontImagePath = auditInfo.getImage_front();
        backImagePath = auditInfo.getImage_back();
        // Example: a rejected record with both image URLs and a filled name leaves both paths
        // non-empty, so the submit button becomes enabled; for 1 and 2 it stays locked as set
        // above.
        if (auditInfo.getAudit_status() == 3) {
          updateConfirmState();
        }
        break;
      // After a successful submission the saved session user is marked pending (status 1) and the
      // screen closes.
      case "AUTHORIZE":
        Toast.makeText(this, "提交成功，请耐心等待审核。", Toast.LENGTH_SHORT).show();
        UserBean bean = App.getInstance().getSessionManager().getUser();
        bean.setAudit_status(1);
        App.getInstance().getSessionManager().saveUser(bean);
        finish();
        break;
    }
  }

  /**
   * Saving currentSide pairs with its restore in onCreate.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("currentSide", currentSide);
  }

  /**
   * Detaches the view from the presenter after the base teardown, so a late network reply is not
   * delivered to a destroyed screen.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    ((CartPresenter) mPresenter).detachView();
  }
}
