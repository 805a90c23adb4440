package com.mv2025.www.manager;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.mob.MobSDK;
import com.mv2025.www.R;
import com.mv2025.www.routerlib.Router;
import com.mv2025.www.routerlib.table.RouteEntry;
import com.mv2025.www.routerlib.table.RouteTable;
import com.mv2025.www.routerlib.route.ActivityRouteBundleExtras;
import com.mv2025.www.routerlib.route.RouteListener;
import com.mv2025.www.routerlib.route.RouteRequest;
import com.mv2025.www.utils.AppContext;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Android creates one instance of this class per process and calls attachBaseContext and then
 * onCreate on it before any activity starts. So everything set up in onCreate happens again in
 * every process the app runs in, which is why push registration is limited by isMainProcess.
 */
public class App extends Application
{
    /**
     * Assigned in onCreate, not in a constructor, so getInstance returns null for any code that
     * runs before onCreate, including attachBaseContext.
     */
    private static App instance;


    /**
     * Returns the instance stored by onCreate, with no lazy creation and no locking; it is written
     * once at startup on the main thread and only read after that.
     */
    public static App getInstance() {
        return instance;
    }

    /**
     * Built in initManagers after the global image loader is configured; getImageOptions returns
     * null until then.
     */
    private ImageOptions imageOptions;

    /**
     * Owns the logged-in user restored from storage; isCurrentUser and getSessionManager read it,
     * and it is never replaced after initManagers.
     */
    private UserManager sessionManager;

    /**
     * Called once from onCreate, after AppContext.init. The saved user is restored first, so later
     * startup steps and the first screens can query the session, and the image loader is
     * configured before ImageOptions is built.
     */
    private void initManagers() {
        this.sessionManager = new UserManager(this);
        this.sessionManager.loadUser();
        initImageLoader();
        imageOptions = new ImageOptions();
    }

    /**
     * Turns off the push SDK's file log and installs a logcat logger in every process, but
     * registers with the push service only when isMainProcess is true. Because onCreate runs once
     * per process, dropping that check would repeat registration in each extra process.
     */
    private void initPush() {
        com.xiaomi.mipush.sdk.Logger.disablePushFileLog(this);
        if (isMainProcess()) {
            com.xiaomi.mipush.sdk.MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }

        // Both overloads forward to Log.d under the same "AppLog" tag used by the router listener,
        // so push and routing messages can be filtered together; the second overload keeps the
        // Throwable so its stack trace is printed.
        com.xiaomi.channel.commonutils.logger.LoggerInterface logger = new com.xiaomi.channel.commonutils.logger.LoggerInterface() {

            @Override public void log(String log) {
                Log.d("AppLog", log);
            }

            @Override public void log(String log, Throwable t) {
                Log.d("AppLog", log, t);
            }
        };

        // Installed on every process, unlike registerPush, so SDK messages from any process end up
        // in logcat.
        com.xiaomi.mipush.sdk.Logger.setLogger(this, logger);

    }

    /**
     * The route table must be registered before any Router.build call, including openHisRoot.
     * Unknown URIs reach onNotFound, which only logs them.
     */
    private void initRouter() {
        // RouteRegistry is an inner class whose routes() builds the URI-to-class map; the router
        // only holds the table object at this point.
        Router.addTable(new RouteRegistry());
        // Exactly one listener is installed, and it handles all four router callbacks for the
        // whole app.
        Router.setListener( new RouteListener() {
            @Override public void onNotFound(Uri uri, RouteRequest routeRequest) {
                Log.d("AppLog", "notFound:" + uri.toString());
            }

            // whether to intercept the routing when opening a routed url
            @Override public boolean onIntercept(Uri uri, Context context, ActivityRouteBundleExtras extras) {
                Log.d("AppLog", "interceptOpen:" + uri.toString());
                // Returning false means no routed open is ever intercepted, so each matched URI
                // still opens its activity; the only effect here is the log line.
                return false;
            }

            // Left empty, so a fallback produces no log line, unlike onNotFound.
            @Override public void onFallback(Uri uri, String s) {

            }

            // Left empty, so a routing exception is dropped here without logging.
            @Override public void onError(Uri uri, Exception e) {

            }
        });
    }


