/*
 * Runs a two-tab verification screen: a personal tab (real name, ID number, gender, two ID photos)
 * and a company tab (company details, licence image, logo, background and merchant labels), each
 * switched between editable and read-only layouts by status codes from the server. onCreate calls
 * requestAuditInfo, and the USER_AUDIT_INFO reply sets up the personal tab and then requests the
 * company record. The AUDIT_INFO handler reads auditInfo, and the only request for that record is
 * made after the USER_AUDIT_INFO reply has stored auditInfo. Every request goes through the
 * CartPresenter with a string tag; onDataSuccess routes replies by that tag into handleResponse,
 * and onDataFailed handles errors. Picked images come back through onActivityResult, routed by the
 * uploadType field. Label choices arrive as a MerchantLabelSelectEvent, and typing a company name
 * feeds a suggestion popup whose chosen entry triggers a name check that can prefill the company
 * form.
 */
package com.mv2025.www.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.mv2025.www.R;
import com.mv2025.www.adapter.FooterAdapter;
import com.mv2025.www.adapter.LabelAdapter;
import com.mv2025.www.api.MerchantApi;
import com.mv2025.www.api.UserApi;
import com.mv2025.www.callback.DialogButton;
import com.mv2025.www.callback.DialogCallback;
import com.mv2025.www.callback.ReplyCallback;
import com.mv2025.www.manager.App;
import com.mv2025.www.manager.ImageLoader2;
import com.mv2025.www.model.AuditInfoResponse;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BusinessAuditInfoResponse;
import com.mv2025.www.model.FuzzyQueryResponse;
import com.mv2025.www.model.MerchantLabelBean;
import com.mv2025.www.model.MerchantLabelSelectEvent;
import com.mv2025.www.model.MerchantReloadEvent;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.param.ApiClient;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.ui.dialog.ConfirmDialog;
import com.mv2025.www.ui.dialog.MerchantVipPhoneDialog;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.StringUtils;
import com.mv2025.www.view.TipsToast;
import com.mv2025.www.view.CommonPopupWindow;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.ScrollEditText;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CommonPopupWindow.ViewInterface because this activity is handed to the popup builder
 * in initViews, and getChildView below is where the suggestion list inside the popup layout is
 * wired up.
 */
public class BusinessAuthorizeActivity extends BaseActivity implements CommonPopupWindow.ViewInterface{

    /**
     * Personal-tab panel. ll_business is the company-tab panel. Each branch that switches tabs
     * shows one panel and hides the other, and the company-name watcher only queries suggestions
     * while ll_business is visible.
     */
    @BindView(R.id.ll_user)
    LinearLayout ll_user;

    @BindView(R.id.ll_business)
    LinearLayout ll_business;

    /**
     * Tab indicator icons. Their backgrounds swap between the select and normal mipmaps in step
     * with the tab texts.
     */
    @BindView(R.id.iv_user_author)
    ImageView iv_user_author;

    @BindView(R.id.iv_company_author)
    ImageView iv_company_author;

    /**
     * Preview of the ID front photo. Tapping it opens a full-screen preview of frontPhotoPath,
     * which can be a local file or a server URL string.
     */
    @BindView(R.id.id_front)
    RoundedImageView id_front;

    @BindView(R.id.id_back)
    RoundedImageView id_back;

    /**
     * Preview of the business licence image (businessImagePath). id_logo below previews logoPath
     * the same way.
     */
    @BindView(R.id.id_card)
    RoundedImageView id_card;

    @BindView(R.id.id_logo)
    RoundedImageView id_logo;

