/*
 * Shows the signed-in user's profile and sends the user's edits to the server. Every server call
 * goes through the presenter with a string tag, and the result comes back through onDataSuccess
 * into handleResponse, or through onDataFailed, where the tag selects what to do. onResume
 * requests fresh user data; the UserInfo reply replaces the shared user field and showUserInfo
 * fills every view from it. Edits stay in the views until onPause compares them with user and
 * sends only the changed fields as UPDATE_INFO. The avatar flow goes from the permission check to
 * the presenter popup, then the camera or gallery, then onActivityResult, then the presenter's
 * processPhoto; the crop result is uploaded by uploadAvatar.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.request.RequestOptions;
import com.mv2025.www.R;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.api.UserApi;
import com.mv2025.www.callback.AliBindListener;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.listener.PasswordChangeListener;
import com.mv2025.www.presenter.AvatarPresenter;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.IndustryBean;
import com.mv2025.www.model.TencentUserBean;
import com.mv2025.www.model.UpdateInfoEvent;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.BindAliPayDialog;
import com.mv2025.www.ui.dialog.ChangePasswordDialog;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.TimeUtils;
import com.mv2025.www.utils.FileUtils;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.view.CityPickerPopWindow;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.SwitchButton;
import com.mv2025.www.view.cropimage.CropImageActivity;

import com.mv2025.www.param.ApiClient;
import com.mv2025.www.config.AppConfig;
import com.mv2025.www.routerlib.Router;

import pub.devrel.easypermissions.EasyPermissions;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every presenter call casts mPresenter to AvatarPresenter, which createPresenter installs through
 * initPresenter; the two interfaces deliver city picks to pickValue and permission results to
 * onPermissionsGranted and onPermissionsDenied.
 */