    /**
     * Holds the last token read from preferences. getUserToken and hasUserToken both overwrite it
     * before reading it, so its starting value is never returned as-is, and a token stored later
     * is picked up on the next call.
     */
    private static String userToken = "";


    /**
     * Reads the stored "DEFAULT_LANGUAGE" preference and falls back to "zh" when nothing is
     * stored. The value goes to the static LanguageManager.setLanguage rather than to the
     * languageManager field built just before this in onCreate.
     */
    private void initLanguage() {
        String userLanguage = (String) PreferenceHelper.getPreference(this, "DEFAULT_LANGUAGE", "zh");
        LanguageManager.setLanguage(userLanguage);
    }

    /**
     * Public and static so code without an App reference can upload through it; it stays null
     * until initOss runs in onCreate and is not rebuilt afterwards.
     */
    public static OSS ossClient;

    /**
     * Both the credentials URL and the endpoint come from preferences ("OSS_STS_URL" and
     * "OSS_ENDPOINT"), with built-in defaults when unset, so storing either key changes where
     * storage requests go after the next process start. The OSS SDK's OSSAuthCredentialsProvider
     * fetches temporary credentials from that URL instead of holding fixed keys in the app.
     */
    private void initOss() {
        OSSAuthCredentialsProvider credentialProvider;
        credentialProvider = new OSSAuthCredentialsProvider((String) PreferenceHelper.getPreference(this, "OSS_STS_URL", "https://www.oss-sts.example/index/General/getOssSts"));

        // With these settings each request waits up to 15 * 1000 = 15,000 ms to connect and 15,000
        // ms on the socket, at most five requests run at once, and a failed request is retried up
        // to two more times.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // Socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // Uses the application context rather than this so the client holds no shorter-lived
        // context; the endpoint read here must match the region the credentials were issued for.
        ossClient = new OSSClient(getApplicationContext(), (String) PreferenceHelper.getPreference(this, "OSS_ENDPOINT", "https://oss-cn-beijing.aliyuncs.com"), credentialProvider, conf);
    }

    /**
     * The order matters. The instance is set before any helper that calls getInstance, AppContext
     * before the managers, the session before push and routing, and the router table before
     * anything can navigate. Each init method is called exactly once here.
     */
    @Override
    public void onCreate() {
        // super.onCreate runs first, as the platform requires before the Application does its own
        // setup.
        super.onCreate();
        // Set before any other step, because helpers such as getUserToken and openHisRoot go
        // through getInstance and would get null otherwise.
        instance = this;
        MultiDex.install(this);

        MobSDK.init(this);
        // Starts Umeng analytics in the normal scenario, whose enum is turned into the int the SDK
        // expects by toValue; logging is switched off right after.
        UMConfigure.init(this, MobclickAgent.EScenarioType.E_UM_NORMAL.toValue(), "");
        UMConfigure.setLogEnabled(false);
        // Disables the agent's automatic per-activity duration tracking.
        MobclickAgent.openActivityDurationTrack(false);
        // Gives the shared AppContext helper this Application before initManagers and the later
        // steps run.
        AppContext.init(instance);
        initManagers();
        initPush();
        initRouter();
        initWeChat();
        // Built before initLanguage, which then applies the stored language through the static
        // LanguageManager.setLanguage.
        languageManager = new LanguageManager(this);
        initLanguage();
        initOss();
        // A single player option (category 4, name "framedrop", value 50) is wrapped in a
        // one-element list and given to the GSYVideoManager singleton, so players created later
        // through that manager receive it.
        com.shuyu.gsyvideoplayer.model.VideoOptionModel option = new com.shuyu.gsyvideoplayer.model.VideoOptionModel(4, "framedrop", 50);
        List<com.shuyu.gsyvideoplayer.model.VideoOptionModel> options = new ArrayList<>();
        options.add(option);
        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setOptionModelList(options);
    }


