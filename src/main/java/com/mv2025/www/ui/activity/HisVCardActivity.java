/*
 * Shows another user's electronic business card, fetched by the user_id intent extra, and lets the
 * viewer save it to contacts, call the number, open the linked company or share the card. onCreate
 * binds the views, builds the share popup and requests the card through the CartPresenter. The
 * response returns through onDataSuccess into handleVCardResult, which fills the views and caches
 * the card, the share texts and a decoded avatar bitmap in fields. The click handlers and share
 * callbacks read those fields later, so actions taken before the card arrives see layout defaults
 * or null share texts. A completed share is reported to the server, and the reply to that report
 * raises the displayed share count.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.permissions.RxPermissions;
import com.mv2025.www.R;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.api.UserApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.VCardInfoResponse;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.utils.DialHelper;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.SharePopupWindow;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 对方电子名片
 */

public class HisVCardActivity extends BaseActivity implements SharePopupWindow.SharePikerListener {

    @BindView(R.id.rl_vCard_container)
    RelativeLayout rl_vCard_container;
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_duty)
    TextView tv_duty;
    @BindView(R.id.tv_merchant_name)
    TextView tv_merchant_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_qrcode)
    RoundedImageView iv_qrcode;
    @BindView(R.id.tv_check_count)
    TextView tv_check_count;
    @BindView(R.id.tv_share_count)
    TextView tv_share_count;
    @BindView(R.id.rl_save_phone)
    RelativeLayout rl_save_phone;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    /**
     * Overlay over the card while the share popup is open; onClick shows it and the popup's
     * dismiss listener hides it.
     */
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    private SharePopupWindow sharePopup;
    /**
     * Starts empty and is replaced by the card's QR code URL once the card loads.
     */
    private String qrCodeUrl = "";
    private RequestOptions avatarOptions;
    /**
     * Null until the VCARD_INFO response arrives; the company branch of onClick checks for that
     * before navigating.
     */
    private VCardInfoResponse vCardInfo;
    /**
     * The four share fields stay null until handleVCardResult copies them from the card; the share
     * customizer reads them.
     */
    private String shareTitle;
    private String shareContent;
    private String shareImage;
    private String shareUrl;
    private String userId;
    /**
     * Filled asynchronously by the Glide bitmap load in handleVCardResult; while it is null,
     * saving a contact simply skips the photo row.
     */
    private Bitmap avatarBitmap;

    /**
     * One handler for the bound views. The save-to-contacts and call branches both start from the
     * text shown in tv_phone, so they do nothing while it is empty or shows the placeholder 暂无,
     * and each asks for runtime permissions through RxPermissions before acting.
     */
    @OnClick({R.id.rl_share, R.id.rl_save_phone, R.id.tv_phone, R.id.tv_merchant_name, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_share:
                //分享名片
                rl_blur.setVisibility(View.VISIBLE);
                sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                // The picker listener is set again on every open; the chosen platform key comes
                // back to pickValue.
                sharePopup.setPikerListener(this);
                sharePopup.setBottomVisible(View.GONE);
                break;

            case R.id.rl_save_phone:
                //保存到通讯录
                if (StringUtils.isEmpty(tv_phone.getText().toString()) || "暂无".equals(tv_phone.getText().toString())) {
                    return;
                }
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // A single combined result for both contact permissions arrives here;
                        // contacts are written only when both are granted.
                        handlePermission(granted);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handlePermission(Boolean granted) {
                        if (granted) {
                            //获取权限后操作
                            ContentResolver contentResolver = getContentResolver();

                            ContentValues contentValues = new ContentValues();
                            // Inserting empty values into RawContacts creates a new raw contact;
                            // its id, parsed from the returned URI, links every Data row inserted
                            // below to that one contact.
                            Uri rawContactUri = contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, contentValues);
                            long rawContactId = ContentUris.parseId(rawContactUri);

                            //联系人姓名
                            contentValues.clear();
                            contentValues.put(ContactsContract.Contacts.Data.RAW_CONTACT_ID, rawContactId);
                            contentValues.put(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                            // The whole displayed name is stored as the given name; this row is
                            // written even when the name is empty.
                            contentValues.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, tv_name.getText().toString());
                            contentResolver.insert(ContactsContract.Data.CONTENT_URI, contentValues);

                            //联系人职位和公司
                            if (!StringUtils.isEmpty(tv_merchant_name.getText().toString()) && !"暂无".equals(tv_merchant_name.getText().toString())) {
                                // The same ContentValues is reused for every row, so it is cleared
                                // and the raw contact id and MIME type are set again; otherwise
                                // columns from the previous row would carry over.
                                contentValues.clear();
                                contentValues.put(ContactsContract.Contacts.Data.RAW_CONTACT_ID, rawContactId);
                                contentValues.put(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
                                // The company row needs a merchant name other than 暂无, and the
                                // title is added only when tv_duty is not empty and no longer
                                // shows the word 职位.
                                if (!StringUtils.isEmpty(tv_duty.getText().toString()) && !"职位".equals(tv_duty.getText().toString())) {
                                    contentValues.put(ContactsContract.CommonDataKinds.Organization.TITLE, tv_duty.getText().toString());
                                }
                                contentValues.put(ContactsContract.CommonDataKinds.Organization.COMPANY, tv_merchant_name.getText().toString());
                                contentValues.put(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK);
                                contentResolver.insert(ContactsContract.Data.CONTENT_URI, contentValues);
                            }

                            //联系人邮箱地址
                            if (!StringUtils.isEmpty(tv_email.getText().toString()) && !"暂无".equals(tv_email.getText().toString())) {
                                contentValues.clear();
                                contentValues.put(ContactsContract.Contacts.Data.RAW_CONTACT_ID, rawContactId);
                                contentValues.put(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                                // The email row is written only for a real address and is typed as
                                // a work email.
                                contentValues.put(ContactsContract.CommonDataKinds.Email.DATA, tv_email.getText().toString());
                                contentValues.put(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                                contentResolver.insert(ContactsContract.Data.CONTENT_URI, contentValues);
                            }

                            //联系人电话
                            contentValues.clear();
                            contentValues.put(ContactsContract.Contacts.Data.RAW_CONTACT_ID, rawContactId);
                            contentValues.put(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                            contentValues.put(ContactsContract.CommonDataKinds.Phone.NUMBER, tv_phone.getText().toString());
                            // The number is stored as a work mobile; the guard at the top of this
                            // branch already ensures it is a real value.
                            contentValues.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE);
                            contentResolver.insert(ContactsContract.Data.CONTENT_URI, contentValues);

                            //联系人头像
                            if (avatarBitmap != null) {
                                // This row depends on the bitmap load started in
                                // handleVCardResult; if that load has not finished, the contact is
                                // saved without a picture.
                                contentValues.clear();
                                contentValues.put(ContactsContract.Contacts.Data.RAW_CONTACT_ID, rawContactId);
                                contentValues.put(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
                                ByteArrayOutputStream photoStream = new ByteArrayOutputStream();
                                // The bitmap is encoded as JPEG at quality 100, and the bytes go
                                // into DATA15, the column the Photo kind keeps its image in.
                                avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, photoStream);
                                contentValues.put(ContactsContract.Contacts.Data.DATA15, photoStream.toByteArray());
                                contentResolver.insert(ContactsContract.Data.CONTENT_URI, contentValues);
                            }
                            // Shown once every row has been inserted.
                            TipsToast.makeText(HisVCardActivity.this, "存入成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(HisVCardActivity.this, "获取通讯录权限失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;

            case R.id.tv_phone:
                //点击手机号码
                if (StringUtils.isEmpty(tv_phone.getText().toString()) || "暂无".equals(tv_phone.getText().toString())) {
                    // Dialing also needs a real number, using the same check as saving.
                    return;
                }
                RxPermissions rxPermissions1 = new RxPermissions(this);
                rxPermissions1.request(Manifest.permission.CALL_PHONE).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        handlePermission(granted);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handlePermission(Boolean granted) {
                        if (granted) {
                            // Even with CALL_PHONE granted, the number is dialed only after
                            // confirmation: the RIGHT button calls DialHelper.dial with the
                            // trimmed text, and any other button does nothing here.
                            ConfirmDialog confirmDialog = new ConfirmDialog(HisVCardActivity.this, new DialogCallback() {
                                @Override
                                public void callback(DialogButton button) {
                                    switch (button) {
                                        case RIGHT:
                                            DialHelper.dial(tv_phone.getText().toString().trim());
                                            break;
                                    }
                                }
                            });
                            confirmDialog.setConfirmTitle("确认拨打此电话？");
                            confirmDialog.setCancelable(false);
                            confirmDialog.show();
                        } else {
                            Toast.makeText(HisVCardActivity.this, getString(R.string.call_phone), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;

            case R.id.tv_merchant_name:
                //进入公司详情
                if (vCardInfo != null && !StringUtils.isEmpty(vCardInfo.getMerchantID())) {
                    // Navigation needs a loaded card with a merchant id. The same condition starts
                    // the pulsing animation in handleVCardResult, so only names that pulse lead
                    // anywhere.
                    Bundle extras = new Bundle();
                    extras.putString("company_name", vCardInfo.getMerchantName());
                    extras.putString("merchant_id", vCardInfo.getMerchantID());
                    // The company screen receives the name and id as extras and is opened through
                    // the router with the application instance as context.
                    Router.build("mv2025://company_detail").with(extras).navigate(App.getInstance());
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_vcard);
        // Views must be bound before initSharePopup and the card request touch them.
        ButterKnife.bind(this);
        // userId must be read before loadVCardInfo, which sends it as people_id; reportShare later
        // reuses it as event_id.
        userId = getIntent().getStringExtra("user_id");
        initSharePopup();
        loadVCardInfo();
    }

    /**
     * Besides building the popup, this sets the screen title and back button. The popup layout is
     * inflated without a parent, and its dismiss listener hides the blur overlay that onClick
     * showed.
     */
    private void initSharePopup() {
        setTitle("TA的电子名片");
        BackButtonListener();
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) layoutInflater.inflate(R.layout.popwindow_card_share, null);
        sharePopup = new SharePopupWindow(this, view);
        // The popup's bottom area is hidden here and again on each open in onClick.
        sharePopup.setBottomVisible(View.GONE);
        sharePopup.setAnimationStyle(R.style.BottomPopupAnimation);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void copyLink() {

    }

    @Override
    public void pickValue(String p) {
        String platForm = "";
        switch (p) {
            case "WeChat":
                platForm = Wechat.NAME;
                break;
            case "Moments":
                platForm = WechatMoments.NAME;
                break;
            case "QQ":
                platForm = cn.sharesdk.tencent.qq.QQ.NAME;
                break;
            case "Zone":
                platForm = cn.sharesdk.tencent.qzone.QZone.NAME;
                break;
            case "Sina":
                platForm = cn.sharesdk.sina.weibo.SinaWeibo.NAME;
                break;
            case "Ding":
                platForm = cn.sharesdk.dingding.friends.Dingding.NAME;
                break;
            default:
                return;
        }
        shareToPlatform(platForm);
    }

    private void shareToPlatform(String platFormActionListener) {
        // Builds a one-key share fixed to the given platform name, or with no platform set when it
        // is null. It then registers a listener that reports completed shares and a customizer
        // that fills the content, and finally shows the share UI.
        final cn.sharesdk.onekeyshare.OnekeyShare oks = new cn.sharesdk.onekeyshare.OnekeyShare();
        if (platFormActionListener != null) {
            oks.setPlatform(platFormActionListener);
        }
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The platform name is turned into the short code that reportShare sends as
                // share_type; for example, Wechat becomes "wechat". A completed share on a
                // platform not in this list is not reported.
                if ("Wechat".equals(platform.getName())) {
                    reportShare("wechat");
                } else if ("WechatMoments".equals(platform.getName())) {
                    reportShare("moments");
                } else if ("QZone".equals(platform.getName())) {
                    reportShare("zone");
                } else if ("QQ".equals(platform.getName())) {
                    reportShare("qq");
                } else if ("SinaWeibo".equals(platform.getName())) {
                    reportShare("sina");
                } else if ("Dingding".equals(platform.getName())) {
                    reportShare("ding");
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Failed and cancelled shares only show a toast; nothing is reported and the share
                // count is unchanged.
                TipsToast.makeText(HisVCardActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                TipsToast.makeText(HisVCardActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        // 设置自定义的外部回调
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // 判断如果是微信好友
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                } // 判断如果是朋友圈
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                }
                //判断QQ空间
                if ("QZone".equals(platform.getName())) {
                    // QZone and QQ carry the link as the title URL rather than as a page URL.
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImagePath(shareImage);
                    paramsToShare.setSite("CardHub");
                    paramsToShare.setSiteUrl("www.cardhub.example");
                }
                // 判断如果是QQ
                if ("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                } // 判断如果是新浪微博
                if ("SinaWeibo".equals(platform.getName())) {
                    // For SinaWeibo the link is appended to the text; with the client installed
                    // the image is attached, otherwise the combined text is set as the URL.
                    if (platform.isClientValid()) {
                        paramsToShare.setText(shareContent + shareUrl);
                        paramsToShare.setImageUrl(shareImage);
                    } else {
                        paramsToShare.setUrl(shareContent + shareUrl);
                    }
                } //判断如果是钉钉
                if ("Dingding".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareContent);
                    paramsToShare.setImageUrl(shareImage);
                    paramsToShare.setUrl(shareUrl);
                }
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Reports a completed share without UI feedback. shareWhere is the code chosen in onComplete,
     * and the card owner's id goes out as event_id. The reply carries the SHARE_SUCCESS tag, which
     * handleVCardResult uses to raise the shown count.
     */
    private void reportShare(String shareWhere) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("event_id", userId);
        map.put("type", "business_card");
        map.put("share_type", shareWhere);
        map.put("event_type", "");
        ((CartPresenter) mPresenter).requestDataQuietly(MainApi.shareToGetScore(map), "SHARE_SUCCESS", "");
    }

    //获取名片信息
    private void loadVCardInfo() {
        // These options are applied to the QR image, not the avatar: a placeholder and error icon,
        // centre crop, memory cache kept, automatic disk caching, and an override of
        // Integer.MIN_VALUE, Glide's marker for loading at the original size.
        avatarOptions = new RequestOptions().placeholder(R.drawable.vcard_qrcode_icon)
                .error(R.drawable.vcard_qrcode_icon)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        // Requests the card of the user whose id came in the intent; the reply is tagged
        // VCARD_INFO.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        map.put("people_id", userId);
        ((CartPresenter) mPresenter).requestData(UserApi.businessCardMessage(map), "VCARD_INFO");
    }

    /**
     * The casts in loadVCardInfo and reportShare rely on mPresenter being the CartPresenter
     * created here.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    /**
     * Called from onDataSuccess with the tag the request was sent with; it runs the base handler
     * first and then dispatches on the tag.
     */
    public void handleVCardResult(String tag, BaseResponse<Object> response) {
        super.onDataSuccess(tag, response);
        switch (tag) {
            case "VCARD_INFO":
                // The card is kept for the company click and for later share-count updates.
                vCardInfo = (VCardInfoResponse) response.getData();
                ImageLoader2.with(avatar)
                        .load(vCardInfo.getAvatar(),
                                App.getInstance().getImageOptions().getLinePlaceholderOptions());
                // A second Glide load decodes the same avatar URL into a bitmap kept only for the
                // contact photo. It completes asynchronously, after this method has returned.
                Glide.with(App.getInstance()).asBitmap().load(vCardInfo.getAvatar())
                        .into(new SimpleTarget() {
                            @Override
                            public void onResourceReady(Object resource, Transition transition) {
                                avatarBitmap = (Bitmap) resource;
                            }
                        });
                tv_name.setText(vCardInfo.getUserName());
                tv_duty.setText(vCardInfo.getDuty());
                tv_merchant_name.setText(vCardInfo.getMerchantName());
                tv_phone.setText(vCardInfo.getUserPhone());
                tv_wechat.setText(vCardInfo.getWechatAccount());
                tv_email.setText(vCardInfo.getEmail());
                tv_address.setText(vCardInfo.getAddress());
                // Counts above 9999 are shown in units of 万 (ten thousand). For example, 12345
                // becomes 1.2345, which passes through NumberUtils.roundFloat before the suffix,
                // while 9999 is shown as 查看9999.
                if (vCardInfo.getCheckCount() > 9999) {
                    tv_check_count.setText("查看" + NumberUtils.roundFloat(1, 4, (float) (((double) vCardInfo.getCheckCount()) / (double) 10000)) + "万");
                } else {
                    tv_check_count.setText("查看" + vCardInfo.getCheckCount() + "");
                }
                // The share count uses the same split at 9999.
                if (vCardInfo.getShareCount() > 9999) {
                    tv_share_count.setText("分享" + NumberUtils.roundFloat(1, 4, (float) (((double) vCardInfo.getShareCount()) / (double) 10000)) + "万");
                } else {
                    tv_share_count.setText("分享" + vCardInfo.getShareCount() + "");
                }
                qrCodeUrl = vCardInfo.getQrCode();
                // The QR image is requested even for an empty URL, but the view is hidden in that
                // case.
                ImageLoader2.with(iv_qrcode)
                        .load(qrCodeUrl, avatarOptions);
                if (StringUtils.isEmpty(qrCodeUrl)) {
                    iv_qrcode.setVisibility(View.GONE);
                } else {
                    iv_qrcode.setVisibility(View.VISIBLE);
                }
                // Cached here for the share customizer in shareToPlatform; sharing before this
                // point sends null texts.
                shareTitle = vCardInfo.getShareTitle();
                shareContent = vCardInfo.getShareContent();
                shareImage = vCardInfo.getShareImage();
                shareUrl = vCardInfo.getShareUrl();
                if (!StringUtils.isEmpty(vCardInfo.getMerchantID())) {
                    // Alpha pulses from 1.0 to 0.5 over 1000 ms and back, forever, marking the
                    // company name as tappable; onDestroy clears it.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
                    alphaAnimation.setDuration(1000);
                    alphaAnimation.setRepeatCount(Animation.INFINITE);
                    alphaAnimation.setRepeatMode(Animation.REVERSE);
                    tv_merchant_name.startAnimation(alphaAnimation);
                }
                break;

            case "SHARE_SUCCESS":
                TipsToast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                // The count is raised locally by one instead of being fetched again, then shown
                // with the same split; for example, 9999 becomes 10000 and switches to the 万 form.
                vCardInfo.setShareCount(vCardInfo.getShareCount() + 1);
                if (vCardInfo.getShareCount() > 9999) {
                    tv_share_count.setText("分享" + NumberUtils.roundFloat(1, 4, (float) (((double) vCardInfo.getShareCount()) / (double) 10000)) + "万");
                } else {
                    tv_share_count.setText("分享" + vCardInfo.getShareCount() + "");
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to initPresenter, so the base class receives the CartPresenter that the rest
        // of this class casts to.
        return initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the infinite pulsing animation started in handleVCardResult.
        tv_merchant_name.clearAnimation();
    }

    @Override
    public void onDataSuccess(String tag, Object data){
        // Presenter results arrive here as Object and are cast to BaseResponse before the tag
        // dispatch in handleVCardResult.
        handleVCardResult(tag, (BaseResponse<Object>) data);
    }
}
