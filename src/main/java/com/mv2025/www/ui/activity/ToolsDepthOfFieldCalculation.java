/*
 * Depth-of-field calculator screen that recomputes front, back and total depth on every edit of
 * the chip size, focal length, aperture or distance field, and offers sharing of a fixed page
 * through a bottom popup. Each text watcher calls updateResults, which validates all four fields,
 * scales the chip size and writes the three results, or a fallback of zeros or infinity. The share
 * flow runs from the title-right click, which shows the blur layer and the popup, to pickValue,
 * which maps the picker choice to a platform name, to shareToPlatform, whose completion callback
 * reports the share through recordShare. Network calls go through mPresenter, which initPresenter
 * sets to a CartPresenter and which onCreate, copyLink and recordShare each cast back to that
 * type.
 */
package com.mv2025.www.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mv2025.www.R;
import com.mv2025.www.api.MainApi;
import com.mv2025.www.api.RecordApi;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.manager.App;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.StatusBarUtils;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.SharePopupWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * 景深计算器
 */

public class ToolsDepthOfFieldCalculation extends BaseActivity implements SharePopupWindow.SharePikerListener {
    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;
    @BindView(R.id.tv_front)
    TextView tvFront;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    /**
     * The four inputs are read as text and parsed as doubles on every change; only the chip size
     * is scaled before use, while the other three enter the formula as typed.
     */
    @BindView(R.id.et_chip_size)
    EditText etChipSize;
    @BindView(R.id.et_focal)
    EditText etFocal;
    @BindView(R.id.et_aperture)
    EditText etAperture;
    @BindView(R.id.et_distance)
    EditText etDistance;