    /**
     * Personal-tab inputs. Only et_name has a watcher that re-evaluates the next button, so edits
     * to the ID number, merchant name or duty do not change whether tv_next is enabled.
     */
    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.et_ID)
    EditText et_ID;

    @BindView(R.id.et_merchant_name)
    EditText et_merchant_name;

    @BindView(R.id.et_duty)
    EditText et_duty;

    /**
     * Container holding the licence preview. It is shown when businessImagePath is non-empty and
     * swapped with tv_upload_audit when the path is cleared.
     */
    @BindView(R.id.select_photo)
    LinearLayout select_photo;

    /**
     * Containers for the ID front, ID back and logo previews. Each pairs with an upload button,
     * and the two are kept in opposite visibility.
     */
    @BindView(R.id.select_front_photo)
    LinearLayout select_front_photo;

    @BindView(R.id.select_back)
    LinearLayout select_back;

    @BindView(R.id.select_logo)
    LinearLayout select_logo;

    /**
     * Dimming overlay. It is shown together with the suggestion popup in the MERCHANT_NAME_LIST
     * handler and hidden again by the popup's dismiss listener.
     */
    @BindView(R.id.rl_blur)
    RelativeLayout rl_blur;

    /**
     * Shows the chosen or stored company background. iv_select_background below is the tap target
     * that opens the cropping picker for it.
     */
    @BindView(R.id.iv_background)
    ImageView iv_background;

    @BindView(R.id.iv_select_background)
    ImageView iv_select_background;

    /**
     * Label grid. Its height is set by hand in updateLabelGridHeight, which assumes two labels per
     * row.
     */
    @BindView(R.id.gv_merchant_label)
    GridView gv_merchant_label;

    /**
     * Upload buttons. Each opens the gallery only while its path is empty, so an existing image
     * must be removed with its delete button first.
     */
    @BindView(R.id.tv_upload_font)
    TextView tv_upload_font;

    @BindView(R.id.tv_upload_back)
    TextView tv_upload_back;

    @BindView(R.id.tv_upload_audit)
    TextView tv_upload_audit;

    @BindView(R.id.tv_upload_logo)
    TextView tv_upload_logo;

    /**
     * Delete buttons. Each resets its path to an empty string and swaps the preview back to the
     * upload button; states 1, 2 and 4 of the company record hide the company ones.
     */
    @BindView(R.id.tv_delete_front)
    TextView tv_delete_front;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.tv_back_delete)
    TextView tv_back_delete;

    @BindView(R.id.tv_logo_delete)
    TextView tv_logo_delete;

    /**
     * Tab headers for the personal and company tabs. Status handling turns their clickability off
     * while the personal record is in state 0 or 3, which locks the screen on the personal tab.
     */
    @BindView(R.id.tv_user_author)
    TextView tv_user_author;

    @BindView(R.id.tv_company_author)
    TextView tv_company_author;

    @BindView(R.id.tv_user_info)
    TextView tv_user_info;

    @BindView(R.id.tv_business_info)
    TextView tv_business_info;

    @BindView(R.id.tv_business_intro)
    TextView tv_business_intro;

    /**
     * Submit button for the personal tab; updateNextButton controls whether it is enabled.
     * tv_confirm below submits the company tab, and its displayed text is also read back in
     * onClick to choose between the VIP phone dialog and the plain confirm dialog.
     */
    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.tv_add_merchant_label)
    TextView tv_add_merchant_label;

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    @BindView(R.id.ll_point)
    LinearLayout ll_point;

    /**
     * VIP banner. It is shown only when the session user's vip_state is -1, and its visibility
     * decides the top margin of ll_point in initViews.
     */
    @BindView(R.id.rl_vip_merchant)
    RelativeLayout rl_vip_merchant;

    @BindView(R.id.et_company_name)
    EditText et_company_name;

    @BindView(R.id.et_address)
    EditText et_address;

    @BindView(R.id.et_credit_code)
    EditText et_credit_code;

    @BindView(R.id.et_email)
    EditText et_email;

    @BindView(R.id.et_company_phone)
    EditText et_company_phone;

    @BindView(R.id.et_company_website)
    EditText et_company_website;

    /**
     * Company description input. It is filled and locked along with the other company fields and
     * is sent as the "describe" part.
     */
    @BindView(R.id.et_intro)
    ScrollEditText et_intro;

    /**
     * Gender choice. tv_next sends "man" or "woman" from whichever is checked, and sends no gender
     * part if neither is checked.
     */
    @BindView(R.id.rb_man)
    RadioButton rb_man;

    @BindView(R.id.rb_woman)
    RadioButton rb_woman;


    /**
     * Limits the gallery to images for every picker this screen opens.
     */
    private int mimeType = PictureMimeType.ofImage();

    /**
     * Picker and preview theme. onCreate sets it before initViews, so every picker and preview
     * launched later uses the white style.
     */
    private int themeStyle;
    /**
     * Created once in initViews and reused for every gallery launch. The preview taps in onClick
     * create their own selector instead.
     */
    private PictureSelector pictureSelector;

    /**
     * Shared scratch list. Previews fill it with one item, pickers clear it before opening, and
     * onActivityResult replaces it with the library's result list.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    private LabelAdapter labelAdapter;


    /**
     * The five image paths share one convention: a local file path from the picker, a server
     * string beginning with "http", an empty string after a delete, or null if never set. The
     * submit code checks the "http" prefix to send the value as text or upload it as a file.
     */
    private String frontPhotoPath;//身份证正面
    private String backPhotoPath;//身份证反面
    private String businessImagePath;//营业执照
    private String logoPath;//logo
    private String backgroundPath;//背景

    /**
     * Set just before each gallery launch to "front", "back", "audit", "logo" or "background".
     * onActivityResult switches on it to decide which path and preview the picked image belongs
     * to.
     */
    private String uploadType;
    /**
     * Company name passed in through the "merchant_name" intent extra. It is applied only when the
     * company record arrives in state 0 or 3, where it overrides the name field and is checked at
     * once.
     */
    private String intentMerchantName;

    /**
     * Holder reused by the four preview taps. Each tap builds a fresh LocalMedia from the matching
     * path.
     */
    private LocalMedia localMedia;


    /**
     * Session user taken once in onCreate. It is used for the is_business_manager checks, while
     * handleResponse reads a fresh copy from the session manager whenever it saves status changes.
     */
    private UserBean userBean;
    /**
     * Personal verification record. It stays null until the USER_AUDIT_INFO reply, and the tab
     * clicks and company submit paths read its audit status.
     */
    private AuditInfoResponse auditInfo;

    /**
     * Company record from the AUDIT_INFO reply. businessStatus mirrors its status so the
     * company-name listeners can check it, and both are set back to 0 when the user confirms
     * restarting an approved verification.
     */
    private BusinessAuditInfoResponse businessInfo;
    int businessStatus;

    /**
     * Suggestion dropdown under et_company_name. It is built in initViews, filled by the
     * MERCHANT_NAME_LIST reply and closed when an entry is picked or the name is cleared.
     */
    private CommonPopupWindow fuzzyPopup;

    private RecyclerView fuzzyRecyclerView;

    private FooterAdapter fuzzyAdapter;

    /**
     * Suggestion strings. getChildView passes this same list to the FooterAdapter, so replies
     * clear and refill it in place and then notify the adapter.
     */
    private List<String> fuzzyResults = new ArrayList<>();

    private int index = 0;

    /**
     * One-shot flag that lets the code set et_company_name without starting a suggestion query. It
     * is set true just before a programmatic setText, and the watcher resets it to false after
     * each text change. Example: picking a suggestion sets it true, setText fires onTextChanged
     * once, the query is skipped and the flag is cleared.
     */
    private boolean suppressSearch;

    /**
     * Selected merchant labels. LabelAdapter holds this same list, so it is always cleared and
     * refilled in place. It is also handed to the label screen and serialised as label ids on
     * submit.
     */
    private ArrayList<MerchantLabelBean> labels = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class is set up before the layout and ButterKnife binding, because
        // createPresenter must have produced mPresenter before requestAuditInfo casts it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_authorize);
        // Snapshot of the logged-in user, used later for the is_business_manager checks.
        userBean = App.getInstance().getSessionManager().getUser();
        // Null when the extra is absent; the state 0 and 3 handlers guard it with
        // StringUtils.isEmpty.
        intentMerchantName = getIntent().getStringExtra("merchant_name");
        // EventBus throws if an object registers twice, so registration is skipped when this
        // instance is already subscribed. onDestroy undoes it with the matching isRegistered
        // check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Views must be bound before initViews, which attaches listeners to them and reads their
        // layout params.
        ButterKnife.bind(this);
        themeStyle = R.style.picture_white_style;
        initViews();
        // Starts the request chain: personal record first, then the company record from inside its
        // reply handler.
        requestAuditInfo();

        //检查文件读写权限是否开启
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // When storage write permission is granted, the picture library's cache
                        // directory is cleared so files from earlier picks are removed. A denial
                        // only shows a toast, and errors or completion are ignored, so the screen
                        // stays usable either way.
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(BusinessAuthorizeActivity.this);
                        } else {
                            Toast.makeText(BusinessAuthorizeActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void initViews(){
        // Base-class helpers for the title bar. The rl_title_right click case in onClick opens the
        // help screen.
        BackButtonListener();
        setTitle(getResources().getString(R.string.business_authentication));
        setTitleRight("帮助说明");

        // When the company-name field loses focus with non-blank text in company state 0 or 3, the
        // name is checked with the server (CHECK_COMPANY_NAME). The check is skipped if the text
        // equals the name in the stored company record. Example: stored name "A", user leaves "A"
        // → no request; user leaves "B" → request sent.
        et_company_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if(!et_company_name.getText().toString().trim().equals("")){
                        if(businessStatus == 0 || businessStatus == 3){
                            // The comparison uses the untrimmed text while the request sends the
                            // trimmed text, so a name differing from the stored one only by
                            // surrounding spaces is still checked.
                            if(!et_company_name.getText().toString().equals(businessInfo.getCompany_name())){
                                Map<String,Object> map = new HashMap<>();
                                map.put("token", App.getInstance().getUserToken());
                                map.put("merchant_name",et_company_name.getText().toString().trim());
                                ((CartPresenter) mPresenter).requestData(MerchantApi.checkMerchantName(map),"CHECK_COMPANY_NAME");
                            }
                        }
                    }
                }
            }
        });

        // onTextChanged fires both for typing and for programmatic setText calls, which is why
        // suppressSearch exists.
        et_company_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!et_company_name.getText().toString().trim().equals("")){
                    if(businessStatus == 0 || businessStatus == 3){
                        // Suggestions are queried only for user edits (suppressSearch false) while
                        // the company tab is visible. requestDataQuietly is used here, unlike the
                        // other requests, and its reply arrives under MERCHANT_NAME_LIST.
                        if(!suppressSearch && ll_business.getVisibility() == View.VISIBLE){
                            Map<String,Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            map.put("merchant_name",et_company_name.getText().toString().trim());
                            ((CartPresenter) mPresenter).requestDataQuietly(MerchantApi.queryMerchantName(map),"MERCHANT_NAME_LIST","");
                        }
                    }
                }

                // Clearing the name closes an open suggestion popup, because a reply to an earlier
                // query would otherwise leave stale entries on screen.
                if(et_company_name.getText().toString().trim().equals("")){
                    if(fuzzyPopup != null && fuzzyPopup.isShowing()){
                        fuzzyPopup.dismiss();
                    }
                }
                // The flag is cleared after every change, so one setText after setting it skips
                // exactly one query and later typing queries normally.
                suppressSearch = false;

                // The company name is one of the confirm button's required inputs, so each change
                // re-evaluates it.
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A change to the real name can complete or break the personal tab's requirements,
                // so the next button is re-evaluated after each edit.
                updateNextButton();
            }
        });


        // Reused for the five gallery launches in onClick.
        pictureSelector = PictureSelector.create(this);
        // Passing this activity as the view listener makes the builder call getChildView with the
        // inflated suggestion layout, which is where fuzzyRecyclerView and fuzzyAdapter are
        // created.
        fuzzyPopup = new CommonPopupWindow.Builder(this)
                .setView(R.layout.fuzzy_query_layout)//填入外部布局
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();

        // The popup starts non-focusable and allows the input method, so the keyboard stays open
        // and keystrokes keep going to et_company_name while suggestions are shown.
        fuzzyPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        fuzzyPopup.setFocusable(false);
        // A background drawable is set so touches outside can dismiss the popup on platform
        // versions where outside-touch dismissal needs one.
        fuzzyPopup.setBackgroundDrawable(new BitmapDrawable());
        // Dismissal hides the dimming overlay and makes the popup non-focusable again, undoing the
        // setFocusable(true) done when a suggestion is clicked.
        fuzzyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_blur.setVisibility(View.GONE);
                fuzzyPopup.setFocusable(false);
            }
        });

        // The adapter holds the same labels list that the event and reply handlers refill in
        // place.
        labelAdapter = new LabelAdapter(this,labels);
        gv_merchant_label.setAdapter(labelAdapter);

        // A user whose vip_state is -1 sees the VIP banner, and ll_point is pushed down to the
        // larger y296 margin to make room for it. Otherwise the banner is hidden and the margin is
        // y176.
        if(App.getInstance().getSessionManager().getUser().getVip_state() == -1){
            rl_vip_merchant.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_point.getLayoutParams();
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.y296);
            ll_point.setLayoutParams(layoutParams);
        } else {
            rl_vip_merchant.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_point.getLayoutParams();
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.y176);
            ll_point.setLayoutParams(layoutParams);
        }

    }



    /**
     * Requests the personal verification record under USER_AUDIT_INFO. It is called at start-up
     * and again after a successful personal submission, so the whole screen is rebuilt from fresh
     * server state.
     */
    private void requestAuditInfo(){
        Map<String,Object> map = new HashMap<>();
        map.put("token", App.getInstance().getUserToken());
        ((CartPresenter) mPresenter).requestData(UserApi.auditUserMessage(map),"USER_AUDIT_INFO");
    }

    /**
     * Enables tv_confirm only when the company name is non-blank, the licence and logo paths are
     * non-empty and at least one label is chosen. Example: name "X", licence set, logo "" →
     * disabled grey button. It changes colour and enabled state but never visibility, so hidden
     * buttons stay hidden.
     */
    private void updateConfirmButton(){
        if(et_company_name.getText().toString().trim().equals("") || businessImagePath == null || businessImagePath.equals("")
            || logoPath == null || logoPath.equals("") || labels.size() <= 0){
            tv_confirm.setBackgroundResource(R.color.line_color);
            tv_confirm.setTextColor(getResources().getColor(R.color.text_hint_color));
            tv_confirm.setFocusable(false);
            tv_confirm.setEnabled(false);
            tv_confirm.setClickable(false);
        } else {
            tv_confirm.setBackgroundResource(R.color.theme_color);
            tv_confirm.setTextColor(getResources().getColor(R.color.white_color));
            tv_confirm.setFocusable(true);
            tv_confirm.setEnabled(true);
            tv_confirm.setClickable(true);
        }
    }

    /**
     * Enables tv_next only when the real name is non-blank and both ID photo paths are non-empty.
     * The ID number, merchant name, duty and gender are not part of this check.
     */
    private void updateNextButton(){
        if(et_name.getText().toString().trim().equals("") || frontPhotoPath == null || frontPhotoPath.equals("")
            || backPhotoPath == null || backPhotoPath.equals("")){
            tv_next.setBackgroundResource(R.color.line_color);
            tv_next.setTextColor(getResources().getColor(R.color.text_hint_color));
            tv_next.setFocusable(false);
            tv_next.setEnabled(false);
            tv_next.setClickable(false);
        } else {
            tv_next.setBackgroundResource(R.color.theme_color);
            tv_next.setTextColor(getResources().getColor(R.color.white_color));
            tv_next.setFocusable(true);
            tv_next.setEnabled(true);
            tv_next.setClickable(true);
        }
    }

    /**
     * Sizes the label grid by hand for two columns: rows = ceil(n / 2), height = rows × y52 plus
     * (rows − 1) × y20 of spacing. Example: 3 labels → 2 rows → 2 × y52 + 1 × y20. An empty list
     * hides the grid instead, so the zero-row branch of the expression is never reached.
     */
    private void updateLabelGridHeight(){
        if(labels.isEmpty()){
            gv_merchant_label.setVisibility(View.GONE);
        } else {
            gv_merchant_label.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = gv_merchant_label.getLayoutParams();
            long lines = labels.size() % 2 == 0 ? labels.size() / 2 : labels.size() / 2 + 1;
            layoutParams.height = (int) (lines != 0 ? getResources().getDimensionPixelOffset(R.dimen.y52)*lines
                    + getResources().getDimensionPixelOffset(R.dimen.y20)*(lines-1) : 0);
            gv_merchant_label.setLayoutParams(layoutParams);
        }

    }

    @OnClick({R.id.rl_title_right,R.id.tv_confirm,R.id.iv_select_background,R.id.tv_add_merchant_label,R.id.tv_user_author,R.id.tv_company_author,R.id.tv_upload_font,R.id.tv_upload_back,
            R.id.tv_upload_audit,R.id.tv_upload_logo,R.id.tv_next,R.id.rl_vip_merchant,R.id.id_front,R.id.id_back,R.id.id_card,R.id.id_logo,R.id.tv_delete,R.id.tv_delete_front,R.id.tv_back_delete,R.id.tv_logo_delete})
    public void onClick(final View view) {
        // One handler for every bound click target, chosen by view id.
        switch (view.getId()){
            // Opens the VIP page through the in-app webview route, passing type "vip" and the page
            // address in the bundle.
            case R.id.rl_vip_merchant:
                Bundle bundleVipWebView = new Bundle();
                bundleVipWebView.putString("type", "vip");
                bundleVipWebView.putString("url", "https://merchant.example/index/merchantVip/merchantVip");
                Router.build("mv2025://webview").with(bundleVipWebView).navigate(App.getInstance());
                break;
            case R.id.rl_title_right:
                Router.build("mv2025://business_authorize_help").navigate(App.getInstance());
                break;
            // Switching to the personal tab only acts when it is hidden. A personal record in
            // state 2 hides both submit buttons; otherwise tv_next is shown and tv_confirm hidden.
            // auditInfo is read here, so this relies on the USER_AUDIT_INFO reply having arrived.
            case R.id.tv_user_author:
                if(ll_user.getVisibility() == View.GONE){
                    ll_user.setVisibility(View.VISIBLE);
                    ll_business.setVisibility(View.GONE);
                    tv_user_author.setTextColor(getResources().getColor(R.color.text_black_color));
                    tv_company_author.setTextColor(getResources().getColor(R.color.text_hint_color));
                    iv_user_author.setBackgroundResource(R.mipmap.icon_author_select);
                    iv_company_author.setBackgroundResource(R.mipmap.icon_author_normal);
                    if(auditInfo.getAudit_status() == 2){
                        tv_next.setVisibility(View.GONE);
                        tv_confirm.setVisibility(View.GONE);
                    } else {
                        tv_next.setVisibility(View.VISIBLE);
                        tv_confirm.setVisibility(View.GONE);
                    }
                }
                break;
            // Switching to the company tab always hides tv_next. tv_confirm is hidden when the
            // company record has not arrived yet, or when it is in state 2 and the user is not a
            // business manager. In every other case it is shown and keeps the text and enabled
            // state set earlier.
            case R.id.tv_company_author:
                if(ll_business.getVisibility() == View.GONE){
                    ll_user.setVisibility(View.GONE);
                    ll_business.setVisibility(View.VISIBLE);
                    tv_user_author.setTextColor(getResources().getColor(R.color.text_hint_color));
                    tv_company_author.setTextColor(getResources().getColor(R.color.text_black_color));
                    iv_user_author.setBackgroundResource(R.mipmap.icon_author_normal);
                    iv_company_author.setBackgroundResource(R.mipmap.icon_author_select);
                    tv_next.setVisibility(View.GONE);
                    if(businessInfo == null || (businessInfo.getBusiness_status() == 2 && !userBean.is_business_manager())){
                        tv_confirm.setVisibility(View.GONE);
                    } else {
                        tv_confirm.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Previews the ID front by wrapping frontPhotoPath in a single-item media list
            // (original, compressed and thumbnail paths all set to it, type image/jpeg) and
            // opening the external preview at index 0. The same pattern follows for the back
            // photo, licence and logo.
            case R.id.id_front:

                selectedMedia.clear();
                localMedia = new LocalMedia(frontPhotoPath,0, 0,"image/jpeg");
                localMedia.setCompressPath(frontPhotoPath);
                localMedia.setThumbnailPath(frontPhotoPath);
                selectedMedia.add(localMedia);
                PictureSelector.create(BusinessAuthorizeActivity.this).themeStyle(themeStyle).openExternalPreview(0, selectedMedia);

                break;
            case R.id.id_back:

                selectedMedia.clear();
                localMedia = new LocalMedia(backPhotoPath,0, 0,"image/jpeg");
                localMedia.setCompressPath(backPhotoPath);
                localMedia.setThumbnailPath(backPhotoPath);
                selectedMedia.add(localMedia);
                PictureSelector.create(BusinessAuthorizeActivity.this).themeStyle(themeStyle).openExternalPreview(0, selectedMedia);

                break;
            case R.id.id_card:

                selectedMedia.clear();
                localMedia = new LocalMedia(businessImagePath,0, 0,"image/jpeg");
                localMedia.setCompressPath(businessImagePath);
                localMedia.setThumbnailPath(businessImagePath);
                selectedMedia.add(localMedia);
                PictureSelector.create(BusinessAuthorizeActivity.this).themeStyle(themeStyle).openExternalPreview(0, selectedMedia);

                break;
            case R.id.id_logo:

                selectedMedia.clear();
                localMedia = new LocalMedia(logoPath,0, 0,"image/jpeg");
                localMedia.setCompressPath(logoPath);
                localMedia.setThumbnailPath(logoPath);
                selectedMedia.add(localMedia);
                PictureSelector.create(BusinessAuthorizeActivity.this).themeStyle(themeStyle).openExternalPreview(0, selectedMedia);

                break;
            // Opens the label chooser with the current labels as a parcelable list. The Event
            // subscriber below is where this screen accepts a replacement list.
            case R.id.tv_add_merchant_label:

                Bundle bundleLabel = new Bundle();
                bundleLabel.putParcelableArrayList("select_label",labels);
                Router.build("mv2025://merchant_label_select").with(bundleLabel).navigate(App.getInstance());

                break;
            // The background picker is the only one that crops, locked to a 3:2 frame with the
            // crop toolbar hidden. That is why onActivityResult reads getCutPath for this type and
            // getPath for the others.
            case R.id.iv_select_background:

                uploadType = "background";
                selectedMedia.clear();

                pictureSelector.openGallery(mimeType)
                        .theme(themeStyle)
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .enablePreviewAudio(true) // 是否可播放音频
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .synOrAsy(true)//同步true或异步false 压缩
                        .glideOverride(160, 160)// glide 加载宽高
                        .withAspectRatio(3, 2)// 裁剪比例
                        .hideBottomControls(true)// 是否隐藏uCrop工具栏
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框
                        .showCropGrid(true)// 是否显示裁剪矩形网格
                        .openClickSound(false)// 是否开启点击声音
                        .selectionMedia(selectedMedia)
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);

                break;
            // The front ID picker opens only while frontPhotoPath is empty; with an image present
            // the button does nothing until tv_delete_front clears it. Crop is off here, so the
            // aspect and crop-frame settings do not change the result.
            case R.id.tv_upload_font:

                if(frontPhotoPath == null || frontPhotoPath.equals("")){
                    uploadType = "front";
                    selectedMedia.clear();
                    pictureSelector.openGallery(mimeType)
                            .theme(themeStyle)
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(1)
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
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
                            .hideBottomControls(false)// 是否隐藏uCrop工具栏
                            .isGif(false)// 是否显示gif图片
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .circleDimmedLayer(false)// 是否圆形裁剪
                            .showCropFrame(true)// 是否显示裁剪矩形边框
                            .showCropGrid(true)// 是否显示裁剪矩形网格
                            .openClickSound(false)// 是否开启点击声音
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }

                break;
            case R.id.tv_upload_back:

                // Same rule for the ID back: the picker opens only while backPhotoPath is empty,
                // and the result is routed by uploadType "back".
                if(this.backPhotoPath == null || this.backPhotoPath.equals("")){
                    uploadType = "back";
                    selectedMedia.clear();
                    pictureSelector.openGallery(mimeType)
                            .theme(themeStyle)
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(1)
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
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
                            .hideBottomControls(false)// 是否隐藏uCrop工具栏
                            .isGif(false)// 是否显示gif图片
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .circleDimmedLayer(false)// 是否圆形裁剪
                            .showCropFrame(true)// 是否显示裁剪矩形边框
                            .showCropGrid(true)// 是否显示裁剪矩形网格
                            .openClickSound(false)// 是否开启点击声音
                            .selectionMedia(selectedMedia)
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }

                break;
            case R.id.tv_upload_audit:
                // The keyboard is hidden before leaving for the gallery so it does not stay over
                // the company form on return. The picker opens only while businessImagePath is
                // empty.
                hideKeyboard();
                if(businessImagePath == null || businessImagePath.equals("")){
                    uploadType = "audit";
                    selectedMedia.clear();
                    pictureSelector.openGallery(mimeType)
                            .theme(themeStyle)
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(1)
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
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
                            .hideBottomControls(false)// 是否隐藏uCrop工具栏
                            .isGif(false)// 是否显示gif图片
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .circleDimmedLayer(false)// 是否圆形裁剪
                            .showCropFrame(true)// 是否显示裁剪矩形边框
                            .showCropGrid(true)// 是否显示裁剪矩形网格
                            .openClickSound(false)// 是否开启点击声音
                            .selectionMedia(selectedMedia)
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case R.id.tv_upload_logo:
                // Same flow for the logo: the keyboard is hidden and the gallery opens only while
                // logoPath is empty, routing the result by uploadType "logo".
                hideKeyboard();
                if(logoPath == null || logoPath.equals("")){
                    uploadType = "logo";
                    selectedMedia.clear();
                    pictureSelector.openGallery(mimeType)
                            .theme(themeStyle)
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(1)
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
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
                            .hideBottomControls(false)// 是否隐藏uCrop工具栏
                            .isGif(false)// 是否显示gif图片
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .circleDimmedLayer(false)// 是否圆形裁剪
                            .showCropFrame(true)// 是否显示裁剪矩形边框
                            .showCropGrid(true)// 是否显示裁剪矩形网格
                            .openClickSound(false)// 是否开启点击声音
                            .selectionMedia(selectedMedia)
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            // Deleting sets the path to an empty string rather than null; every check in the
            // screen treats both as "no image". The upload button comes back and the confirm
            // button is re-evaluated, so removing the licence disables submission.
            case R.id.tv_delete:
                businessImagePath = "";
                select_photo.setVisibility(View.GONE);
                tv_upload_audit.setVisibility(View.VISIBLE);
                updateConfirmButton();
                break;
            // Same pattern for the ID photos, which feed updateNextButton instead of
            // updateConfirmButton.
            case R.id.tv_delete_front:
                frontPhotoPath = "";
                select_front_photo.setVisibility(View.GONE);
                tv_upload_font.setVisibility(View.VISIBLE);
                updateNextButton();
                break;
            case R.id.tv_back_delete:
                backPhotoPath = "";
                select_back.setVisibility(View.GONE);
                tv_upload_back.setVisibility(View.VISIBLE);
                updateNextButton();
                break;
            case R.id.tv_logo_delete:
                logoPath = "";
                select_logo.setVisibility(View.GONE);
                tv_upload_logo.setVisibility(View.VISIBLE);
                updateConfirmButton();
                break;
            case R.id.tv_next:

                // Builds a multipart body for the personal submission. Each text value is wrapped
                // by ApiClient.buildTextBody, and the request is sent under USER_AUTHORIZE.
                Map map = new HashMap<>();
                map.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
                map.put("real_name", ApiClient.buildTextBody(et_name.getText().toString().trim()));
                map.put("id_number", ApiClient.buildTextBody(et_ID.getText().toString().trim()));
                map.put("merchant_name", ApiClient.buildTextBody(et_merchant_name.getText().toString().trim()));
                map.put("duty", ApiClient.buildTextBody(et_duty.getText().toString().trim()));

                // Gender is added only for the checked radio. With neither checked, the body has
                // no gender part.
                if(rb_man.isChecked()){
                    map.put("gender", ApiClient.buildTextBody("man"));
                }
                if(rb_woman.isChecked()){
                    map.put("gender", ApiClient.buildTextBody("woman"));
                }

                // A path from the server (starting "http") is sent back as a plain text field. A
                // local path is uploaded as a file whose map key carries `"; filename="` plus the
                // file name, so a multipart writer that places the key inside name="…" also writes
                // the file name. Example: "/x/a.jpg" gives key `image_front"; filename="a.jpg`.
                if(frontPhotoPath.startsWith("http")){
                    map.put("image_front", ApiClient.buildTextBody(frontPhotoPath));
                } else {
                    File front = new File(frontPhotoPath);
                    map.put("image_front\"; filename=\"" + front.getName(), ApiClient.buildImageBody(front));
                }

                // The back photo follows the same rule under image_back.
                if(backPhotoPath.startsWith("http")){
                    map.put("image_back", ApiClient.buildTextBody(backPhotoPath));
                } else {
                    File back = new File(backPhotoPath);
                    map.put("image_back\"; filename=\"" + back.getName(), ApiClient.buildImageBody(back));
                }

                ((CartPresenter) mPresenter).requestData(UserApi.auditUpload(map),"USER_AUTHORIZE");

                break;
            case R.id.tv_confirm:
                // An approved company record (state 2) is not resubmitted from here. The confirm
                // dialog below instead unlocks the form locally so a new verification can be
                // started.
                if(businessInfo.getBusiness_status() == 2){
                    ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                        @Override
                        public void callback(DialogButton button) {
                            switch (button){
                                case RIGHT:
                                    // Confirming resets the company state to 0 in the local record
                                    // and in businessStatus, so the name listeners and the later
                                    // submit guard treat the form as a new application. The button
                                    // text becomes "立即认证", which also steers the next tap past the
                                    // VIP phone dialog. No request is made here.
                                    businessInfo.setBusiness_status(0);
                                    businessStatus = 0;
                                    tv_confirm.setVisibility(View.VISIBLE);
                                    tv_confirm.setText("立即认证");
                                    tv_confirm.setBackgroundResource(R.color.theme_color);
                                    tv_confirm.setTextColor(getResources().getColor(R.color.white_color));
                                    tv_confirm.setFocusable(true);
                                    tv_confirm.setEnabled(true);
                                    tv_confirm.setClickable(true);
                                    // Re-enables every company field that the read-only switch in
                                    // the AUDIT_INFO handler disabled. setFocusableInTouchMode is
                                    // also restored because setFocusable(false) clears it. Focus
                                    // goes to the company name.
                                    et_address.setFocusable(true);
                                    et_address.setEnabled(true);
                                    et_address.setClickable(true);
                                    et_address.setFocusableInTouchMode(true);
                                    et_credit_code.setFocusable(true);
                                    et_credit_code.setEnabled(true);
                                    et_credit_code.setClickable(true);
                                    et_credit_code.setFocusableInTouchMode(true);
                                    et_email.setFocusable(true);
                                    et_email.setEnabled(true);
                                    et_email.setClickable(true);
                                    et_email.setFocusableInTouchMode(true);
                                    et_intro.setFocusable(true);
                                    et_intro.setEnabled(true);
                                    et_intro.setClickable(true);
                                    et_intro.setFocusableInTouchMode(true);
                                    et_company_name.setFocusable(true);
                                    et_company_name.setEnabled(true);
                                    et_company_name.setClickable(true);
                                    et_company_name.setFocusableInTouchMode(true);
                                    et_company_name.requestFocus();
                                    et_company_phone.setFocusable(true);
                                    et_company_phone.setEnabled(true);
                                    et_company_phone.setClickable(true);
                                    et_company_phone.setFocusableInTouchMode(true);
                                    et_company_website.setFocusable(true);
                                    et_company_website.setEnabled(true);
                                    et_company_website.setClickable(true);
                                    et_company_website.setFocusableInTouchMode(true);
                                    // Restores the licence and logo delete buttons, the background
                                    // selector and the label button. updateConfirmButton then
                                    // decides whether the freshly reset button is enabled for the
                                    // current inputs.
                                    tv_delete.setVisibility(View.VISIBLE);
                                    tv_logo_delete.setVisibility(View.VISIBLE);
                                    iv_select_background.setVisibility(View.VISIBLE);
                                    tv_add_merchant_label.setVisibility(View.VISIBLE);
                                    updateConfirmButton();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    confirmDialog.setConfirmTitle("确认重新进行企业认证吗？");
                    confirmDialog.setCancelable(false);
                    confirmDialog.show();
                } else {
                    // With VIP opening on and the button not reading "立即认证", submission goes
                    // through a phone dialog whose input is sent as contact_phone. After a restart
                    // the text check sends the plain confirm dialog instead.
                    if(businessInfo.isIs_open_vip() && !tv_confirm.getText().toString().equals("立即认证")){
                        MerchantVipPhoneDialog merchantVipPhoneDialog = new MerchantVipPhoneDialog(this, new ReplyCallback() {
                            @Override
                            public void onReply(String content) {
                                // The request is sent only if the personal record is neither 0 nor
                                // 3 and the company record is 0 or 3. Otherwise the dialog closes
                                // without a request.
                                if(auditInfo.getAudit_status() != 0 && auditInfo.getAudit_status() != 3){
                                    if(businessInfo.getBusiness_status() == 0 || businessInfo.getBusiness_status() == 3){
                                        Map bodys = new HashMap<>();
                                        bodys.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
                                        bodys.put("company_name", ApiClient.buildTextBody(et_company_name.getText().toString().trim()));
                                        bodys.put("address", ApiClient.buildTextBody(et_address.getText().toString().trim()));
                                        bodys.put("phone", ApiClient.buildTextBody(et_company_phone.getText().toString().trim()));
                                        bodys.put("website", ApiClient.buildTextBody(et_company_website.getText().toString().trim()));
                                        bodys.put("credit_code", ApiClient.buildTextBody(et_credit_code.getText().toString().trim()));
                                        bodys.put("email", ApiClient.buildTextBody(et_email.getText().toString().trim()));
                                        bodys.put("describe", ApiClient.buildTextBody(et_intro.getText().toString().trim()));
                                        // The licence path is used without a null check. This
                                        // branch is reached only through an enabled tv_confirm,
                                        // and updateConfirmButton enables it only with a non-empty
                                        // licence path. A server URL goes back as the "image" text
                                        // field, a local file as the merchant_image file part.
                                        if(businessImagePath.startsWith("http")){
                                            bodys.put("image", ApiClient.buildTextBody(businessImagePath));
                                        } else {
                                            File file = new File(businessImagePath);
                                            bodys.put("merchant_image\"; filename=\"" + file.getName(), ApiClient.buildImageBody(file));
                                        }
                                        // The logo and background parts are optional. Server URLs
                                        // are sent as select_logo_image or merchant_background
                                        // text, local files as logo_image or background_image
                                        // uploads.
                                        if(logoPath != null && !logoPath.equals("")){
                                            if(logoPath.startsWith("http")){
                                                bodys.put("select_logo_image", ApiClient.buildTextBody(logoPath));
                                            } else {
                                                File logo = new File(logoPath);
                                                bodys.put("logo_image\"; filename=\"" + logo.getName(), ApiClient.buildImageBody(logo));
                                            }
                                        }

                                        if(backgroundPath != null && !backgroundPath.equals("")){
                                            if(backgroundPath.startsWith("http")){
                                                bodys.put("merchant_background", ApiClient.buildTextBody(backgroundPath));
                                            } else {
                                                File background = new File(backgroundPath);
                                                bodys.put("background_image\"; filename=\"" + background.getName(), ApiClient.buildImageBody(background));
                                            }
                                        }
                                        // Label ids are collected as strings and serialised by
                                        // JsonUtils into one text part. Example: labels with ids 3
                                        // and 7 give the list "3", "7".
                                        List<String> lists = new ArrayList<>();
                                        for (int i = 0; i < labels.size(); i++) {
                                            lists.add(labels.get(i).getLabelID() + "");
                                        }
                                        bodys.put("label_id", ApiClient.buildTextBody(JsonUtils.toJson(lists)));
                                        // Only the VIP route sends the phone number entered in the
                                        // dialog.
                                        bodys.put("contact_phone", ApiClient.buildTextBody(content));
                                        ((CartPresenter) mPresenter).requestData(UserApi.certificationRecord(bodys),"AUTHORIZE");
                                    }

                                }
                            }
                        });
                        merchantVipPhoneDialog.setCanceledOnTouchOutside(true);
                        merchantVipPhoneDialog.show();
                    } else {
                        // The non-VIP route asks for plain confirmation, then applies the same
                        // status guard and builds the same body without contact_phone.
                        ConfirmDialog confirmDialog = new ConfirmDialog(this, new DialogCallback() {
                            @Override
                            public void callback(DialogButton button) {
                                switch (button){
                                    case RIGHT:
                                        if(auditInfo.getAudit_status() != 0 && auditInfo.getAudit_status() != 3){
                                            if(businessInfo.getBusiness_status() == 0 || businessInfo.getBusiness_status() == 3){
                                                Map bodys = new HashMap<>();
                                                bodys.put("token", ApiClient.buildTextBody(App.getInstance().getUserToken()));
                                                bodys.put("company_name", ApiClient.buildTextBody(et_company_name.getText().toString().trim()));
                                                bodys.put("address", ApiClient.buildTextBody(et_address.getText().toString().trim()));
                                                bodys.put("phone", ApiClient.buildTextBody(et_company_phone.getText().toString().trim()));
                                                bodys.put("website", ApiClient.buildTextBody(et_company_website.getText().toString().trim()));
                                                bodys.put("credit_code", ApiClient.buildTextBody(et_credit_code.getText().toString().trim()));
                                                bodys.put("email", ApiClient.buildTextBody(et_email.getText().toString().trim()));
                                                bodys.put("describe", ApiClient.buildTextBody(et_intro.getText().toString().trim()));
                                                if(businessImagePath.startsWith("http")){
                                                    bodys.put("image", ApiClient.buildTextBody(businessImagePath));
                                                } else {
                                                    File file = new File(businessImagePath);
                                                    bodys.put("merchant_image\"; filename=\"" + file.getName(), ApiClient.buildImageBody(file));
                                                }
                                                if(logoPath != null && !logoPath.equals("")){
                                                    if(logoPath.startsWith("http")){
                                                        bodys.put("select_logo_image", ApiClient.buildTextBody(logoPath));
                                                    } else {
                                                        File logo = new File(logoPath);
                                                        bodys.put("logo_image\"; filename=\"" + logo.getName(), ApiClient.buildImageBody(logo));
                                                    }
                                                }

                                                if(backgroundPath != null && !backgroundPath.equals("")){
                                                    if(backgroundPath.startsWith("http")){
                                                        bodys.put("merchant_background", ApiClient.buildTextBody(backgroundPath));
                                                    } else {
                                                        File background = new File(backgroundPath);
                                                        bodys.put("background_image\"; filename=\"" + background.getName(), ApiClient.buildImageBody(background));
                                                    }
                                                }
                                                List<String> lists = new ArrayList<>();
                                                for (int i = 0; i < labels.size(); i++) {
                                                    lists.add(labels.get(i).getLabelID() + "");
                                                }
                                                bodys.put("label_id", ApiClient.buildTextBody(JsonUtils.toJson(lists)));
                                                ((CartPresenter) mPresenter).requestData(UserApi.certificationRecord(bodys),"AUTHORIZE");
                                            }

                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        confirmDialog.setConfirmTitle("确认提交企业入驻信息吗？");
                        confirmDialog.setCancelable(false);
                        confirmDialog.show();
                    }

                }
                break;
                default:
                    break;
        }
    }

    /**
     * Receives a label selection on the main thread. The shared list is refilled in place so
     * LabelAdapter sees it, then the grid is resized and the confirm button re-evaluated, since at
     * least one label is required.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MerchantLabelSelectEvent event){
        labels.clear();
        labels.addAll(event.getList());
        labelAdapter.notifyDataSetChanged();
        updateLabelGridHeight();
        updateConfirmButton();
    }

    /**
     * Cancelled picks and other request codes fall through untouched, so a cancelled pick leaves
     * the existing paths and previews as they were.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                if(requestCode == PictureConfig.CHOOSE_REQUEST) {
                    // 图片、视频、音频选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    switch (uploadType){
                        // The licence uses getPath, not the compressed path. The confirm button is
                        // re-evaluated, and the preview with its delete button replaces the upload
                        // button.
                        case "audit":
                            //营业执照
                            businessImagePath = selectedMedia.get(0).getPath();
                            updateConfirmButton();
                            if(businessImagePath != null && !businessImagePath.equals("")){
                                select_photo.setVisibility(View.VISIBLE);
                                tv_upload_audit.setVisibility(View.GONE);
                                ImageLoader2.with(id_card)
                                        .load(businessImagePath,
                                                App.getInstance().getImageOptions().getLinePlaceholderOptions());
                                tv_delete.setVisibility(View.VISIBLE);
                            } else {
                                select_photo.setVisibility(View.GONE);
                                tv_upload_audit.setVisibility(View.VISIBLE);
                            }
                            break;
                        // The logo follows the licence pattern: the path is stored, the confirm
                        // button re-evaluated and the preview shown with its delete button.
                        case "logo":
                            //logo
                            logoPath = selectedMedia.get(0).getPath();
                            updateConfirmButton();
                            if(logoPath != null && !logoPath.equals("")){
                                select_logo.setVisibility(View.VISIBLE);
                                tv_upload_logo.setVisibility(View.GONE);
                                ImageLoader2.with(id_logo)
                                        .load(logoPath,
                                                App.getInstance().getImageOptions().getLinePlaceholderOptions());
                                tv_logo_delete.setVisibility(View.VISIBLE);
                            } else {
                                select_logo.setVisibility(View.GONE);
                                tv_upload_logo.setVisibility(View.VISIBLE);
                            }
                            break;
                        // The ID photos follow the same pattern but update the next button, since
                        // they belong to the personal tab.
                        case "front":
                            //身份证正面
                            frontPhotoPath = selectedMedia.get(0).getPath();
                            updateNextButton();
                            if(frontPhotoPath != null && !frontPhotoPath.equals("")){
                                select_front_photo.setVisibility(View.VISIBLE);
                                tv_upload_font.setVisibility(View.GONE);
                                ImageLoader2.with(id_front)
                                        .load(frontPhotoPath,
                                                App.getInstance().getImageOptions().getLinePlaceholderOptions());
                                tv_delete_front.setVisibility(View.VISIBLE);
                            } else {
                                select_front_photo.setVisibility(View.GONE);
                                tv_upload_font.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "back":
                            //身份证反面
                            backPhotoPath = selectedMedia.get(0).getPath();
                            updateNextButton();
                            if(backPhotoPath != null && !backPhotoPath.equals("")){
                                select_back.setVisibility(View.VISIBLE);
                                tv_upload_back.setVisibility(View.GONE);
                                ImageLoader2.with(id_back)
                                        .load(backPhotoPath,
                                                App.getInstance().getImageOptions().getLinePlaceholderOptions());
                                tv_back_delete.setVisibility(View.VISIBLE);
                            } else {
                                select_back.setVisibility(View.GONE);
                                tv_upload_back.setVisibility(View.VISIBLE);
                            }
                            break;
                        // The background reads the cropped file path. It has no delete button, and
                        // an empty path just hides the image.
                        case "background":
                            //背景
                            backgroundPath = selectedMedia.get(0).getCutPath();
                            updateConfirmButton();
                            if(backgroundPath != null && !backgroundPath.equals("")){
                                iv_background.setVisibility(View.VISIBLE);
                                ImageLoader2.with(iv_background)
                                        .load(backgroundPath,
                                                App.getInstance().getImageOptions().getLinePlaceholderOptions());
                            } else {
                                iv_background.setVisibility(View.GONE);
                            }
                            break;
                            default:
                                break;
                    }
                }
                break;
        }
    }

    /**
     * Called by the popup builder with the inflated suggestion layout. A vertical list is built
     * over the shared fuzzyResults list so later replies only need to refill it and notify.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId){
            case R.layout.fuzzy_query_layout:
                fuzzyRecyclerView = view.findViewById(R.id.recycle_view);
                fuzzyRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
                fuzzyAdapter = new FooterAdapter(this,fuzzyResults);
                fuzzyRecyclerView.setAdapter(fuzzyAdapter);
                fuzzyAdapter.setOnItemClickListener(new FooterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // On a pick, the popup is made focusable, suppressSearch is set so the
                        // setText below does not start another query, and the chosen name is
                        // checked with CHECK_COMPANY_NAME. Dismissing the popup then runs the
                        // dismiss listener, which hides the overlay and clears focusability.
                        fuzzyPopup.setFocusable(true);
                        String string = fuzzyResults.get(position);
                        suppressSearch = true;
                        et_company_name.setText(string);
                        Map<String,Object> map = new HashMap<>();
                        map.put("token", App.getInstance().getUserToken());
                        map.put("merchant_name",string);
                        ((CartPresenter) mPresenter).requestData(MerchantApi.checkMerchantName(map),"CHECK_COMPANY_NAME");
                        fuzzyPopup.dismiss();
                    }
                });
                break;
        }
    }



    /**
     * Runs the base success handling first, then acts on the reply according to its request tag.
     */
    public void handleResponse(String tag, BaseResponse<Object> data){
        super.onDataSuccess(tag,data);
        switch (tag){
            // A company submission succeeded. The session copy of the user is marked with business
            // status 1 and saved, a MerchantReloadEvent is posted so subscribers elsewhere can
            // refresh, and the screen closes.
            case "AUTHORIZE": {
                Toast.makeText(this,"提交成功，请耐心等待审核。",Toast.LENGTH_SHORT).show();
                UserBean userBean = App.getInstance().getSessionManager().getUser();
                userBean.setBusiness_status(1);
                App.getInstance().getSessionManager().saveUser(userBean);
                EventBus.getDefault().post(new MerchantReloadEvent());
                finish();
                break;
            }
            // A personal submission succeeded. The session user is marked with audit status 1 and
            // the personal record is re-requested, which rebuilds both tabs from server state.
            case "USER_AUTHORIZE":
                UserBean userBeanDo = App.getInstance().getSessionManager().getUser();
                userBeanDo.setAudit_status(1);
                App.getInstance().getSessionManager().saveUser(userBeanDo);
                requestAuditInfo();
                break;
            case "USER_AUDIT_INFO":
                // The reply data is cast to AuditInfoResponse; the branches below configure the
                // personal tab for each status, and unknown values leave the layout as it is.
                auditInfo = (AuditInfoResponse) data.getData();
                switch (auditInfo.getAudit_status()){
                    // State 3 keeps the user on the personal tab with both headers unclickable,
                    // shows the failure text and prefills the fields editable. The stored photo
                    // URLs become the paths, so resubmitting without new picks sends them back as
                    // text fields.
                    case 3:
                        tv_user_author.setTextColor(getResources().getColor(R.color.text_black_color));
                        tv_company_author.setTextColor(getResources().getColor(R.color.text_hint_color));
                        tv_user_author.setClickable(false);
                        tv_company_author.setClickable(false);
                        iv_user_author.setBackgroundResource(R.mipmap.icon_author_select);
                        iv_company_author.setBackgroundResource(R.mipmap.icon_author_normal);
                        ll_user.setVisibility(View.VISIBLE);
                        ll_business.setVisibility(View.GONE);
                        tv_next.setText("下一步");
                        tv_next.setVisibility(View.VISIBLE);
                        tv_user_info.setText("审核失败，请修改信息后重新提交");
                        tv_upload_font.setVisibility(View.GONE);
                        tv_upload_back.setVisibility(View.GONE);
                        select_front_photo.setVisibility(View.VISIBLE);
                        select_back.setVisibility(View.VISIBLE);
                        tv_delete_front.setVisibility(View.VISIBLE);
                        tv_back_delete.setVisibility(View.VISIBLE);
                        et_name.setText(auditInfo.getReal_name());
                        et_ID.setText(auditInfo.getId_number());
                        et_merchant_name.setText(auditInfo.getMerchant_name());
                        et_duty.setText(auditInfo.getDuty());
                        // Each cursor is placed at the end of the text just set; the selection
                        // index comes from the server string's length.
                        et_name.setSelection(auditInfo.getReal_name().length());
                        et_ID.setSelection(auditInfo.getId_number().length());
                        et_merchant_name.setSelection(auditInfo.getMerchant_name().length());
                        et_duty.setSelection(auditInfo.getDuty().length());
                        if(auditInfo.getGender().equals("man")){
                            rb_man.setChecked(true);
                        } else {
                            rb_woman.setChecked(true);
                        }
                        ImageLoader2.with(id_front)
                                .load(auditInfo.getImage_front(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        ImageLoader2.with(id_back)
                                .load(auditInfo.getImage_back(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        frontPhotoPath = auditInfo.getImage_front();
                        backPhotoPath = auditInfo.getImage_back();
                        updateNextButton();
                        break;
                    // State 2 opens the company tab with both headers clickable and the personal
                    // fields, radios and photos locked. tv_next is hidden and disabled with the
                    // "已认证" text, so switching back to the personal tab leaves both submit buttons
                    // hidden.
                    case 2:
                        tv_user_author.setTextColor(getResources().getColor(R.color.text_hint_color));
                        tv_company_author.setTextColor(getResources().getColor(R.color.text_black_color));
                        tv_user_author.setClickable(true);
                        tv_company_author.setClickable(true);
                        iv_user_author.setBackgroundResource(R.mipmap.icon_author_normal);
                        iv_company_author.setBackgroundResource(R.mipmap.icon_author_select);
                        ll_user.setVisibility(View.GONE);
                        ll_business.setVisibility(View.VISIBLE);
                        tv_next.setVisibility(View.GONE);
                        tv_next.setText("已认证");
                        tv_next.setBackgroundResource(R.color.line_color);
                        tv_next.setTextColor(getResources().getColor(R.color.text_hint_color));
                        tv_next.setFocusable(false);
                        tv_next.setEnabled(false);
                        tv_next.setClickable(false);
                        tv_user_info.setText("认证信息");
                        et_name.setText(auditInfo.getReal_name());
                        et_ID.setText(auditInfo.getId_number());
                        et_merchant_name.setText(auditInfo.getMerchant_name());
                        et_duty.setText(auditInfo.getDuty());
                        et_name.setSelection(auditInfo.getReal_name().length());
                        et_ID.setSelection(auditInfo.getId_number().length());
                        et_merchant_name.setSelection(auditInfo.getMerchant_name().length());
                        et_duty.setSelection(auditInfo.getDuty().length());
                        if(auditInfo.getGender().equals("man")){
                            rb_man.setChecked(true);
                        } else {
                            rb_woman.setChecked(true);
                        }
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
                        ImageLoader2.with(id_front)
                                .load(auditInfo.getImage_front(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        ImageLoader2.with(id_back)
                                .load(auditInfo.getImage_back(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        frontPhotoPath = auditInfo.getImage_front();
                        backPhotoPath = auditInfo.getImage_back();
                        break;
                    // State 1 mirrors state 2 (company tab first, personal data locked) but with
                    // the "审核中" text on the hidden next button.
                    case 1:
                        tv_user_author.setTextColor(getResources().getColor(R.color.text_hint_color));
                        tv_company_author.setTextColor(getResources().getColor(R.color.text_black_color));
                        tv_user_author.setClickable(true);
                        tv_company_author.setClickable(true);
                        iv_user_author.setBackgroundResource(R.mipmap.icon_author_normal);
                        iv_company_author.setBackgroundResource(R.mipmap.icon_author_select);
                        ll_user.setVisibility(View.GONE);
                        tv_next.setVisibility(View.GONE);
                        ll_business.setVisibility(View.VISIBLE);
                        tv_next.setText("审核中");
                        tv_next.setBackgroundResource(R.color.line_color);
                        tv_next.setTextColor(getResources().getColor(R.color.text_hint_color));
                        tv_next.setFocusable(false);
                        tv_next.setEnabled(false);
                        tv_next.setClickable(false);
                        tv_user_info.setText("认证信息");
                        et_name.setText(auditInfo.getReal_name());
                        et_ID.setText(auditInfo.getId_number());
                        et_merchant_name.setText(auditInfo.getMerchant_name());
                        et_duty.setText(auditInfo.getDuty());
                        et_name.setSelection(auditInfo.getReal_name().length());
                        et_ID.setSelection(auditInfo.getId_number().length());
                        et_merchant_name.setSelection(auditInfo.getMerchant_name().length());
                        et_duty.setSelection(auditInfo.getDuty().length());
                        if(auditInfo.getGender().equals("man")){
                            rb_man.setChecked(true);
                        } else {
                            rb_woman.setChecked(true);
                        }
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
                        ImageLoader2.with(id_front)
                                .load(auditInfo.getImage_front(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        ImageLoader2.with(id_back)
                                .load(auditInfo.getImage_back(), App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        frontPhotoPath = auditInfo.getImage_front();
                        backPhotoPath = auditInfo.getImage_back();
                        break;
                    // State 0 locks the screen on an empty personal form with only the upload
                    // buttons showing. updateNextButton leaves tv_next disabled because the ID
                    // photo paths are not set yet.
                    case 0:
                        tv_user_author.setTextColor(getResources().getColor(R.color.text_black_color));
                        tv_company_author.setTextColor(getResources().getColor(R.color.text_hint_color));
                        tv_user_author.setClickable(false);
                        tv_company_author.setClickable(false);
                        iv_user_author.setBackgroundResource(R.mipmap.icon_author_select);
                        iv_company_author.setBackgroundResource(R.mipmap.icon_author_normal);
                        ll_user.setVisibility(View.VISIBLE);
                        ll_business.setVisibility(View.GONE);
                        tv_next.setText("下一步");
                        tv_user_info.setText("请完善信息进行实名认证");
                        tv_upload_font.setVisibility(View.VISIBLE);
                        tv_upload_back.setVisibility(View.VISIBLE);
                        select_front_photo.setVisibility(View.GONE);
                        select_back.setVisibility(View.GONE);
                        tv_delete_front.setVisibility(View.GONE);
                        tv_back_delete.setVisibility(View.GONE);
                        updateNextButton();
                        break;
                    default:
                        break;
                }
                // Whatever the personal state, the company record is requested next. This is the
                // only place that request is made, so auditInfo is set before the AUDIT_INFO
                // handler reads it.
                Map<String,Object> maps = new HashMap<>();
                maps.put("token", App.getInstance().getUserToken());
                ((CartPresenter) mPresenter).requestData(MerchantApi.auditMerchantMessage(maps),"AUDIT_INFO");
                break;
            case "AUDIT_INFO":
                // businessStatus is copied here so the company-name listeners can check the state
                // without reading businessInfo.
                businessInfo = (BusinessAuditInfoResponse) data.getData();
                businessStatus = businessInfo.getBusiness_status();
                switch (businessInfo.getBusiness_status()){
                    // State 0 shows the confirm button only when the personal record is past
                    // states 0 and 3, and labels it for VIP opening or direct verification. The
                    // company form is reset to empty upload slots with the background and label
                    // controls shown.
                    case 0:
                        if(auditInfo.getAudit_status() != 0
                        && auditInfo.getAudit_status() != 3){
                            tv_confirm.setVisibility(View.VISIBLE);
                        } else {
                            tv_confirm.setVisibility(View.GONE);
                        }
                        if(businessInfo.isIs_open_vip()){
                            tv_confirm.setText("开通VIP会员企业以入驻");
                        } else {
                            tv_confirm.setText("立即认证");
                        }
                        tv_business_info.setText("请完善信息进行企业认证");
                        tv_upload_audit.setVisibility(View.VISIBLE);
                        tv_upload_logo.setVisibility(View.VISIBLE);
                        iv_select_background.setVisibility(View.VISIBLE);
                        iv_background.setVisibility(View.GONE);
                        select_photo.setVisibility(View.GONE);
                        select_logo.setVisibility(View.GONE);
                        tv_delete.setVisibility(View.GONE);
                        tv_logo_delete.setVisibility(View.GONE);
                        tv_add_merchant_label.setVisibility(View.VISIBLE);
                        updateConfirmButton();
                        // A name passed in the intent overrides the empty field. suppressSearch
                        // stops the setText from querying suggestions, and the name is checked
                        // directly so an existing record can prefill the form.
                        if(!StringUtils.isEmpty(intentMerchantName)){
                            suppressSearch = true;
                            et_company_name.setText(intentMerchantName);
                            Map<String,Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            map.put("merchant_name",et_company_name.getText().toString().trim());
                            ((CartPresenter) mPresenter).requestData(MerchantApi.checkMerchantName(map),"CHECK_COMPANY_NAME");
                        }
                        break;
                    // State 1 fills the form from the record, shows stored images without delete
                    // buttons and hides the background selector whether or not a background
                    // exists. tv_confirm is shown disabled with the "审核中" text, and the read-only
                    // switch below locks the fields.
                    case 1:
                        tv_confirm.setText("审核中");
                        tv_business_info.setText("认证信息");
                        et_company_name.setText(businessInfo.getCompany_name());
                        et_company_name.setSelection(businessInfo.getCompany_name().length());
                        et_address.setText(businessInfo.getAddress());
                        et_address.setSelection(businessInfo.getAddress().length());
                        et_credit_code.setText(businessInfo.getCredit_code());
                        et_credit_code.setSelection(businessInfo.getCredit_code().length());
                        et_email.setText(businessInfo.getEmail());
                        et_email.setSelection(businessInfo.getEmail().length());
                        et_intro.setText(businessInfo.getDescribe());
                        et_intro.setSelection(businessInfo.getDescribe().length());
                        et_company_phone.setText(businessInfo.getPhone());
                        et_company_phone.setSelection(businessInfo.getPhone().length());
                        et_company_website.setText(businessInfo.getWebsite());
                        et_company_website.setSelection(businessInfo.getWebsite().length());
                        businessImagePath = businessInfo.getImage();
                        logoPath = businessInfo.getLogo_image();
                        backgroundPath = businessInfo.getMerchant_background();
                        if(businessImagePath != null && !businessImagePath.equals("")){
                            select_photo.setVisibility(View.VISIBLE);
                            tv_upload_audit.setVisibility(View.GONE);
                            ImageLoader2.with(id_card)
                                    .load(businessImagePath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        } else {
                            select_photo.setVisibility(View.GONE);
                            tv_upload_audit.setVisibility(View.VISIBLE);
                        }
                        if(logoPath != null && !logoPath.equals("")){
                            select_logo.setVisibility(View.VISIBLE);
                            tv_upload_logo.setVisibility(View.GONE);
                            ImageLoader2.with(id_logo)
                                    .load(logoPath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        } else {
                            select_logo.setVisibility(View.GONE);
                            tv_upload_logo.setVisibility(View.VISIBLE);
                        }
                        if(backgroundPath != null && !backgroundPath.equals("")){
                            iv_background.setVisibility(View.VISIBLE);
                            iv_select_background.setVisibility(View.GONE);
                            ImageLoader2.with(iv_background)
                                    .load(backgroundPath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        } else {
                            iv_background.setVisibility(View.GONE);
                            iv_select_background.setVisibility(View.GONE);
                        }
                        tv_add_merchant_label.setVisibility(View.GONE);
                        tv_confirm.setVisibility(View.VISIBLE);
                        tv_confirm.setBackgroundResource(R.color.line_color);
                        tv_confirm.setTextColor(getResources().getColor(R.color.text_hint_color));
                        tv_confirm.setFocusable(false);
                        tv_confirm.setEnabled(false);
                        tv_confirm.setClickable(false);
                        break;
                    // State 2 fills the form from the record. The background selector appears only
                    // when there is no stored background.
                    case 2:
                        tv_business_info.setText("认证信息");
                        et_company_name.setText(businessInfo.getCompany_name());
                        et_company_name.setSelection(businessInfo.getCompany_name().length());
                        et_company_name.requestFocus();
                        et_address.setText(businessInfo.getAddress());
                        et_address.setSelection(businessInfo.getAddress().length());
                        et_credit_code.setText(businessInfo.getCredit_code());
                        et_credit_code.setSelection(businessInfo.getCredit_code().length());
                        et_email.setText(businessInfo.getEmail());
                        et_email.setSelection(businessInfo.getEmail().length());
                        et_intro.setText(businessInfo.getDescribe());
                        et_intro.setSelection(businessInfo.getDescribe().length());
                        et_company_phone.setText(businessInfo.getPhone());
                        et_company_phone.setSelection(businessInfo.getPhone().length());
                        et_company_website.setText(businessInfo.getWebsite());
                        et_company_website.setSelection(businessInfo.getWebsite().length());
                        businessImagePath = businessInfo.getImage();
                        logoPath = businessInfo.getLogo_image();
                        backgroundPath = businessInfo.getMerchant_background();
                        if(businessImagePath != null && !businessImagePath.equals("")){
                            select_photo.setVisibility(View.VISIBLE);
                            tv_upload_audit.setVisibility(View.GONE);
                            ImageLoader2.with(id_card)
                                    .load(businessImagePath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        } else {
                            select_photo.setVisibility(View.GONE);
                            tv_upload_audit.setVisibility(View.VISIBLE);
                        }
                        if(logoPath != null && !logoPath.equals("")){
                            select_logo.setVisibility(View.VISIBLE);
                            tv_upload_logo.setVisibility(View.GONE);
                            ImageLoader2.with(id_logo)
                                    .load(logoPath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        } else {
                            select_logo.setVisibility(View.GONE);
                            tv_upload_logo.setVisibility(View.VISIBLE);
                        }
                        if(backgroundPath != null && !backgroundPath.equals("")){
                            iv_background.setVisibility(View.VISIBLE);
                            iv_select_background.setVisibility(View.GONE);
                            ImageLoader2.with(iv_background)
                                    .load(backgroundPath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        } else {
                            iv_background.setVisibility(View.GONE);
                            iv_select_background.setVisibility(View.VISIBLE);
                        }

                        // Only a business manager gets an enabled "重新认证" button, which leads to
                        // the restart dialog in onClick. Other users see no confirm button.
                        if(userBean.is_business_manager()){
                            tv_confirm.setVisibility(View.VISIBLE);
                            tv_confirm.setText("重新认证");
                            tv_confirm.setBackgroundResource(R.color.theme_color);
                            tv_confirm.setTextColor(getResources().getColor(R.color.white_color));
                            tv_confirm.setFocusable(true);
                            tv_confirm.setEnabled(true);
                            tv_confirm.setClickable(true);
                        } else {
                            tv_confirm.setVisibility(View.GONE);
                        }

                        tv_add_merchant_label.setVisibility(View.GONE);
                        break;
                    // State 3 sets suppressSearch before filling the company name so the refill
                    // does not open the suggestion popup. It then shows the failure text and
                    // restores every field editable with its stored images.
                    case 3:
                        suppressSearch = true;
                        TipsToast.makeText(this,"审核失败，请修改后重新提交", Toast.LENGTH_SHORT).show();
                        tv_business_info.setText("审核失败，请修改信息后重新提交");
                        et_company_name.setText(businessInfo.getCompany_name());
                        et_company_name.setSelection(businessInfo.getCompany_name().length());
                        et_company_name.requestFocus();
                        et_address.setText(businessInfo.getAddress());
                        et_address.setSelection(businessInfo.getAddress().length());
                        et_credit_code.setText(businessInfo.getCredit_code());
                        et_credit_code.setSelection(businessInfo.getCredit_code().length());
                        et_email.setText(businessInfo.getEmail());
                        et_email.setSelection(businessInfo.getEmail().length());
                        et_intro.setText(businessInfo.getDescribe());
                        et_intro.setSelection(businessInfo.getDescribe().length());
                        et_company_phone.setText(businessInfo.getPhone());
                        et_company_phone.setSelection(businessInfo.getPhone().length());
                        et_company_website.setText(businessInfo.getWebsite());
                        et_company_website.setSelection(businessInfo.getWebsite().length());
                        businessImagePath = businessInfo.getImage();
                        logoPath = businessInfo.getLogo_image();
                        backgroundPath = businessInfo.getMerchant_background();
                        tv_add_merchant_label.setVisibility(View.VISIBLE);
                        if(businessImagePath != null && !businessImagePath.equals("")){
                            select_photo.setVisibility(View.VISIBLE);
                            tv_upload_audit.setVisibility(View.GONE);
                            ImageLoader2.with(id_card)
                                    .load(businessImagePath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        } else {
                            select_photo.setVisibility(View.GONE);
                            tv_upload_audit.setVisibility(View.VISIBLE);
                        }
                        if(logoPath != null && !logoPath.equals("")){
                            select_logo.setVisibility(View.VISIBLE);
                            tv_upload_logo.setVisibility(View.GONE);
                            ImageLoader2.with(id_logo)
                                    .load(logoPath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        } else {
                            select_logo.setVisibility(View.GONE);
                            tv_upload_logo.setVisibility(View.VISIBLE);
                        }
                        // Unlike the other states, the background selector stays visible here even
                        // when a background exists, so the user can replace it.
                        if(backgroundPath != null && !backgroundPath.equals("")){
                            iv_background.setVisibility(View.VISIBLE);
                            iv_select_background.setVisibility(View.VISIBLE);
                            ImageLoader2.with(iv_background)
                                    .load(backgroundPath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        } else {
                            iv_background.setVisibility(View.GONE);
                            iv_select_background.setVisibility(View.VISIBLE);
                        }
                        // The retry button appears only when the personal record is past states 0
                        // and 3, with VIP or "重新认证" text. updateConfirmButton then decides from
                        // the restored inputs whether it is enabled.
                        if(auditInfo.getAudit_status() != 0
                                && auditInfo.getAudit_status() != 3){
                            tv_confirm.setVisibility(View.VISIBLE);
                            if(businessInfo.isIs_open_vip()){
                                tv_confirm.setText("开通VIP会员企业以入驻");
                            } else {
                                tv_confirm.setText("重新认证");
                            }
                        } else {
                            tv_confirm.setVisibility(View.GONE);
                        }
                        updateConfirmButton();
                        // As in state 0, a name passed in the intent replaces the stored name and
                        // is checked at once.
                        if(!StringUtils.isEmpty(intentMerchantName)){
                            suppressSearch = true;
                            et_company_name.setText(intentMerchantName);
                            Map<String,Object> map = new HashMap<>();
                            map.put("token", App.getInstance().getUserToken());
                            map.put("merchant_name",et_company_name.getText().toString().trim());
                            ((CartPresenter) mPresenter).requestData(MerchantApi.checkMerchantName(map),"CHECK_COMPANY_NAME");
                        }
                        break;
                    // State 4 displays like state 1 ("审核中", disabled confirm, label button
                    // hidden), except that the background selector appears when no background is
                    // stored.
                    case 4:
                        tv_business_info.setText("认证信息");
                        et_company_name.setText(businessInfo.getCompany_name());
                        et_company_name.setSelection(businessInfo.getCompany_name().length());
                        et_company_name.requestFocus();
                        et_address.setText(businessInfo.getAddress());
                        et_address.setSelection(businessInfo.getAddress().length());
                        et_credit_code.setText(businessInfo.getCredit_code());
                        et_credit_code.setSelection(businessInfo.getCredit_code().length());
                        et_email.setText(businessInfo.getEmail());
                        et_email.setSelection(businessInfo.getEmail().length());
                        et_intro.setText(businessInfo.getDescribe());
                        et_intro.setSelection(businessInfo.getDescribe().length());
                        et_company_phone.setText(businessInfo.getPhone());
                        et_company_phone.setSelection(businessInfo.getPhone().length());
                        et_company_website.setText(businessInfo.getWebsite());
                        et_company_website.setSelection(businessInfo.getWebsite().length());
                        businessImagePath = businessInfo.getImage();
                        logoPath = businessInfo.getLogo_image();
                        backgroundPath = businessInfo.getMerchant_background();
                        tv_add_merchant_label.setVisibility(View.GONE);
                        if(businessImagePath != null && !businessImagePath.equals("")){
                            select_photo.setVisibility(View.VISIBLE);
                            tv_upload_audit.setVisibility(View.GONE);
                            ImageLoader2.with(id_card)
                                    .load(businessImagePath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        } else {
                            select_photo.setVisibility(View.GONE);
                            tv_upload_audit.setVisibility(View.VISIBLE);
                        }
                        if(logoPath != null && !logoPath.equals("")){
                            select_logo.setVisibility(View.VISIBLE);
                            tv_upload_logo.setVisibility(View.GONE);
                            ImageLoader2.with(id_logo)
                                    .load(logoPath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        } else {
                            select_logo.setVisibility(View.GONE);
                            tv_upload_logo.setVisibility(View.VISIBLE);
                        }
                        if(backgroundPath != null && !backgroundPath.equals("")){
                            iv_background.setVisibility(View.VISIBLE);
                            iv_select_background.setVisibility(View.GONE);
                            ImageLoader2.with(iv_background)
                                    .load(backgroundPath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        } else {
                            iv_background.setVisibility(View.GONE);
                            iv_select_background.setVisibility(View.VISIBLE);
                        }
                        tv_confirm.setText("审核中");
                        tv_confirm.setVisibility(View.VISIBLE);
                        tv_confirm.setBackgroundResource(R.color.line_color);
                        tv_confirm.setTextColor(getResources().getColor(R.color.text_hint_color));
                        tv_confirm.setFocusable(false);
                        tv_confirm.setEnabled(false);
                        tv_confirm.setClickable(false);
                        break;
                    default:
                        break;
                }
                // Submitted or approved companies are read-only
                switch (businessInfo.getBusiness_status()){
                    case 1:
                    case 2:
                    case 4:
                        et_company_name.setFocusable(false);
                        et_company_name.setEnabled(false);
                        et_company_name.setClickable(false);
                        et_address.setFocusable(false);
                        et_address.setEnabled(false);
                        et_address.setClickable(false);
                        et_credit_code.setFocusable(false);
                        et_credit_code.setEnabled(false);
                        et_credit_code.setClickable(false);
                        et_email.setFocusable(false);
                        et_email.setEnabled(false);
                        et_email.setClickable(false);
                        et_intro.setFocusable(false);
                        et_intro.setEnabled(false);
                        et_intro.setClickable(false);
                        et_company_phone.setFocusable(false);
                        et_company_phone.setEnabled(false);
                        et_company_phone.setClickable(false);
                        et_company_website.setFocusable(false);
                        et_company_website.setEnabled(false);
                        et_company_website.setClickable(false);
                        tv_delete.setVisibility(View.GONE);
                        tv_logo_delete.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                // Server labels replace the shared list only when the reply carries a list; a null
                // list keeps the current labels. The grid is resized in both cases.
                if(businessInfo.getMerchant_label_list() != null){
                    labels.clear();
                    labels.addAll(businessInfo.getMerchant_label_list());
                    labelAdapter.notifyDataSetChanged();
                }
                updateLabelGridHeight();
                break;
            // Suggestions replace the shared list. A non-empty result shows the overlay and drops
            // the popup below et_company_name, offset by x40; an empty result closes any open
            // popup.
            case "MERCHANT_NAME_LIST":
                FuzzyQueryResponse fuzzyQueryResponse = (FuzzyQueryResponse) data.getData();
                fuzzyResults.clear();
                fuzzyResults.addAll(fuzzyQueryResponse.getResult());
                if(!fuzzyResults.isEmpty()){
                    rl_blur.setVisibility(View.VISIBLE);
                    fuzzyPopup.showAsDropDown(et_company_name,getResources().getDimensionPixelOffset(R.dimen.x40),0);
                } else {
                    if(fuzzyPopup != null && fuzzyPopup.isShowing()){
                        fuzzyPopup.dismiss();
                    }
                }
                fuzzyAdapter.notifyDataSetChanged();
                // More than four suggestions turn on the scrollbar and cap the list at four rows
                // plus three 1-pixel gaps. Fewer use n rows plus n − 1 gaps. Example: 3 results →
                // 3 × y80 + 2; 6 results → 4 × y80 + 3 with scrolling.
                if(fuzzyResults.size() > 4){
                    fuzzyRecyclerView.setScrollBarSize(getResources().getDimensionPixelSize(R.dimen.x2));
                } else {
                    fuzzyRecyclerView.setScrollBarSize(0);
                }
                ViewGroup.LayoutParams layoutParams = fuzzyRecyclerView.getLayoutParams();
                layoutParams.height = fuzzyResults.size() > 4 ? 4*getResources().getDimensionPixelOffset(R.dimen.y80) + 3
                        : fuzzyResults.size() * getResources().getDimensionPixelOffset(R.dimen.y80) + (fuzzyResults.size()-1);
                fuzzyRecyclerView.setLayoutParams(layoutParams);
                break;
            case "CHECK_COMPANY_NAME":
                // The name check reply clears suppressSearch. If is_audit is set, the name is
                // cleared and the server's message shown; clearing triggers the watcher, which
                // closes the popup and disables the confirm button.
                BusinessAuditInfoResponse result = (BusinessAuditInfoResponse) data.getData();
                suppressSearch = false;
                if(result.isIs_audit()){
                    et_company_name.setText("");
                    TipsToast.makeText(this,data.getMessage(),Toast.LENGTH_SHORT).show();
                } else {
                    // For a name that is not taken, the form is prefilled from the reply. Delete
                    // buttons appear next to any returned licence or logo so they can be replaced,
                    // and the background selector is always shown. Labels are copied only if the
                    // reply carries them, and the confirm button is re-evaluated.
                    tv_business_info.setText("请完善信息进行企业认证");
                    et_address.setText(result.getAddress());
                    et_address.setSelection(result.getAddress().length());
                    et_credit_code.setText(result.getCredit_code());
                    et_credit_code.setSelection(result.getCredit_code().length());
                    et_email.setText(result.getEmail());
                    et_email.setSelection(result.getEmail().length());
                    et_intro.setText(result.getDescribe());
                    et_intro.setSelection(result.getDescribe().length());
                    et_company_phone.setText(result.getPhone());
                    et_company_phone.setSelection(result.getPhone().length());
                    et_company_website.setText(result.getWebsite());
                    et_company_website.setSelection(result.getWebsite().length());
                    businessImagePath = result.getImage();
                    logoPath = result.getLogo_image();
                    backgroundPath = result.getMerchant_background();
                    if(businessImagePath != null && !businessImagePath.equals("")){
                        select_photo.setVisibility(View.VISIBLE);
                        tv_upload_audit.setVisibility(View.GONE);
                        ImageLoader2.with(id_card)
                                .load(businessImagePath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        tv_delete.setVisibility(View.VISIBLE);
                    } else {
                        select_photo.setVisibility(View.GONE);
                        tv_upload_audit.setVisibility(View.VISIBLE);
                    }
                    if(logoPath != null && !logoPath.equals("")){
                        select_logo.setVisibility(View.VISIBLE);
                        tv_upload_logo.setVisibility(View.GONE);
                        ImageLoader2.with(id_logo)
                                .load(logoPath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                        tv_logo_delete.setVisibility(View.VISIBLE);
                    } else {
                        select_logo.setVisibility(View.GONE);
                        tv_upload_logo.setVisibility(View.VISIBLE);
                    }
                    if(backgroundPath != null && !backgroundPath.equals("")){
                        iv_background.setVisibility(View.VISIBLE);
                        iv_select_background.setVisibility(View.GONE);
                        ImageLoader2.with(iv_background)
                                .load(backgroundPath, App.getInstance().getImageOptions().getLinePlaceholderOptions());
                    } else {
                        iv_background.setVisibility(View.GONE);
                    }
                    iv_select_background.setVisibility(View.VISIBLE);
                    if(result.getMerchant_label_list() != null){
                        labels.clear();
                        labels.addAll(result.getMerchant_label_list());
                        labelAdapter.notifyDataSetChanged();
                    }
                    updateLabelGridHeight();
                    updateConfirmButton();
                }

                break;
                default:
                    break;
        }

    }

    /**
     * The base class takes its presenter from here. createAuthPresenter assigns mPresenter as a
     * CartPresenter, which is what every CartPresenter cast in this activity depends on.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createAuthPresenter();
    }

    protected CartPresenter createAuthPresenter() {
        mPresenter = new CartPresenter(this);
        return (CartPresenter) mPresenter;
    }


    @Override
    public void onDataFailed(String tag, String msg, int code) {
        switch (tag){
            case "CHECK_COMPANY_NAME":
                TipsToast.makeText(this,msg, Toast.LENGTH_SHORT).show();
                tv_confirm.setBackgroundResource(R.color.line_color);
                tv_confirm.setEnabled(false);
                tv_confirm.setClickable(false);
                break;
            default:
                ((CartPresenter) mPresenter).showSuccessTip(msg);
                break;
        }

    }

    @Override
    public void onDataSuccess(String tag, Object data) {
        handleResponse(tag,(BaseResponse<Object>) data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((CartPresenter) mPresenter).detachView();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
