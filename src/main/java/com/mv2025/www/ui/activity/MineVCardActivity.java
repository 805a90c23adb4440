/*
 * Each resume asks CartPresenter for the card of the stored user id under the "VCARD_INFO" tag.
 * onDataSuccess keeps the response in vCardInfo and fills the card views from it. Clicks either
 * route to other screens, dial the phone after a confirm dialog, save the drawn card as a bitmap,
 * or show a share popup with a blur overlay. The popup calls back pickValue, which builds a
 * OnekeyShare web-page share from vCardInfo. vCardInfo stays null until the first response, so the
 * merchant and share paths check it first.
 */
package com.mv2025.www.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mv2025.www.R;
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
import com.mv2025.www.utils.BitmapSaver;
import com.mv2025.www.utils.DialHelper;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.SharePopupWindow;
import com.mv2025.www.view.SwitchButton;
import com.mv2025.www.view.TipsToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的电子名片: the signed-in user's own card (Others/businessCardMessage with the own id), which
 * can be edited (personal info), saved as a picture, or shared.
 */
public class MineVCardActivity extends BaseActivity implements SharePopupWindow.SharePikerListener {

    @BindView(R.id.rl_vCard_container)
    RelativeLayout rl_vCard_container;
    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_duty)
    TextView tv_duty;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_check_count)
    TextView tv_check_count;
    @BindView(R.id.tv_share_count)
    TextView tv_share_count;
    @BindView(R.id.sb_default)
    SwitchButton sb_default;
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    @BindView(R.id.iv_qrcode)
    RoundedImageView iv_qrcode;
    @BindView(R.id.tv_merchant_name)
    TextView tv_merchant_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.rl_save)
    RelativeLayout rl_save;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;

    /**
     * Created in onCreate from the inflated popwindow_card_share layout, with its bottom part
     * hidden.
     */
    private SharePopupWindow sharePopup;
    /**
     * Null until the first VCARD_INFO response arrives, then replaced on each reload.
     */
    private VCardInfoResponse vCardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_vcard);
        ButterKnife.bind(this);
        setTitle(getString(R.string.mine_vcard));
        BackButtonListener();
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_card_share, null);
        sharePopup = new SharePopupWindow(this, view);
        sharePopup.setBottomVisible(View.GONE);
        // Hiding the blur on dismiss keeps the overlay visible exactly as long as the popup,
        // however the popup is closed.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so edits made on the personal info page show at once.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        // Passing the signed-in user's own id is what makes this the user's own card.
        map.put("people_id", App.getInstance().getSessionManager().getUserId());
        ((CartPresenter) mPresenter).requestData(UserApi.businessCardMessage(map), "VCARD_INFO");
    }

    /**
     * Only these six ids reach the handler. iv_qrcode falls through to the default case and does
     * nothing.
     */
    @OnClick({R.id.iv_qrcode, R.id.tv_merchant_name, R.id.tv_phone, R.id.tv_edit, R.id.rl_save, R.id.rl_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                Router.build("mv2025://personal_info").navigate(App.getInstance());
                break;
            case R.id.tv_phone:
                // No dialog is shown while the phone text is empty, for example before the card
                // has loaded.
                if (StringUtils.isEmpty(tv_phone.getText().toString())) {
                    return;
                }
                ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                    @Override
                    public void callback(DialogButton button) {
                        // Only the right-hand button dials, using the trimmed text shown at the
                        // moment of the tap.
                        if (button == DialogButton.RIGHT) {
                            DialHelper.dial(tv_phone.getText().toString().trim());
                        }
                    }
                });
                confirmDialog.setConfirmTitle("确认拨打此电话？");
                // Not cancelable, so the dialog closes only through one of its buttons.
                confirmDialog.setCancelable(false);
                confirmDialog.show();
                break;
            case R.id.tv_merchant_name:
                // Does nothing until the card has loaded and carries a non-empty merchant id.
                if (vCardInfo != null && !StringUtils.isEmpty(vCardInfo.getMerchantID())) {
                    Bundle extras = new Bundle();
                    extras.putString("company_name", vCardInfo.getMerchantName());
                    extras.putString("merchant_id", vCardInfo.getMerchantID());
                    Router.build("mv2025://company_detail").with(extras).navigate(App.getInstance());
                }
                break;
            case R.id.rl_save:
                // The card as drawn on screen is saved as a picture.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, rl_vCard_container.getWidth()),
                        Math.max(1, rl_vCard_container.getHeight()), Bitmap.Config.ARGB_8888);
                // Width and height are floored at 1 because createBitmap throws on a zero size, as
                // before layout; in that case the saved picture is a blank 1×1 image.
                rl_vCard_container.draw(new Canvas(bitmap));
                try {
                    // The toast appends whatever saveBitmap returns. An IOException shows the
                    // failure toast instead.
                    TipsToast.makeText(this, "保存成功：" + BitmapSaver.saveBitmap(bitmap), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    TipsToast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_share:
                // The blur is shown before the popup and hidden again only by the dismiss listener
                // set in onCreate.
                rl_blur.setVisibility(View.VISIBLE);
                sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                // The listener is set again on each share tap, right after the popup is shown.
                sharePopup.setPikerListener(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void copyLink() {

    }

    @Override
    public void pickValue(String p) {
        // A platform pick is ignored until the card data has loaded.
        if (vCardInfo == null) {
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        // "Moments" shares to WeChat Moments; any other value, null included, shares to a WeChat
        // friend.
        oks.setPlatform("Moments".equals(p) ? WechatMoments.NAME : Wechat.NAME);
        // The parameters are read from vCardInfo when the share runs, so a reload between opening
        // the dialog and sharing changes the content.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                paramsToShare.setTitle(vCardInfo.getShareTitle());
                paramsToShare.setText(vCardInfo.getShareContent());
                paramsToShare.setImageUrl(vCardInfo.getShareImage());
                paramsToShare.setUrl(vCardInfo.getShareUrl());
            }
        });
        oks.show(this);
    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        super.onDataSuccess(tag, data);
        if ("VCARD_INFO".equals(tag)) {
            // The cast assumes the VCARD_INFO response is a BaseResponse whose data is a
            // VCardInfoResponse.
            vCardInfo = (VCardInfoResponse) ((BaseResponse) data).getData();
            ImageLoader2.with(avatar).load(vCardInfo.getAvatar(), App.getInstance().getImageOptions().getDefaultAvatarOptions());
            tv_name.setText(vCardInfo.getUserName());
            tv_duty.setText(vCardInfo.getDuty());
            tv_merchant_name.setText(vCardInfo.getMerchantName());
            tv_phone.setText(vCardInfo.getUserPhone());
            tv_wechat.setText(vCardInfo.getWechatAccount());
            tv_email.setText(vCardInfo.getEmail());
            tv_address.setText(vCardInfo.getAddress());
            // The counts are shown after the 查看 and 分享 labels, e.g. "查看12".
            tv_check_count.setText("查看" + vCardInfo.getCheckCount());
            tv_share_count.setText("分享" + vCardInfo.getShareCount());
            // The QR view is removed when the code is empty, yet the load below still runs.
            iv_qrcode.setVisibility(StringUtils.isEmpty(vCardInfo.getQrCode()) ? View.GONE : View.VISIBLE);
            ImageLoader2.with(iv_qrcode).load(vCardInfo.getQrCode(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
        }
    }

    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to initPresenter, which also stores the presenter in mPresenter.
        return initPresenter();
    }
}