    /**
     * Public and static so share and login code can reach the WeChat API; null until initWeChat
     * runs from onCreate.
     */
    public static IWXAPI wxApi;
    /**
     * Creates the WeChat API with this app's id and true as the third argument, which turns on the
     * SDK's signature check, then registers the same id with WeChat. Both calls must use the same
     * id, or WeChat cannot route responses back to this app.
     */
    public void initWeChat() {
        // IWXAPI 是第三方app和微信通信的openApi接口
        wxApi= WXAPIFactory.createWXAPI(App.this, "YOUR_WECHAT_APP_ID", true);

        // 将该app注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Runs before onCreate. MultiDex must be installed here so that classes placed in secondary
     * dex files can be loaded by the time onCreate and its library setup reference them.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * True only when a user is loaded and that user's id equals id. With no user loaded the &&
     * stops early and returns false; once a user is loaded, id must not be null, because equals is
     * called on it.
     */
    public boolean isCurrentUser(String id) {
        return getInstance().getSessionManager().getUser() != null && id.equals(getInstance().getSessionManager().getUser().getUser_id());
    }

    public void openHisRoot(String id) {
        Bundle b = new Bundle();
        b.putString("user_id", id);
        Router.build("mv2025://his_root")
                .with(b)
                .navigate(App.getInstance());
    }

    private class RouteRegistry implements RouteTable {
        @Override
        public Map<String, RouteEntry> routes() {
            Map<String, RouteEntry> table = new HashMap<>();
            // Entries follow one pattern: the exact URI that callers pass to Router.build, and the
            // fully qualified class name the router resolves. A spelling mismatch in either string
            // surfaces only at run time, through onNotFound or onError.
            table.put("mv2025://login_verification"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.LoginVerificationActivity"/*class*/));
            table.put("mv2025://login_password"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.LoginPasswordActivity"/*class*/));
            table.put("mv2025://main"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MainActivity"/*class*/));
            table.put("mv2025://tools_24colors"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.Tools24ColorsActivity"/*class*/));
            table.put("mv2025://tools_calibration_target"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolsCalibrationTargetActivity"/*class*/));
            table.put("mv2025://tools_white_balance"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolsWhiteBalanceActivity"/*class*/));
            table.put("mv2025://tools_gamma"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolsGammaActivity"/*class*/));
            table.put("mv2025://tools_resolution"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolsResolutionActivity"/*class*/));
            // "tools_ruler" and "tools_gauge" (further down) both open ToolsGaugeActivity.
            table.put("mv2025://tools_ruler"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolsGaugeActivity"/*class*/));
            table.put("mv2025://tools_aberration"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolsAberrationActivity"/*class*/));
            table.put("mv2025://tools_goniometer"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolsGoniometerActivity"/*class*/));
            table.put("mv2025://tools_solid_circle"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolsSolidCircleActivity"/*class*/));
            table.put("mv2025://tools_checkerboard"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolsCheckerboardActivity"/*class*/));
            table.put("mv2025://tools_network"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolsNetworkActivity"/*class*/));
            table.put("mv2025://tools_gauge"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolsGaugeActivity"/*class*/));
            table.put("mv2025://tools_motion_simulator"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolsMotionSimulatorActivity"/*class*/));
            // "tools_calculation", "tools_row_frequency_calculation" and
            // "tools_bandwidth_calculation" all open ToolsVisionCalculatorActivity.
            table.put("mv2025://tools_calculation"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolsVisionCalculatorActivity"/*class*/));
            table.put("mv2025://tools_line_lens_calculation"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolsLineLensCalculationActivity"/*class*/));
            table.put("mv2025://industrial_lens"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.IndustrialLensActivity"/*class*/));
            table.put("mv2025://industrial_lens_filter"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.IndustrialLensFilterActivity"/*class*/));
            table.put("mv2025://tools_exposure_calculation"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolsExposureCalculationActivity"/*class*/));
            table.put("mv2025://tools_row_frequency_calculation"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolsVisionCalculatorActivity"/*class*/));
            table.put("mv2025://tools_bandwidth_calculation"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolsVisionCalculatorActivity"/*class*/));
            table.put("mv2025://tools_lens_calculation"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolsLensCalculationActivity"/*class*/));
            table.put("mv2025://product_comparison"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ProductComparisonActivity"/*class*/));
            table.put("mv2025://lens_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.IndustrialLensDetailActivity"/*class*/));
            table.put("mv2025://camera"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.CameraActivity"/*class*/));
            table.put("mv2025://camera_filter"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.CameraFilterActivity"/*class*/));
            table.put("mv2025://camera_product_comparison"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.CameraProductComparisonActivity"/*class*/));
            table.put("mv2025://camera_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.CameraDetailActivity"/*class*/));
            table.put("mv2025://light_source"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.LightSourceActivity"/*class*/));
            table.put("mv2025://param_more"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ParamMoreActivity"/*class*/));
            table.put("mv2025://application_setting"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ApplicationSettingActivity"/*class*/));
            table.put("mv2025://personal_info"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.PersonalInfoActivity"/*class*/));
            table.put("mv2025://update_phone"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.UpdatePhoneActivity"/*class*/));
            table.put("mv2025://real_name_authorize"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.RealNameAuthorizeActivity"/*class*/));
            table.put("mv2025://contrast_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ContrastDetailActivity"/*class*/));
            table.put("mv2025://feedback"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.FeedbackActivity"/*class*/));
            table.put("mv2025://invite_friend"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.InviteFriendActivity"/*class*/));
            table.put("mv2025://mine_score"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MineScoreActivity"/*class*/));
            table.put("mv2025://mine_balance"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MineBalanceActivity"/*class*/));
            table.put("mv2025://business_authorize"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.BusinessAuthorizeActivity"/*class*/));
            table.put("mv2025://product_manage"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ProductManageActivity"/*class*/));
            table.put("mv2025://select_brands"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.SelectBrandsActivity"/*class*/));
            table.put("mv2025://upload_product"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.UploadProductActivity"/*class*/));
            table.put("mv2025://company_staff_manage"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.CompanyStaffManageActivity"/*class*/));
            table.put("mv2025://delete_member"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.DeleteMemberActivity"/*class*/));
            table.put("mv2025://transfer_power"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.TransferPowerActivity"/*class*/));
            table.put("mv2025://mine_collection"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MineCollectionActivity"/*class*/));
            // "select_industry" and "update_industry" both open SelectIndustryActivity.
            table.put("mv2025://select_industry"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.SelectIndustryActivity"/*class*/));
            // openHisRoot builds exactly this URI, so renaming the key here breaks that method.
            table.put("mv2025://his_root"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.HisRootActivity"/*class*/));
            table.put("mv2025://mine_follow"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MineFollowActivity"/*class*/));
            table.put("mv2025://mine_fans"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MineFansActivity"/*class*/));
            table.put("mv2025://his_follow"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.HisFollowActivity"/*class*/));
            table.put("mv2025://his_fans"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.HisFansActivity"/*class*/));
            table.put("mv2025://his_collection"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.HisCollectionActivity"/*class*/));
            table.put("mv2025://mine_root"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MineRootActivity"/*class*/));
            table.put("mv2025://mine_browser_history"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MineBrowserHistoryActivity"/*class*/));
            table.put("mv2025://mine_message"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MineMessageActivity"/*class*/));
            table.put("mv2025://essays_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.EssaysDetailActivity"/*class*/));
            table.put("mv2025://light_source_filter"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.LightSourceFilterActivity"/*class*/));
            table.put("mv2025://light_source_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.LightSourceDetailActivity"/*class*/));
            table.put("mv2025://light_source_contrast"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.LightSourceContrastActivity"/*class*/));
            table.put("mv2025://search"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.SearchActivity"/*class*/));
            table.put("mv2025://tool_search"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolSearchActivity"/*class*/));
            table.put("mv2025://product"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ProductActivity"/*class*/));
            table.put("mv2025://product_filter"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ProductFilterActivity"/*class*/));
            table.put("mv2025://product_contrast"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ProductContrastActivity"/*class*/));
            table.put("mv2025://product_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ProductDetailActivity"/*class*/));
            table.put("mv2025://product_contrast_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ProductContrastDetailActivity"/*class*/));
            table.put("mv2025://brand_manage"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.BrandManageActivity"/*class*/));
            table.put("mv2025://brand_authorize"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.BrandAuthorizeActivity"/*class*/));
            table.put("mv2025://preview_photo"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.PreviewPhotoActivity"/*class*/));
            table.put("mv2025://brand_add_apply"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.BrandApplyAddActivity"/*class*/));
            table.put("mv2025://module_add_apply"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ModuleApplyAddActivity"/*class*/));
            table.put("mv2025://brand_new_module_authorize"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.BrandNewModuleAuthorizeActivity"/*class*/));
            table.put("mv2025://product_add"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ProductAddActivity"/*class*/));
            table.put("mv2025://product_add_step1"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ProductAddStep1Activity"/*class*/));
            table.put("mv2025://product_add_step2_authorized"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ProductAddStep2AuthorizedActivity"/*class*/));
            table.put("mv2025://product_add_step2_unauthorized"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ProductAddStep2UnauthorizedActivity"/*class*/));
            table.put("mv2025://product_add_step3"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ProductAddStep3Activity"/*class*/));
            table.put("mv2025://product_product_search"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ProductSearchActivity"/*class*/));
            table.put("mv2025://user_agreement"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.UserAgreementActivity"/*class*/));
            table.put("mv2025://about_us"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.AboutUsActivity"/*class*/));
            table.put("mv2025://forget_password"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ForgetPasswordActivity"/*class*/));
            table.put("mv2025://product_audit"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.AuditProductActivity"/*class*/));
            table.put("mv2025://correction_audit"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.AuditCorrectionActivity"/*class*/));
            table.put("mv2025://delegate_manager"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.DelegateManagerActivity"/*class*/));
            table.put("mv2025://brand_audit"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.AuditBrandActivity"/*class*/));
            table.put("mv2025://brand_audit_record"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.AuditBrandRecordActivity"/*class*/));
            table.put("mv2025://correction_audit_record"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.AuditCorrectionRecordActivity"/*class*/));
            table.put("mv2025://product_audit_record"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.AuditProductRecordActivity"/*class*/));
            table.put("mv2025://audit_select_time"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.AuditSelectTimeActivity"/*class*/));
            table.put("mv2025://recommend_merchant"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.RecommendMerchantActivity"/*class*/));
            table.put("mv2025://score_recharge"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ScoreRechargeActivity"/*class*/));
            table.put("mv2025://score_give"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ScoreGiveActivity"/*class*/));
            table.put("mv2025://score_info"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ScoreInfoActivity"/*class*/));
            table.put("mv2025://balance_info"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.BalanceInfoActivity"/*class*/));
            table.put("mv2025://score_withdraw_deposit"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ScoreWithdrawDepositActivity"/*class*/));
            table.put("mv2025://leave_word"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.LeaveWordActivity"/*class*/));
            table.put("mv2025://answer"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.AnswerActivity"/*class*/));
            table.put("mv2025://mine_leave_word"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MineLeaveWordActivity"/*class*/));
            table.put("mv2025://mine_question_answer"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MineQuestionAnswerActivity"/*class*/));
            table.put("mv2025://question_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.QuestionDetailActivity"/*class*/));
            table.put("mv2025://question_answer_evaluate"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.QuestionAnswerEvaluateActivity"/*class*/));
            table.put("mv2025://release_want_buy"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ReleaseWantBuyActivity"/*class*/));
            table.put("mv2025://release_consult"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ReleaseConsultActivity"/*class*/));
            table.put("mv2025://want_buy_list"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.WantBuyListActivity"/*class*/));
            table.put("mv2025://consult_list"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ConsultListActivity"/*class*/));
            table.put("mv2025://all_modules"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.AllModulesActivity"/*class*/));
            table.put("mv2025://technical_support_top10_rank"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.TechnicalSupportTop10RankActivity"/*class*/));
            table.put("mv2025://technical_support_rank"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.TechnicalSupportRankActivity"/*class*/));
            table.put("mv2025://search_product"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.SearchProductActivity"/*class*/));
            table.put("mv2025://search_technical_support"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.TechnicalSupportSearchActivity"/*class*/));
            table.put("mv2025://my_consult_list"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MyConsultListActivity"/*class*/));
            table.put("mv2025://my_want_buy_list"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MyWantBuyListActivity"/*class*/));
            table.put("mv2025://technical_support"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.TechnicalSupportActivity"/*class*/));
            table.put("mv2025://company_salesman_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.CompanySalesmanDetailActivity"/*class*/));
            table.put("mv2025://company_technical_support_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.CompanyTechnicalSupportDetailActivity"/*class*/));
            table.put("mv2025://comprehensive_audit"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.AuditComprehensiveActivity"/*class*/));
            table.put("mv2025://product_correction"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ProductCorrectionActivity"/*class*/));
            table.put("mv2025://modify_member_identity"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ModifyMemberIdentityActivity"/*class*/));
            table.put("mv2025://company_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.CompanyDetailActivity"/*class*/));
            table.put("mv2025://company_product"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.CompanyProductActivity"/*class*/));
            table.put("mv2025://company_member"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.CompanyMemberActivity"/*class*/));
            table.put("mv2025://module_list"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ModuleListActivity"/*class*/));
            table.put("mv2025://consult_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ConsultDetailActivity"/*class*/));
            table.put("mv2025://want_buy_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.WantBuyDetailActivity"/*class*/));
            table.put("mv2025://release"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ReleaseActivity"/*class*/));
            table.put("mv2025://tools_accuracy_calculation"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolsAccuracyCalculationActivity"/*class*/));
            table.put("mv2025://tools_ace_accuracy_calculation"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolsAceAccuracyCalculationActivity"/*class*/));
            table.put("mv2025://release_case"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ReleaseCaseActivity"/*class*/));
            table.put("mv2025://release_need"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ReleaseNeedActivity"/*class*/));
            table.put("mv2025://case_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.CaseDetailActivity"/*class*/));
            table.put("mv2025://case_add_component"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.CaseAddComponentActivity"/*class*/));
            table.put("mv2025://mine_topic"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MineTopicActivity"/*class*/));
            table.put("mv2025://case_edit"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.CaseEditActivity"/*class*/));
            table.put("mv2025://case_need_complain"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.CaseNeedComplainActivity"/*class*/));
            table.put("mv2025://need_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.NeedDetailActivity"/*class*/));
            table.put("mv2025://need_edit"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.NeedEditActivity"/*class*/));
            table.put("mv2025://case_need_area"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.CaseNeedAreaActivity"/*class*/));
            table.put("mv2025://need_provide_plan"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.NeedProvidePlanActivity"/*class*/));
            table.put("mv2025://need_plans"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.NeedPlansActivity"/*class*/));
            table.put("mv2025://need_my_plan"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.NeedMyPlanActivity"/*class*/));
            table.put("mv2025://plan_edit"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MyPlanEditActivity"/*class*/));
            table.put("mv2025://search_mine_topic"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.SearchMineTopicActivity"/*class*/));
            table.put("mv2025://reply_comment"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ReplyCommentActivity"/*class*/));
            table.put("mv2025://consult_want_participant"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ConsultWantBuyParticipantActivity"/*class*/));
            table.put("mv2025://consult_adopt"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ConsultAdoptActivity"/*class*/));
            table.put("mv2025://get_contact"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.GetContactActivity"/*class*/));
            table.put("mv2025://need_plans_provider"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.NeedPlansProviderActivity"/*class*/));
            table.put("mv2025://business_authorize_help"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.BusinessAuthorizeHelpActivity"/*class*/));
            table.put("mv2025://business_brand_help"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.BusinessBrandHelpActivity"/*class*/));
            table.put("mv2025://business_product_help"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.BusinessProductHelpActivity"/*class*/));
            table.put("mv2025://business_staff_help"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.BusinessStaffHelpActivity"/*class*/));
            table.put("mv2025://webview"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.WebViewActivity"/*class*/));
            table.put("mv2025://topic_any_all"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.TopicAnyAllActivity"/*class*/));
            table.put("mv2025://update_industry"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.SelectIndustryActivity"/*class*/));
            table.put("mv2025://update_occupation"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.UpdateOccupationActivity"/*class*/));
            table.put("mv2025://release_article"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ReleaseArticleActivity"/*class*/));
            table.put("mv2025://article_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ArticleDetailActivity"/*class*/));
            table.put("mv2025://article_area"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ArticleAreaActivity"/*class*/));
            table.put("mv2025://article_edit"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ArticleEditActivity"/*class*/));
            table.put("mv2025://ksjvbai_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.KSJVBAIDetailActivity"/*class*/));
            table.put("mv2025://private_letter_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.PrivateLetterDetailActivity"/*class*/));
            table.put("mv2025://release_college"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ReleaseCollegeActivity"/*class*/));
            table.put("mv2025://college_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.CollegeDetailActivity"/*class*/));
            table.put("mv2025://college_edit"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.CollegeEditActivity"/*class*/));
            table.put("mv2025://college_area"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.CollegeAreaActivity"/*class*/));
            table.put("mv2025://pdf_manage"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.PdfManageActivity"/*class*/));
            table.put("mv2025://company_pdf"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.CompanyPdfActivity"/*class*/));
            table.put("mv2025://pdf_upload"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.PdfUploadActivity"/*class*/));
            table.put("mv2025://pdf_viewer"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.PdfViewerActivity"/*class*/));
            table.put("mv2025://pdf_related_product"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.PdfRelatedProductActivity"/*class*/));
            table.put("mv2025://pdf_update"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.PdfUpdateActivity"/*class*/));
            table.put("mv2025://mine_vCard"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MineVCardActivity"/*class*/));
            table.put("mv2025://his_vCard"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.HisVCardActivity"/*class*/));
            table.put("mv2025://staff_transfer_topic"/*uri*/, new RouteEntry("com.mv2025.www.model.StaffTransferTopicActivity"/*class*/));
            table.put("mv2025://merchant_label_select"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MerchantLabelSelectActivity"/*class*/));
            table.put("mv2025://release_resume"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ReleaseResumeActivity"/*class*/));
            table.put("mv2025://resume_basic_info"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ResumeBasicInfoActivity"/*class*/));
            table.put("mv2025://mine_resume"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MineResumeActivity"/*class*/));
            table.put("mv2025://resume_career"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ResumeCareerActivity"/*class*/));
            table.put("mv2025://resume_project"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ResumeProjectActivity"/*class*/));
            table.put("mv2025://resume_education"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ResumeEducationActivity"/*class*/));
            table.put("mv2025://resume_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ResumeDetailActivity"/*class*/));
            table.put("mv2025://resume_edit"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ResumeEditActivity"/*class*/));
            table.put("mv2025://mine_resume_list"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MineResumeListActivity"/*class*/));
            table.put("mv2025://release_recruitment"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ReleaseRecruitmentActivity"/*class*/));
            table.put("mv2025://recruitment_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.RecruitmentDetailActivity"/*class*/));
            table.put("mv2025://recruitment_edit"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.RecruitmentEditActivity"/*class*/));
            table.put("mv2025://mine_recruitment_list"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MineRecruitmentListActivity"/*class*/));
            table.put("mv2025://delivery_recruitment_list"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.DeliveryRecruitmentListActivity"/*class*/));
            table.put("mv2025://delivery_resume_list"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.DeliveryResumeListActivity"/*class*/));
            table.put("mv2025://delivery_resume"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.DeliveryResumeActivity"/*class*/));
            table.put("mv2025://pdf_area"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.PdfAreaActivity"/*class*/));
            table.put("mv2025://advert_condition"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.AdvertConditionActivity"/*class*/));
            table.put("mv2025://advert_select"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.AdvertSelectActivity"/*class*/));
            table.put("mv2025://advert_management"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.AdvertManagementActivity"/*class*/));
            table.put("mv2025://advert_edit"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.AdvertEditActivity"/*class*/));
            table.put("mv2025://company_product_search"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.CompanyProductSearchActivity"/*class*/));
            table.put("mv2025://tools_depth_field_calculation"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ToolsDepthOfFieldCalculation"/*class*/));
            table.put("mv2025://privacy_policy"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.PrivacyPolicyActivity"/*class*/));
            table.put("mv2025://rich_editor"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.RichEditorActivity"/*class*/));
            table.put("mv2025://video_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.VideoDetailActivity"/*class*/));
            table.put("mv2025://release_video"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ReleaseVideoActivity"/*class*/));
            table.put("mv2025://video_area"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.VideoAreaActivity"/*class*/));
            table.put("mv2025://video_edit"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.VideoEditActivity"/*class*/));
            table.put("mv2025://merchant_list"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MerchantListActivity"/*class*/));
            table.put("mv2025://merchant_search"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MerchantSearchActivity"/*class*/));
            table.put("mv2025://product_show_in_merchant"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ProductShowInMerchantActivity"/*class*/));
            table.put("mv2025://article_provide_plan"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.ArticleProvidePlanActivity"/*class*/));
            table.put("mv2025://periodical_detail"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.PeriodicalDetailActivity"/*class*/));
            table.put("mv2025://merchant_message"/*uri*/, new RouteEntry("com.mv2025.www.ui.activity.MerchantMessageActivity"/*class*/));
            // Returns the newly built map; nothing else keeps a copy of it.
            return table;
        }
    }

    /**
     * Reads "USER_TOKEN" from preferences on each call and returns an empty string when none is
     * stored. Because it rereads each time, a token saved or cleared elsewhere shows up on the
     * next call without restarting the app.
     */
    public String getUserToken() {
        userToken = (String) PreferenceHelper.getPreference(App.getInstance(), "USER_TOKEN", "");
        return userToken;
    }

    /**
     * Rereads the stored token and returns false when it is null or empty, true otherwise. For
     * example, with nothing stored the preference default "" gives false, and a stored value such
     * as "abc" gives true.
     */
    public boolean hasUserToken() {
        userToken = (String) PreferenceHelper.getPreference(App.getInstance(), "USER_TOKEN", "");
        // The null test comes first and "".equals is written with the literal on the left, so a
        // null preference value returns false instead of throwing.
        if (userToken == null || "".equals(userToken)) {
            return false;
        }
        return true;
    }


    /**
     * Returns the manager created in initManagers; null only if it is called before onCreate.
     */
    public UserManager getSessionManager() {
        return sessionManager;
    }

    public ImageOptions getImageOptions() {
        return imageOptions;
    }

    private LanguageManager languageManager;

    /**
     * Configures the global ImageLoader singleton; it must run before any display call, and
     * onCreate reaches it through initManagers.
     */
    private void initImageLoader() {

        // Default display options. RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, so a
        // 1000 x 1000 bitmap takes 2,000,000 bytes instead of 4,000,000. The same line_color
        // resource is shown while loading, on failure and for an empty URI, and images are scaled
        // to the exact target size.
        com.nostra13.universalimageloader.core.DisplayImageOptions options3 = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.color.line_color)
                .showImageOnFail(R.color.line_color)
                .showImageOnLoading(R.color.line_color)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .build();

        // The disk cache is capped at 1024 * 1024 * 16 = 16,777,216 bytes and 100 files, with five
        // loader threads. Each cache file is named by the MD5 of its URI, so the same URI always
        // maps to the same file and odd characters in a URL never reach the file system.
        ImageLoaderConfiguration config3 = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options3)
                .diskCacheSize(1024 * 1024 * 16)
                .diskCacheFileCount(100)
                .threadPoolSize(5)
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .build();
        // Installs the configuration built above into the ImageLoader singleton.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config3);
    }

    /**
     * A process counts as the main one when the running-process list has an entry with this
     * process's pid whose name equals the package name. Android gives the main process the package
     * name, while a component declared with its own process runs under a name such as the package
     * plus ":remote", which fails the equals check.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        // The pid is compared first, so only this process's own entry is ever name-checked.
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        // Reached when no entry matches both the pid and the package name, and initPush then skips
        // registration.
        return false;
    }
}