    /**
     * Shown while the share popup is open and hidden again by the popup's dismiss listener.
     */
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;
    /**
     * Created once in initSharePopup and reused for every title-right click.
     */
    private SharePopupWindow sharePopupWindow;
    /**
     * These four values fill the per-platform share parameters in onShare, and shareUrl is also
     * the text that copyLink puts on the clipboard.
     */
    private String shareTitle = "景深计算器";
    private String shareText = "由镜界光学提供景深计算器";
    private String shareUrl = "https://www.lensworks.example/index/Depthfocustool/Depthfocustool";
    private String shareImageUrl = "http://www.lensworks.example/image/ic_launcher144.png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_depth_of_field_calculation);
        // addInputWatchers calls methods on the bound EditTexts directly, so binding has to run
        // before it.
        ButterKnife.bind(this);
        // The status bar offset uses mViewNeedOffset after ButterKnife.bind assigns it.
        StatusBarUtils.offsetView(this, mViewNeedOffset);
        setTitleRightBackground(R.drawable.icon_share);
        initSharePopup();
        addInputWatchers();
        // Records one use of this tool with the user token and tool_type depthOfField under the
        // TOOL_RECORD tag, without surfacing the result to the user.
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("token", App.getInstance().getUserToken());
        postBody.put("tool_type", "depthOfField");
        ((CartPresenter) mPresenter).requestDataQuietly(RecordApi.fetchRecordTool(postBody), "TOOL_RECORD", "");

    }

    /**
     * Delegates to initPresenter, which also stores the presenter in mPresenter; the CartPresenter
     * casts elsewhere in this class rely on that.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * Sets up the back button and title as well as the popup. The popup layout is inflated with no
     * parent, and the dismiss listener hides rl_blur, so the overlay clears however the popup is
     * closed.
     */
    private void initSharePopup() {
        BackButtonListener();
        setTitle(getResources().getString(R.string.depth_field_calculation));
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mLinearLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.popwindow_card_share, null);
        sharePopupWindow = new SharePopupWindow(this, mLinearLayout);
        sharePopupWindow.setAnimationStyle(R.style.BottomPopupAnimation);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
            }
        });
    }


    /**
     * The blur is shown before the popup opens. The picker listener is set again on each click, so
     * pickValue and copyLink report to this activity.
     */
    @OnClick({R.id.rl_title_right})
    public void onClick(View v) {
        if (v.getId() == R.id.rl_title_right) {
            rl_blur.setVisibility(View.VISIBLE);
            sharePopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            sharePopupWindow.setPikerListener(this);
        }
    }

    /**
     * Any value outside the six known choices returns without sharing, so shareToPlatform is only
     * reached from here with a non-null name.
     */
    @Override
    public void pickValue(String value) {
        String platform;
        switch (value) {
            case "WeChat":
                platform = Wechat.NAME;
                break;
            case "Moments":
                platform = WechatMoments.NAME;
                break;
            case "QQ":
                platform = QQ.NAME;
                break;
            case "Zone":
                platform = QZone.NAME;
                break;
            case "Sina":
                platform = SinaWeibo.NAME;
                break;
            case "Ding":
                platform = Dingding.NAME;
                break;
            default:
                return;
        }
        shareToPlatform(platform);
    }

    //copy link
    @Override
    public void copyLink() {
        // Copies shareUrl as plain text and shows a success tip through the presenter; unlike a
        // platform share, this path never calls recordShare.
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip;
        myClip = ClipData.newPlainText("Label", shareUrl);
        myClipboard.setPrimaryClip(myClip);
        ((CartPresenter)mPresenter).showSuccessTip("链接复制成功");
    }

    //share module
    private void shareToPlatform(String platform) {
        // Builds a one-key share, setting the platform only when one is given. The completion
        // callback turns the platform's name into a short share_type code for recordShare, so a
        // name outside the six compared leaves the share unrecorded; errors and cancellations only
        // show a toast.
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if ("Wechat".equals(platform.getName())) {
                    recordShare("wechat");
                } else if ("WechatMoments".equals(platform.getName())) {
                    recordShare("moments");
                } else if ("QZone".equals(platform.getName())) {
                    recordShare("zone");
                } else if ("QQ".equals(platform.getName())) {
                    recordShare("qq");
                }else if ("SinaWeibo".equals(platform.getName())) {
                   recordShare("sina");
                }
                else if ("Dingding".equals(platform.getName())) {
                    recordShare("ding");
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                //通知显示
                TipsToast.makeText(App.getInstance(), "分享失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancel(Platform platform, int i) {
                TipsToast.makeText(App.getInstance(), "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        // Runs per platform before sending: the webpage-type platforms get title, text, image and
        // link, while QZone and QQ carry the link as a title link instead.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareText);
                    paramsToShare.setImageUrl(shareImageUrl);
                    paramsToShare.setUrl(shareUrl);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareText);
                    paramsToShare.setImageUrl(shareImageUrl);
                    paramsToShare.setUrl(shareUrl);
                }
                if ("QZone".equals(platform.getName())) {
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl);
                    paramsToShare.setText(shareText);
                    paramsToShare.setImagePath(shareImageUrl);
                    paramsToShare.setSite("LensWorks");
                    paramsToShare.setSiteUrl("www.lensworks.example");
                }
                if ("QQ".equals(platform.getName())) {

                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setTitleUrl(shareUrl); // 标题的超链接
                    paramsToShare.setText(shareText);
                    paramsToShare.setImageUrl(shareImageUrl);
                }
                // Text and link are joined into one string. When isClientValid is false that
                // string goes into the URL parameter; otherwise it becomes the text with the image
                // attached.
                if ("SinaWeibo".equals(platform.getName())) {
                    if (!platform.isClientValid()) {
                        paramsToShare.setUrl(shareText + shareUrl);
                    } else {
                        paramsToShare.setText(shareText + shareUrl);
                        paramsToShare.setImageUrl(shareImageUrl);
                    }
                }
                if ("Dingding".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setText(shareText);
                    paramsToShare.setImageUrl(shareImageUrl);
                    paramsToShare.setUrl(shareUrl);
                }
            }
        });
