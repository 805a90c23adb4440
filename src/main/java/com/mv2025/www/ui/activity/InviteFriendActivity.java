/*
 * Shows the invite-a-friend screen. onCreate binds the views, sets up the title bar with a rules
 * dialog and asks the presenter for invite data tagged INVITE_INFO. On success, onDataSuccess
 * passes the response to handleInviteInfo, which stores the share URL, image, title and text in
 * fields and loads the QR image. The copy-link action and the share dialog read those fields
 * later, so acting before the response arrives sends empty strings. Several methods cast
 * mPresenter, so the presenter must be a CartPresenter.
 */
package com.mv2025.www.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mv2025.www.R;
import com.mv2025.www.api.UserApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.InviteInfoResponse;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.view.InviteRuleDialog;

import java.util.HashMap;
import java.util.Map;

public class InviteFriendActivity extends BaseActivity {
  @BindView(R.id.tv_copy_link) LinearLayout tv_copy_link;
  @BindView(R.id.iv_qr)
  ImageView iv_qr;
  private UserBean user;
  /**
   * Starts empty, like the three fields below, and is overwritten each time an INVITE_INFO
   * response is handled.
   */
  private String shareUrl = "";
  private String shareImage = "";
  private String shareTitle = "";
  private String shareContent = "";

  /**
   * Each share button maps to one ShareSDK platform name passed to showShareDialog. The copy-link
   * button instead puts shareUrl on the clipboard as plain text and shows a success tip through
   * the presenter. Ids outside these cases do nothing.
   */
  @OnClick({R.id.share_wechat, R.id.share_moments, R.id.share_qq, R.id.share_zone, R.id.share_sina, R.id.share_ding, R.id.tv_copy_link})
  public void onClick(View v) {
    String shareTo;
    switch (v.getId()) {
      case R.id.tv_copy_link:
        ClipboardManager mClipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", shareUrl);
        mClipboardManager.setPrimaryClip(mClipData);

        ((CartPresenter)mPresenter).showSuccessTip("链接复制成功");
        break;
      case R.id.share_wechat:
        shareTo = Wechat.NAME;
        showShareDialog(shareTo);
        break;
      case R.id.share_moments:
        shareTo = WechatMoments.NAME;
        showShareDialog(shareTo);
        break;
      case R.id.share_qq:
        shareTo = QQ.NAME;
        showShareDialog(shareTo);
        break;
      case R.id.share_zone:
        shareTo = QZone.NAME;
        showShareDialog(shareTo);
        break;
      case R.id.share_sina:
        shareTo = SinaWeibo.NAME;
        showShareDialog(shareTo);
        break;
      case R.id.share_ding:
        shareTo = Dingding.NAME;
        showShareDialog(shareTo);
        break;
    }
  }

  /**
   * Opens the OnekeyShare panel, preset to one platform when platform is non-null. The callback
   * reads the share fields when it runs, not when the dialog opens, so values loaded in between
   * are still used. A platform whose name matches none of the checks gets no customized
   * parameters.
   */
  private void showShareDialog(String platform) {
    OnekeyShare oks = new OnekeyShare();
    if (platform != null) {
      oks.setPlatform(platform);
    }

    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

      @Override
      public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
        if ("Wechat".equals(platform.getName())) {
          paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
          paramsToShare.setTitle(shareTitle);
          paramsToShare.setText(shareContent);
          paramsToShare.setImageUrl(shareImage);
          paramsToShare.setUrl(shareUrl);
        }

        if ("WechatMoments".equals(platform.getName())) {
          paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
          paramsToShare.setTitle(shareTitle);
          paramsToShare.setText(shareContent);
          paramsToShare.setImageUrl(shareImage);
          paramsToShare.setUrl(shareUrl);
        }

        // Unlike the web-page blocks, QQ and QZone link the title to shareUrl through setTitleUrl
        // and set no share type.
        if ("QZone".equals(platform.getName())) {
          paramsToShare.setTitle(shareTitle);
          paramsToShare.setTitleUrl(shareUrl); // 标题的超链接
          paramsToShare.setText(shareContent);

          paramsToShare.setImagePath(shareImage);
          paramsToShare.setSite("示例商城");
          paramsToShare.setSiteUrl("www.shopsite.example");
        }

        if ("QQ".equals(platform.getName())) {
          paramsToShare.setTitle(shareTitle);
          paramsToShare.setTitleUrl(shareUrl); // 标题的超链接
          paramsToShare.setText(shareContent);
          paramsToShare.setImageUrl(shareImage);
        }

        // When isClientValid returns false the link goes in the URL field; otherwise it becomes
        // the text, and no title or image is set.
        if ("SinaWeibo".equals(platform.getName())) {
          if (!platform.isClientValid()) {
            paramsToShare.setUrl(shareUrl);
          } else {
            paramsToShare.setText(shareUrl);
          }
        }
        if ("Dingding".equals(platform.getName())) {
          paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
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
   * Each tap on the right-hand title action builds and shows a new rules dialog.
   */
  private void initView() {
    BackButtonListener();
    setTitle(getResources().getString(R.string.invite_friend));
    setTitleRight("邀请规则");
    findViewById(R.id.rl_title_right).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        new InviteRuleDialog(InviteFriendActivity.this).show();
      }
    });
  }

  /**
   * Assigns the presenter to mPresenter as well as returning it, so the field is set whatever the
   * caller does with the return value.
   */
  protected CartPresenter newPresenter() {
    mPresenter = new CartPresenter(this);
    return (CartPresenter)mPresenter;
  }

  /**
   * Only the INVITE_INFO tag is handled; other tags get just the base class handling. data_tag
   * must be non-null, because switching on a null String throws NullPointerException. The cast
   * assumes this tag's data is an InviteInfoResponse, and the QR image loads with the app's line
   * placeholder options.
   */
  public void handleInviteInfo(String data_tag, BaseResponse<Object> s) {
    super.onDataSuccess(data_tag, s);
    switch (data_tag) {
      case "INVITE_INFO":
        InviteInfoResponse response = (InviteInfoResponse)s.getData();
        shareUrl = response.getUrl();
        shareImage = response.getImage();
        shareTitle = response.getTitle();
        shareContent = response.getContent();
        ImageLoader2.with(iv_qr).load(response.getQr_code(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
        break;
    }

  }

  /**
   * The request carries only the user token. Its result comes back later through onDataSuccess
   * under the INVITE_INFO tag, which is how handleInviteInfo recognizes it.
   */
  public void requestInviteInfo() {
    Map<String, Object> query = new HashMap<>();
    query.put("token", App.getInstance().getUserToken());
    ((CartPresenter)mPresenter).requestData(UserApi.invitedUrl(query), "INVITE_INFO");
  }

  /**
   * The presenter is a CartPresenter, and the casts in onClick and onDestroy depend on that.
   */
  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invite_friend);
    // Views must be bound before the request below, because handling the response writes into
    // iv_qr.
    ButterKnife.bind(this);
    user = App.getInstance().getSessionManager().getUser();

    initView();
    requestInviteInfo();
  }

  @Override
  public void onDataSuccess(String data_tag, Object s) {
    // The unchecked cast requires the presenter to deliver a BaseResponse for every tag routed
    // here.
    handleInviteInfo(data_tag, (BaseResponse<Object>)s);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ((CartPresenter)mPresenter).detachView();
  }
}