public class PersonalInfoActivity extends BaseActivity implements CityPickerPopWindow.CityPickListener, EasyPermissions.PermissionCallbacks {
    /** --------------------------Constants------------------------- */
    private final int PERMISSION_STORAGE_REQUEST_CODE = 1003;
    /**
     * These request codes tell the three activity results apart in onActivityResult, so they must
     * stay distinct from each other and from PERMISSION_STORAGE_REQUEST_CODE.
     */
    private final int REQUEST_CROP_IMAGE = 0x18;
    private final int REQUEST_IMAGE_GALLERY = 0x10;
    private final int REQUEST_IMAGE_CAPTURE = 0x17;
    /**
     * These tags are passed as reqCode to the presenter and matched again in handleResponse and
     * onDataFailed, so each value must be unique or two replies would take the same branch.
     */
    private static final String AVATAR = "AVATAR";
    private static final String UPDATE_NICKNAME = "UPDATE_NICKNAME";
    private static final String UPDATE_INFO = "UPDATE_INFO";
    private static final String UserInfo = "UserInfo";
    private static final String UNBIND = "UNBIND";
    private static final String UNBIND_WECHAT = "UNBIND_WECHAT";
    private static final String UNBIND_QQ = "UNBIND_QQ";
    private static final String UNBIND_ALI = "UNBIND_ALI";
    private static final String QQ_BIND = "QQ_BIND";
    private static final String WECHAT_BIND = "WECHAT_BIND";
    private static final String ALI_BIND = "ALI_BIND";
    private static final String CHANGE_PASSWORD = "CHANGE_PASSWORD";
    /** --------------------------Bind Layout----------------------- */
    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;
    @BindView(R.id.ll_qq)
    LinearLayout ll_qq;
    @BindView(R.id.ll_ali)
    LinearLayout ll_ali;
    @BindView(R.id.et_merchant_name)
    EditText et_merchant_name;
    @BindView(R.id.et_department)
    EditText et_department;
    @BindView(R.id.et_duty)
    EditText et_duty;
    @BindView(R.id.et_wechat_account)
    EditText et_wechat_account;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_profile)
    EditText et_profile;
    /** --------------------------Bind Layout----------------------- */
    @BindView(R.id.root_layout)
    RelativeLayout root_layout;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    /**
     * Target view of avatarLoader; both showUserInfo and the AVATAR reply load into it with
     * avatarOptions.
     */
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    /**
     * Switching this on asks to unbind from the company after a confirmation; every path that
     * cancels or fails sets it back to unchecked.
     */
    @BindView(R.id.sb_default)
    SwitchButton sb_default;
    @BindView(R.id.tv_ali)
    TextView tv_ali;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    /**
     * Row holding the company-unbind switch; it is visible only while business status is 2 and the
     * user is not the company manager.
     */
    @BindView(R.id.ll_relieve_bind)
    LinearLayout ll_relieve_bind;
    /**
     * Although named like a label, this is an editable field, and onPause compares its text with
     * the stored user name.
     */
    @BindView(R.id.tv_nickname)
    EditText tv_nickname;
    @BindView(R.id.tv_authorize)
    TextView tv_authorize;
    /**
     * The birthday and work-date labels show the literal 暂无 when unset; onPause never sends that
     * placeholder.
     */
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_workday)
    TextView tv_workday;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    /** --------------------------Data------------------------- */
    private UserBean user;
    /**
     * Set by openCamera before the camera starts, and read back when the REQUEST_IMAGE_CAPTURE
     * result arrives, because the camera writes to this path instead of returning the image.
     */
    private String photoPath;
    private com.bigkoo.pickerview.view.TimePickerView birthdayPicker;
    private com.bigkoo.pickerview.view.TimePickerView workdayPicker;
    private CityPickerPopWindow cityPicker;
    /**
     * Filled only by pickValue; onPause sends these three values, and the UPDATE_INFO reply copies
     * them into user.
     */
    private String province, city, district;
    private String nickName;
    /**
     * Taken from user in showUserInfo and serialized as JSON for the industry screen.
     */
    private ArrayList<IndustryBean> industries;
    /**
     * Kept so the CHANGE_PASSWORD reply and onDestroy can dismiss the dialog; each tap on the
     * password row replaces it.
     */
    private ChangePasswordDialog passwordDialog;
    private ImageLoader2 avatarLoader;
    private RequestOptions avatarOptions;
    /**
     * Remembered by uploadAvatar so the AVATAR reply can delete the local file once the server
     * holds the image.
     */
    private String avatarPath;
    /**
     * Both calendars hold the time the activity was built; endDate is the upper bound and the
     * first shown value of both date pickers.
     */
    Calendar endDate = Calendar.getInstance();
    /**
     * Reset to 1970-12-30 before each picker opens; Calendar months start at zero, so month 11 is
     * December.
     */
    Calendar startDate = Calendar.getInstance();
    /**
     * -------------------------- Methods--------------------------------------------
     */

    private void showUserInfo() {
        // Runs after each UserInfo reply; every string getter is used with length() or equals(),
        // so the server must supply non-null strings for all of them.
        this.nickName = user.getUser_name();
        tv_nickname.setText(user.getUser_name());
        tv_nickname.setSelection(user.getUser_name().length());
        et_profile.setText(user.getProfile());
        et_profile.setSelection(user.getProfile().length());
        // At most the first three industry names are shown, separated by spaces: labels [A, B, C,
        // D] give "A B C", and an empty list shows 暂无 in the hint colour.
        industries = user.getLabel();
        if (industries.isEmpty()) {
            tv_label.setText("暂无");
            tv_label.setTextColor(getResources().getColor(R.color.text_hint_color));
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            if (industries.size() <= 3) {
                for (int i = 0; i < industries.size(); i++) {
                    stringBuffer.append(i == 0 ? industries.get(i).getIndustry_name() : " " + industries.get(i).getIndustry_name());
                }
            } else {
                for (int i = 0; i < 3; i++) {
                    stringBuffer.append(i == 0 ? industries.get(i).getIndustry_name() : " " + industries.get(i).getIndustry_name());
                }
            }
            tv_label.setText(stringBuffer.toString());
            tv_label.setTextColor(getResources().getColor(R.color.text_black_color));
        }
        // Masks the middle of the phone number: "13812345678" becomes "138****5678"; the number
        // needs at least seven characters for substring(7) to work.
        tv_phone.setText(user.getUser_phone().substring(0, 3) + "****" + user.getUser_phone().substring(7, user.getUser_phone().length()));
        avatarLoader.load(user.getAvatar(), avatarOptions);
        tv_address.setText(user.getAddress());
        // The server sends 暂无 for an unset address, birthday or work date, and that placeholder is
        // drawn in the hint colour instead of black.
        tv_address.setTextColor(user.getAddress().equals("暂无") ? getResources().getColor(R.color.text_hint_color) : getResources().getColor(R.color.text_black_color));
        tv_birthday.setText(user.getBirthday());
        tv_birthday.setTextColor(user.getBirthday().equals("暂无") ? getResources().getColor(R.color.text_hint_color) : getResources().getColor(R.color.text_black_color));
        tv_workday.setText(user.getWorkday());
        tv_workday.setTextColor(user.getWorkday().equals("暂无") ? getResources().getColor(R.color.text_hint_color) : getResources().getColor(R.color.text_black_color));
        et_email.setText(user.getEmail());
        et_email.setSelection(user.getEmail().length());
        et_merchant_name.setText(user.getCompany_name());
        et_merchant_name.setSelection(user.getCompany_name().length());
        // When business status is 2 or 4, the company name field cannot be focused or edited; any
        // other status turns editing back on, because the same views are refilled on every resume.
        if (user.getBusiness_status() == 2 || user.getBusiness_status() == 4) {
            et_merchant_name.setFocusable(false);
            et_merchant_name.setEnabled(false);
            et_merchant_name.setClickable(false);
        } else {
            et_merchant_name.setFocusable(true);
            et_merchant_name.setEnabled(true);
            et_merchant_name.setClickable(true);
        }

        et_department.setText(user.getDepartment());
        et_department.setSelection(user.getDepartment().length());
        et_duty.setText(user.getDuty());
        et_duty.setSelection(user.getDuty().length());
        et_wechat_account.setText(user.getWechat_number());
        et_wechat_account.setSelection(user.getWechat_number().length());
        // Audit status 2, 0, 1 and 3 each pick their own label and colour; any other value leaves
        // tv_authorize as it was.
        if (user.getAudit_status() == 2) {
            tv_authorize.setText(getResources().getString(R.string.authorized));
            tv_authorize.setTextColor(getResources().getColor(R.color.text_default_color));
        } else {
            if (user.getAudit_status() == 0) {
                tv_authorize.setText(getResources().getString(R.string.unauthorized));
                tv_authorize.setTextColor(getResources().getColor(R.color.red_color));
            } else if (user.getAudit_status() == 1) {
                tv_authorize.setText(getResources().getString(R.string.authorizing));
                tv_authorize.setTextColor(getResources().getColor(R.color.text_default_color));
            } else if (user.getAudit_status() == 3) {
                tv_authorize.setText(getResources().getString(R.string.rejected));
                tv_authorize.setTextColor(getResources().getColor(R.color.red_color));
            }
        }
        // Appending "" turns the numbers into strings, so setText treats them as text rather than
        // as resource ids.
        tv_balance.setText(user.getRecharge_score() + "");
        tv_score.setText(user.getScore() + "");

        //是否绑定经营者
        if (user.getBusiness_status() == 2 && !user.is_business_manager()) {
            ll_relieve_bind.setVisibility(View.VISIBLE);
        } else {
            ll_relieve_bind.setVisibility(View.GONE);
        }
        // A new listener is set on every refresh and replaces the old one. Only the checked state
        // opens the dialog, so the resets to unchecked (cancel, manager refusal, failed UNBIND) do
        // not reopen it.
        sb_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // A company manager cannot unbind, so the switch is put back at once and the
                // reason is shown.
                if (user.is_business_manager()) {
                    sb_default.setChecked(false);
                    ((AvatarPresenter) mPresenter).showErrorTip("解绑失败，您是公司的管理员，请先转让管理权再尝试解绑。");
                } else {
                    if (isChecked) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(PersonalInfoActivity.this, new DialogCallback() {
                            @Override
                            public void callback(DialogButton dialogButton) {
                                switch (dialogButton) {
                                    case LEFT:
                                        sb_default.setChecked(false);
                                        break;
                                    // Confirming sends the UNBIND request; success hides the row
                                    // in handleResponse, and failure resets the switch in
                                    // onDataFailed.
                                    case RIGHT:
                                        Map<String, Object> param = new HashMap<>();
                                        param.put("token", App.getInstance().getUserToken());
                                        ((AvatarPresenter) mPresenter).requestData(MerchantApi.removeBinding(param), UNBIND);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        confirmDialog.setConfirmTitle("确认解除与公司的绑定？");
                        confirmDialog.setCancelable(false);
                        confirmDialog.show();
                    }
                }
            }
        });
        // The three openid flags only tell whether each account is bound; each one picks the bound
        // text or the unbind text in red for its row.
        if (user.isT_openid()) {
            tv_qq.setText(getResources().getString(R.string.bound));
            tv_qq.setTextColor(getResources().getColor(R.color.text_default_color));
        } else {
            tv_qq.setText(getResources().getString(R.string.unbind));
            tv_qq.setTextColor(getResources().getColor(R.color.red_color));
        }

        if (user.isW_openid()) {
            tv_wechat.setText(getResources().getString(R.string.bound));
            tv_wechat.setTextColor(getResources().getColor(R.color.text_default_color));
        } else {
            tv_wechat.setText(getResources().getString(R.string.unbind));
            tv_wechat.setTextColor(getResources().getColor(R.color.red_color));
        }
        if (user.isA_openid()) {
            tv_ali.setText(getResources().getString(R.string.bound));
            tv_ali.setTextColor(getResources().getColor(R.color.text_default_color));
        } else {
            tv_ali.setText(getResources().getString(R.string.unbind));
            tv_ali.setTextColor(getResources().getColor(R.color.red_color));
        }
    }

    /**
     * Called from every onResume, so coming back from the phone, industry or authorization screens
     * shows fresh data.
     */
    private void loadUserInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("token", App.getInstance().getUserToken());
        ((AvatarPresenter) mPresenter).requestData(UserApi.userInfo(param), UserInfo);
    }

    /**
     * The blur overlay is shown when the address picker opens and hidden again by its dismiss
     * listener.
     */
    private void initViews() {
        setTitle(getResources().getString(R.string.personal_info));
        BackButtonListener();
        cityPicker = new CityPickerPopWindow(this);
        cityPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
    }

    /**
     * showUser starts WeChat authorization; on success the platform's stored data is parsed and
     * its user id is sent quietly as w_openid. The progress shown by onClick is dismissed here on
     * error or cancel, or in handleResponse and onDataFailed for WECHAT_BIND.
     */
    private void bindWechat() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                TencentUserBean tencentUserBean = JsonUtils.parseObject(platform.getDb().exportData(), TencentUserBean.class);
                Map<String, Object> params = new HashMap<>();
                params.put("token", App.getInstance().getUserToken());
                params.put("w_openid", tencentUserBean.getUserID());
                ((AvatarPresenter) mPresenter).requestDataQuietly(UserApi.bindingWechat(params), WECHAT_BIND, "");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ((AvatarPresenter) mPresenter).dismissProgress();
                ((AvatarPresenter) mPresenter).showErrorTip("绑定失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ((AvatarPresenter) mPresenter).dismissProgress();
            }
        });
        platform.showUser(null);
    }

    /**
     * Same flow as bindWechat but for QQ, sending t_openid; the stored QQ account is removed first
     * so showUser asks for authorization again instead of reusing a cached login.
     */
    private void bindQq() {
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.removeAccount(true);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                TencentUserBean tencentUserBean = JsonUtils.parseObject(platform.getDb().exportData(), TencentUserBean.class);

                Map<String, Object> params = new HashMap<>();
                params.put("token", App.getInstance().getUserToken());
                params.put("t_openid", tencentUserBean.getUserID());
                ((AvatarPresenter) mPresenter).requestDataQuietly(UserApi.bindingQQ(params), QQ_BIND, "");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ((AvatarPresenter) mPresenter).dismissProgress();
                ((AvatarPresenter) mPresenter).showErrorTip("绑定失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ((AvatarPresenter) mPresenter).dismissProgress();
            }
        });
        platform.showUser(null);
    }

    /**
     * Both storage read and camera access are required. With both granted, the overlay and the
     * presenter's photo popup appear at once; otherwise the request goes out with code 1003 and
     * its answer comes back through onRequestPermissionsResult.
     */
    private void checkAvatarPermission() {
        String[] mPerms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, mPerms)) {
            rl_blur.setVisibility(View.VISIBLE);
            ((AvatarPresenter) mPresenter).showPhotoPopup();
        } else {
            EasyPermissions.requestPermissions(this, "允许DemoApp读取文件", PERMISSION_STORAGE_REQUEST_CODE, mPerms);
        }
    }

    /**
     * mPresenter is assigned here as well as returned, so later casts to AvatarPresenter all refer
     * to this instance.
     */
    protected AvatarPresenter initPresenter() {
        mPresenter = new AvatarPresenter(this);
        return (AvatarPresenter) mPresenter;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // This callback may report only part of the request, so both permissions are checked again
        // before the popup opens.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) return;
        rl_blur.setVisibility(View.VISIBLE);
        ((AvatarPresenter) mPresenter).showPhotoPopup();
    }

    /**
     * A denial does nothing, so the photo popup simply does not open.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * -------------------------- Overrides---------------------
     */
    public void hideBlur() {
        // Removes the overlay that the photo popup and the address picker show behind themselves.
        rl_blur.setVisibility(View.GONE);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so backing out of the camera, gallery or crop
        // changes nothing.
        if (resultCode != RESULT_OK) return;
        String imagePath;
        switch (requestCode) {
            // The camera was told to write to photoPath, so the path comes from the field and data
            // is not read; a missing path or missing file stops here.
            case REQUEST_IMAGE_CAPTURE:
                imagePath = photoPath;
                if (photoPath == null || photoPath.equals("")) return;
                File photo = new File(photoPath);
                if (!photo.exists()) return;
                break;
            case REQUEST_IMAGE_GALLERY:
                // The gallery returns a content Uri, which getPathFromUri turns into a file path;
                // if no path can be resolved, the result is dropped.
                if (data == null) return;
                Uri originalUri = data.getData();
                imagePath = AvatarPresenter.getPathFromUri(this, originalUri);
                if (imagePath == null) return;
                break;
            // The crop result takes a separate path. It uploads directly and returns, so
            // processPhoto never sees cropped images.
            case REQUEST_CROP_IMAGE:
                // The crop activity returns its output path under newPicturePath; without that
                // extra a tip is shown and nothing is uploaded.
                if (data != null) {
                    String newPicturePath = data.getStringExtra("newPicturePath");
                    if (newPicturePath != null) {
                        showAvatar(newPicturePath, avatar);
                        uploadAvatar(newPicturePath);
                    } else {
                        ((AvatarPresenter) mPresenter).showSuccessTip("图片保存异常");
                    }
                }
                return;
            default:
                return;
        }
        ((AvatarPresenter) mPresenter).processPhoto(imagePath, data);
    }

    /**
     * ButterKnife.bind must follow setContentView so the views exist. user starts as the session's
     * saved copy until the UserInfo reply replaces it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        user = App.getInstance().getSessionManager().getUser();
        avatarLoader = ImageLoader2.with(avatar);
        // The line_color placeholder and error image are used, and there is no disk cache, so a
        // new avatar at an unchanged URL is fetched again; Integer.MIN_VALUE is Glide's value for
        // loading at the original size.
        avatarOptions = avatarLoader.createOptions(R.color.line_color, R.color.line_color).centerCrop().skipMemoryCache(false)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        initViews();
    }

    /**
     * Failures are split by tag so each flow can undo its own UI state: a failed UPDATE_INFO
     * closes the screen, a failed UNBIND turns the switch back off, and failed QQ or WeChat binds
     * dismiss the progress started in onClick.
     */
    @Override
    public void onDataFailed(String reqCode, String msg, int stateCode) {
        switch (reqCode) {
            case UPDATE_INFO:
                ((AvatarPresenter) mPresenter).showErrorTip(msg);
                finish();
                break;
            case UNBIND:
                ((AvatarPresenter) mPresenter).showErrorTip(msg);
                sb_default.setChecked(false);
                break;
            case QQ_BIND:
            case WECHAT_BIND:
                ((AvatarPresenter) mPresenter).showErrorTip(msg);
                ((AvatarPresenter) mPresenter).dismissProgress();
                break;
            default:
                ((AvatarPresenter) mPresenter).showErrorTip(msg);
                break;
        }
    }

    /**
     * Every reply is assumed to be a BaseResponse; the cast is unchecked, and handleResponse reads
     * each payload by tag.
     */
    @Override
    public void onDataSuccess(String reqCode, Object data) {
        BaseResponse<Object> response = (BaseResponse<Object>) data;
        handleResponse(reqCode, response);
    }

    /**
     * The presenter is detached so later replies no longer reach this activity, and an open
     * password dialog is dismissed before its window goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((AvatarPresenter) mPresenter).detachView();
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
    }

    /**
     * Any pause sends pending edits, including the pause caused by opening the camera, gallery,
     * crop screen or another screen through Router. The outer test decides whether a request is
     * sent at all, and the inner tests add only the fields that differ.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!user.getUser_name().equals(tv_nickname.getText().toString()) || !user.getAddress().equals(tv_address.getText().toString()) ||
                !user.getBirthday().equals(tv_birthday.getText().toString()) || !user.getWorkday().equals(tv_workday.getText().toString()) ||
                !user.getProfile().equals(et_profile.getText().toString()) || !user.getEmail().equals(et_email.getText().toString()) || !user.getCompany_name().equals(et_merchant_name.getText().toString()) ||
                !user.getDepartment().equals(et_department.getText().toString()) || !user.getDuty().equals(et_duty.getText().toString()) || !user.getWechat_number().equals(et_wechat_account.getText().toString())) {
            Map<String, Object> params = new HashMap<>();
            params.put("token", App.getInstance().getUserToken());
            if (!user.getUser_name().equals(tv_nickname.getText().toString())) {
                params.put("nick_name", tv_nickname.getText().toString());
            }
            // Profile, email, department and duty are compared after trimming but sent untrimmed,
            // so a change in trailing spaces alone does not add the field.
            if (!user.getProfile().equals(et_profile.getText().toString().trim())) {
                params.put("profile", et_profile.getText().toString());
            }
            // The address is sent as the three parts picked in pickValue rather than the shown
            // text, and never while the placeholder is displayed.
            if (!tv_address.getText().toString().equals("暂无") && !user.getAddress().equals(tv_address.getText().toString())) {
                params.put("province", province);
                params.put("city", city);
                params.put("district", district);
            }
            if (!user.getEmail().equals(et_email.getText().toString().trim())) {
                params.put("email", et_email.getText().toString());
            }
            // An empty company name is never sent, so the field cannot be cleared from here.
            if (!et_merchant_name.getText().toString().equals("") && !user.getCompany_name().equals(et_merchant_name.getText().toString())) {
                params.put("merchant_name", et_merchant_name.getText().toString());
            }
            if (!user.getDepartment().equals(et_department.getText().toString().trim())) {
                params.put("department", et_department.getText().toString());
            }
            if (!user.getDuty().equals(et_duty.getText().toString().trim())) {
                params.put("duty", et_duty.getText().toString());
            }
            if (!user.getWechat_number().equals(et_wechat_account.getText().toString())) {
                params.put("wechat_number", et_wechat_account.getText().toString());
            }
            // Picker dates are formatted yyyy-MM-dd, and they are sent as that same string.
            if (!tv_birthday.getText().toString().equals("暂无") && !user.getBirthday().equals(tv_birthday.getText().toString())) {
                params.put("birthday", tv_birthday.getText().toString());
            }
            if (!tv_workday.getText().toString().equals("暂无") && !user.getWorkday().equals(tv_workday.getText().toString())) {
                params.put("workday", tv_workday.getText().toString());
            }
            ((AvatarPresenter) mPresenter).requestDataQuietly(UserApi.modifyUserInfo(params), UPDATE_INFO, "");
        }

    }

    /**
     * Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }

    /**
     * Builds a multipart map. The file part's key carries the file name: for a.jpg the key is
     * photo"; filename="a.jpg, so that once the key is written inside the part's quoted name, the
     * header also names the file.
     */
    public void uploadAvatar(String avatarPath) {
        this.avatarPath = avatarPath;
        Map maps = new HashMap<>();
        maps.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
        File file = new File(avatarPath);
        maps.put("photo\"; filename=\"" + file.getName(), ApiClient.buildImageBody(file));
        ((AvatarPresenter) mPresenter).requestData(UserApi.uploadAvatar(maps), AVATAR);
    }

    /**
     * Needs mounted external storage. The file name uses the hour pattern hh, which is 12-hour, so
     * 15:04:05 is written as 030405.
     */
    public void openCamera() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ((AvatarPresenter) mPresenter).showSuccessTip("请插入sd卡");
            return;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String name = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        File path = new File(AppConfig.rootDir);
        if (!path.exists()) {
            path.mkdirs();
        }
        photoPath = AppConfig.rootDir + "/" + name;
        File photo = new File(photoPath);
        // The authority is the package name plus .fileprovider and has to match the provider
        // declared for the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);

    }

    /**
     * Any image type is accepted; the chosen Uri comes back under REQUEST_IMAGE_GALLERY and is
     * resolved to a path there.
     */
    public void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_IMAGE_GALLERY);
    }

    public void showAvatar(String newPicturePath, ImageView CircleImageView) {

    }

    /**
     * The source path goes out under photoPath, and the cropped path comes back under
     * newPicturePath in onActivityResult.
     */
    public void startCropImage(String srcImagePath) {
        Intent cropImageIntent = new Intent(this, CropImageActivity.class);
        cropImageIntent.putExtra("photoPath", srcImagePath);
        startActivityForResult(cropImageIntent, REQUEST_CROP_IMAGE);
    }

    /**
     * The base class sees each reply first; the tag then chooses which user fields and views
     * change, and each change is saved to the session so other screens read the same state.
     */
    public void handleResponse(String reqCode, BaseResponse<Object> responseData) {
        super.onDataSuccess(reqCode, responseData);
        switch (reqCode) {
            // The payload is the new avatar URL; it is shown, stored on user and saved before the
            // local upload file is removed.
            case AVATAR:
                ((AvatarPresenter) mPresenter).showSuccessTip(responseData.getMessage());
                String url = (String) responseData.getData();
                avatarLoader.load(url, avatarOptions);
                user.setAvatar(url);
                App.getInstance().getSessionManager().saveUser(user);
                //delete the uploaded local image file
                FileUtils.deletePath(avatarPath);
                break;
            case UPDATE_NICKNAME:
                ((AvatarPresenter) mPresenter).showSuccessTip(responseData.getMessage());
                String nickName = (String) responseData.getData();
                tv_nickname.setText(nickName);
                user.setUser_name(nickName);
                App.getInstance().getSessionManager().saveUser(user);
                break;
            // Only address, nickname and profile are copied into user here; the other edited
            // fields are picked up from the next UserInfo reply, and the event tells listeners
            // elsewhere that the profile changed.
            case UPDATE_INFO:
                if (!user.getAddress().equals(tv_address.getText().toString())) {
                    user.setAddress(tv_address.getText().toString());
                    user.setProvince(province);
                    user.setCity(city);
                    user.setDistrict(district);
                }
                if (!user.getUser_name().equals(tv_nickname.getText().toString())) {
                    user.setUser_name(tv_nickname.getText().toString());
                }
                if (!user.getProfile().equals(et_profile.getText().toString())) {
                    user.setProfile(et_profile.getText().toString());
                }
                App.getInstance().getSessionManager().saveUser(user);
                EventBus.getDefault().post(new UpdateInfoEvent());
                break;
            // Replaces the whole user object, so anything held from the previous one is dropped
            // before the views are refilled.
            case UserInfo:
                user = (UserBean) responseData.getData();
                App.getInstance().getSessionManager().saveUser(user);
                showUserInfo();
                break;
            case UNBIND:
                ((AvatarPresenter) mPresenter).showSuccessTip(responseData.getMessage());
                // Setting business status to 0 makes showUserInfo hide the unbind row on later
                // refreshes as well as now.
                user.setBusiness_status(0);
                App.getInstance().getSessionManager().saveUser(user);
                ll_relieve_bind.setVisibility(View.GONE);
                break;
            // The QQ and WeChat branches also dismiss the progress that onClick showed before
            // authorization started; the Alipay bind shows none.
            case QQ_BIND:
                ((AvatarPresenter) mPresenter).showSuccessTip("绑定成功");
                ((AvatarPresenter) mPresenter).dismissProgress();
                user.setT_openid(true);
                App.getInstance().getSessionManager().saveUser(user);
                tv_qq.setText(getResources().getString(R.string.bound));
                tv_qq.setTextColor(getResources().getColor(R.color.text_default_color));
                break;
            case WECHAT_BIND:
                ((AvatarPresenter) mPresenter).showSuccessTip("绑定成功");
                ((AvatarPresenter) mPresenter).dismissProgress();
                user.setW_openid(true);
                App.getInstance().getSessionManager().saveUser(user);
                tv_wechat.setText(getResources().getString(R.string.bound));
                tv_wechat.setTextColor(getResources().getColor(R.color.text_default_color));
                break;
            case ALI_BIND:
                ((AvatarPresenter) mPresenter).showSuccessTip("绑定成功");
                user.setA_openid(true);
                App.getInstance().getSessionManager().saveUser(user);
                tv_ali.setText(getResources().getString(R.string.bound));
                tv_ali.setTextColor(getResources().getColor(R.color.text_default_color));
                break;
            // passwordDialog is set here, because CHANGE_PASSWORD is only sent from that dialog's
            // listener.
            case CHANGE_PASSWORD:
                passwordDialog.dismiss();
                ((AvatarPresenter) mPresenter).showSuccessTip(responseData.getMessage());
                break;
            case UNBIND_WECHAT:
                ((AvatarPresenter) mPresenter).showSuccessTip("解除绑定成功");
                user.setW_openid(false);
                App.getInstance().getSessionManager().saveUser(user);
                tv_wechat.setText(getResources().getString(R.string.unbind));
                tv_wechat.setTextColor(getResources().getColor(R.color.red_color));
                break;
            case UNBIND_QQ:
                ((AvatarPresenter) mPresenter).showSuccessTip("解除绑定成功");
                user.setT_openid(false);
                App.getInstance().getSessionManager().saveUser(user);
                tv_qq.setText(getResources().getString(R.string.unbind));
                tv_qq.setTextColor(getResources().getColor(R.color.red_color));
                break;
            case UNBIND_ALI:
                ((AvatarPresenter) mPresenter).showSuccessTip("解除绑定成功");
                user.setA_openid(false);
                App.getInstance().getSessionManager().saveUser(user);
                tv_ali.setText(getResources().getString(R.string.unbind));
                tv_ali.setTextColor(getResources().getColor(R.color.red_color));
                break;
        }
    }

    /**
     * -------------------------- Listeners---------------------
     */
    @OnClick({R.id.ll_avatar, R.id.ll_authorize, R.id.ll_phone, R.id.ll_score, R.id.ll_wechat, R.id.ll_qq, R.id.ll_ali,
            R.id.tv_address, R.id.tv_nickname, R.id.et_profile, R.id.ll_password, R.id.ll_label, R.id.ll_balance,
            R.id.ll_birthday, R.id.ll_workday})
    public void onClick(View view) {
        // Rows marked bound open a confirmation and send unbind with type tencent, wechat or ali;
        // unbound rows start binding through QQ, WeChat or the Alipay account dialog.
        switch (view.getId()) {
            case R.id.ll_avatar:
                // The keyboard is hidden first so it does not cover the photo popup.
                hideKeyboard();
                checkAvatarPermission();
                break;
            case R.id.ll_authorize:
                Router.build("mv2025://real_name_authorize").navigate(App.getInstance());

                break;
            case R.id.ll_password:
                // A new dialog is built on each tap and the field keeps only the latest one; its
                // listener sends both passwords as CHANGE_PASSWORD.
                passwordDialog = new ChangePasswordDialog(PersonalInfoActivity.this, new PasswordChangeListener() {
                    @Override
                    public void onPasswordChange(int reqCode, String originPassword, String newPassword) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", App.getInstance().getUserToken());
                        params.put("old_password", originPassword);
                        params.put("new_password", newPassword);
                        ((AvatarPresenter) mPresenter).requestData(UserApi.updatePassword(params), CHANGE_PASSWORD);
                    }
                });
                passwordDialog.setTitleText("修改密码");
                passwordDialog.show();
                break;
            case R.id.ll_qq:
                if (!user.isT_openid()) {
                    ((AvatarPresenter) mPresenter).displayProgress();
                    bindQq();
                } else {
                    ConfirmDialog confirmDialog = new ConfirmDialog(PersonalInfoActivity.this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton dialogButton) {
                            switch (dialogButton) {
                                case LEFT:
                                    break;
                                case RIGHT:
                                    Map<String, Object> param = new HashMap<>();
                                    param.put("token", App.getInstance().getUserToken());
                                    param.put("type", "tencent");
                                    ((AvatarPresenter) mPresenter).requestData(UserApi.unbind(param), UNBIND_QQ);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    confirmDialog.setConfirmTitle("确认解除QQ绑定？");
                    confirmDialog.setCancelable(false);
                    confirmDialog.show();
                }
                break;
            case R.id.ll_wechat:
                if (!user.isW_openid()) {
                    ((AvatarPresenter) mPresenter).displayProgress();
                    bindWechat();
                } else {
                    ConfirmDialog confirmDialog = new ConfirmDialog(PersonalInfoActivity.this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton dialogButton) {
                            switch (dialogButton) {
                                case LEFT:
                                    break;
                                case RIGHT:
                                    Map<String, Object> param = new HashMap<>();
                                    param.put("token", App.getInstance().getUserToken());
                                    param.put("type", "wechat");
                                    ((AvatarPresenter) mPresenter).requestData(UserApi.unbind(param), UNBIND_WECHAT);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    confirmDialog.setConfirmTitle("确认解除微信绑定？");
                    confirmDialog.setCancelable(false);
                    confirmDialog.show();
                }
                break;
            case R.id.ll_ali:
                if (!user.isA_openid()) {
                    // Alipay binding uses no third-party login: the dialog collects a name and an
                    // account, and they are sent as ALI_BIND.
                    BindAliPayDialog bindAliPayDialog = new BindAliPayDialog(PersonalInfoActivity.this, new AliBindListener() {
                        @Override
                        public void onAliBind(int reqCode, String name, String account) {
                            Map<String, Object> param = new HashMap<>();
                            param.put("token", App.getInstance().getUserToken());
                            param.put("ali_name", name);
                            param.put("ali_account", account);
                            ((AvatarPresenter) mPresenter).requestData(UserApi.bindingAli(param), ALI_BIND);
                        }
                    });
                    bindAliPayDialog.setTitleText("绑定支付宝");
                    bindAliPayDialog.show();
                } else {
                    ConfirmDialog confirmDialog = new ConfirmDialog(PersonalInfoActivity.this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton dialogButton) {
                            switch (dialogButton) {
                                case LEFT:
                                    break;
                                case RIGHT:
                                    Map<String, Object> param = new HashMap<>();
                                    param.put("token", App.getInstance().getUserToken());
                                    param.put("type", "ali");
                                    ((AvatarPresenter) mPresenter).requestData(UserApi.unbind(param), UNBIND_ALI);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    confirmDialog.setConfirmTitle("确认解除支付宝绑定？");
                    confirmDialog.setCancelable(false);
                    confirmDialog.show();
                }
                break;
            case R.id.tv_address:
                // The picker opens over the overlay, anchored to root_layout, and reports back to
                // pickValue; its dismiss listener from initViews hides the overlay.
                rl_blur.setVisibility(View.VISIBLE);
                cityPicker.showPopupWindow(root_layout);
                cityPicker.setCityPickListener(this);
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus may be null when no view has focus; the keyboard is then left
                // as it is.
                if (getCurrentFocus() != null) {
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.ll_birthday:
                // Limits the choice to between 1970-12-30 and the time the activity was built,
                // with year, month and day only; the picker opens at the upper end, and cancel
                // does nothing.
                startDate.set(1970, 11, 30);
                birthdayPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(PersonalInfoActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Stores the pick as yyyy-MM-dd text in black; onPause reads the label to
                        // decide whether to send it.
                        tv_birthday.setText(TimeUtils.formatDate(date, new SimpleDateFormat("yyyy-MM-dd")));
                        tv_birthday.setTextColor(getResources().getColor(R.color.text_black_color));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(false).setRangDate(startDate, endDate).setDate(endDate).addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).setCancelColor(getResources().getColor(R.color.text_black_color)).setSubmitColor(getResources().getColor(R.color.text_black_color)).setItemVisibleCount(5).setLineSpacingMultiplier(2F).isAlphaGradient(true)
                        .build();
                birthdayPicker.show();
                break;
            case R.id.ll_workday:
                // Same range and format as the birthday picker, writing to the work-date label.
                startDate.set(1970, 11, 30);
                workdayPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(PersonalInfoActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_workday.setText(TimeUtils.formatDate(date, new SimpleDateFormat("yyyy-MM-dd")));
                        tv_workday.setTextColor(getResources().getColor(R.color.text_black_color));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(false).setRangDate(startDate, endDate).setDate(endDate).addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).setCancelColor(getResources().getColor(R.color.text_black_color)).setSubmitColor(getResources().getColor(R.color.text_black_color)).setItemVisibleCount(5).setLineSpacingMultiplier(2F).isAlphaGradient(true)
                        .build();

                workdayPicker.show();
                break;
            case R.id.ll_label:
                // The current industry list is passed as JSON under LABEL; the screen is refreshed
                // by loadUserInfo when this activity resumes.
                Bundle bundle = new Bundle();
                bundle.putString("LABEL", JsonUtils.toJson(industries));
                Router.build("mv2025://update_industry").with(bundle).navigate(App.getInstance());
                break;
            case R.id.ll_phone:
                Router.build("mv2025://update_phone").navigate(App.getInstance());
                break;
            case R.id.ll_balance:
                Router.build("mv2025://mine_balance").navigate(App.getInstance());
                break;
            case R.id.ll_score:
                Router.build("mv2025://mine_score").navigate(App.getInstance());
                break;
        }
    }

    @Override
    public void pickValue(String mProvinceName, String mCityName, String mDistrictName) {
        province = mProvinceName;
        city = mCityName;
        district = mDistrictName;
        if (mProvinceName.equals(mCityName)) {
            tv_address.setText(mCityName + mDistrictName);
        } else {
            tv_address.setText(mProvinceName + mCityName);
        }
        tv_address.setTextColor(getResources().getColor(R.color.text_black_color));
    }
}