// 启动分享GUI
        oks.show(this);
    }

    // record share
    private void recordShare(String type){
        // Reports a completed share under the SHARE_SUCCESS tag with type tool, event_type
        // depth_focus_tool and the short code passed in, e.g. wechat when the platform name is
        // Wechat.
        Map<String, Object> postBody = new HashMap<>();
        postBody.put("token", App.getInstance().getUserToken());
        postBody.put("type", "tool");
        postBody.put("event_type", "depth_focus_tool");
        postBody.put("share_type", type);
        ((CartPresenter) mPresenter).requestDataQuietly(MainApi.shareToGetScore(postBody), "SHARE_SUCCESS", "");
    }

    /**
     * Each field gets its own watcher that calls updateResults from onTextChanged, so the results
     * follow every keystroke in any field; the before and after callbacks are empty.
     */
    private void addInputWatchers() {
        etChipSize.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateResults();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            }
        );
        etFocal.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateResults();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            }
        );
        etAperture.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    updateResults();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            }
        );

        etDistance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                updateResults();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Computes front = d·N·c·d/(f²+N·c·d) and back = d·N·c·d/(f²−N·c·d), with c the chip size
     * divided by 1000 and multiplied by 7, f the focal, N the aperture and d the distance. In the
     * guard, each isInvalid test precedes the Double.valueOf calls, so short-circuit evaluation
     * keeps valueOf from throwing on unparseable text. Example: chip 5, focal 50, aperture 2.8 and
     * distance 1000 give c = 0.035, N·c·d = 98, front = 98000/2598 ≈ 37.72, back = 98000/2402 ≈
     * 40.80 and total ≈ 78.52.
     */
    private void updateResults() {
        double front, back;
        // The fields are checked for blankness after trimming, but they are parsed untrimmed. A
        // field that does not parse as a number, such as a lone "." or "-", gives the fallback
        // result.
        if(etChipSize.getText().toString().trim().equals("")||isInvalid(etChipSize)||
            etFocal.getText().toString().trim().equals("")||isInvalid(etFocal)||
            etAperture.getText().toString().trim().equals("")||isInvalid(etAperture)||
            etDistance.getText().toString().trim().equals("")||isInvalid(etDistance)||
            (Double.valueOf(etFocal.getText().toString()).doubleValue()==0&&Double.valueOf(etAperture.getText().toString()).doubleValue()==0)||
            (Double.valueOf(etFocal.getText().toString()).doubleValue()==0&&Double.valueOf(etChipSize.getText().toString()).doubleValue()==0)||
            (Double.valueOf(etFocal.getText().toString()).doubleValue()==0&&Double.valueOf(etDistance.getText().toString()).doubleValue()==0)
            ){
            // Reached when any field is blank or unparseable, or when focal is 0 together with a
            // zero aperture, chip size or distance.
            tvFront.setText("0mm");
            tvBack.setText("0mm");
            tvTotal.setText("0mm");
            return;
        }else {
            double chipSize = Double.parseDouble(etChipSize.getText().toString()) / 1000 * 7;
            double focal = Double.parseDouble(etFocal.getText().toString());
            double aperture = Double.parseDouble(etAperture.getText().toString());
            double distance = Double.parseDouble(etDistance.getText().toString());
            front = distance * (aperture * chipSize * distance) / (focal * focal + aperture * chipSize * distance);
            // The denominator f² − N·c·d reaches zero or goes negative once the distance passes
            // the hyperfocal point, and the back and total depth are then shown as infinite.
            if (focal * focal - aperture * chipSize * distance <= 0) {
                // The front depth is still finite here and is shown rounded. Example: with c =
                // 0.035, focal 50 and aperture 2.8, a distance of 30000 gives N·c·d = 2940, which
                // exceeds 2500.
                tvFront.setText(String.valueOf(NumberUtils.roundDouble(8, 4, front)));
                tvBack.setText("∞");
                tvTotal.setText("∞");
                return;
            }
            back = distance * (aperture * chipSize * distance) / (focal * focal - aperture * chipSize * distance);
            tvFront.setText(String.valueOf(NumberUtils.roundDouble(8, 4, front)));
            tvBack.setText(String.valueOf(NumberUtils.roundDouble(8, 4, back)));
            // The total adds the unrounded front and back and is rounded once, so it can differ in
            // the last place from the sum of the two shown values.
            tvTotal.setText(String.valueOf(NumberUtils.roundDouble(8, 4, front + back)));
        }
    }

    /**
     * Returns true when the text does not parse as a double, which includes the empty string; the
     * parsed value is discarded, since this is only a test.
     */
    private boolean isInvalid(EditText et) {
        try {
            Double.parseDouble(et.getText().toString());
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Creates the CartPresenter, stores it in mPresenter and returns the same instance.
     */
    protected CartPresenter initPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }

}
