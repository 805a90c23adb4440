/*
 * Turns a link string into an Intent for one of the app's screens. resolveDeepLink returns null
 * for empty or unsupported links and sends links that pass isCustomScheme to MainActivity. Any
 * other link is parsed as a Uri, its query parameters are copied into a map, and host, path and
 * map go to buildTargetIntent. There the host picks a detail activity, and selected query values
 * are copied into extras under that activity's own key names. An unknown host falls back to
 * SplashNewActivity, and any exception while parsing or routing makes resolveDeepLink return null.
 */
package com.mv2025.www.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.mv2025.www.ui.activity.ArticleDetailActivity;
import com.mv2025.www.ui.activity.CaseDetailActivity;
import com.mv2025.www.ui.activity.CollegeDetailActivity;
import com.mv2025.www.ui.activity.CompanyDetailActivity;
import com.mv2025.www.ui.activity.ConsultDetailActivity;
import com.mv2025.www.ui.activity.MainActivity;
import com.mv2025.www.ui.activity.NeedDetailActivity;
import com.mv2025.www.ui.activity.PeriodicalDetailActivity;
import com.mv2025.www.ui.activity.ProductDetailActivity;
import com.mv2025.www.ui.activity.RecruitmentDetailActivity;
import com.mv2025.www.ui.activity.ResumeDetailActivity;
import com.mv2025.www.ui.activity.SplashNewActivity;
import com.mv2025.www.ui.activity.VideoDetailActivity;
import com.mv2025.www.ui.activity.WantBuyDetailActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DeepLinkRouter {

    private static final String TAG;

    static {
        TAG = "";
    }

    /**
     * The isCustomScheme test runs before any Uri parsing, so a link passing it goes to
     * MainActivity even if it is also an http link.
     */
    public static Intent resolveDeepLink(Context context, String deepLink, String code) {
        if (!isDeepLink(deepLink)) {
            return (null);
        }
        if (isCustomScheme(deepLink)) {
            return mainIntent(context, deepLink, code);
        }
        try {
            Uri uri = Uri.parse(deepLink);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            Set<String> queryKey = uri.getQueryParameterNames();
            // This stays null when the link has no query string. buildTargetIntent then throws
            // inside each case's try block, so the intent comes back without extras.
            HashMap<String, String> queryIes = null;
            if (!queryKey.isEmpty()) {
                queryIes = new HashMap<>();
                Iterator ite = queryKey.iterator();
                while (ite.hasNext()) {
                    String query = (String) ite.next();
                    // getQueryParameter returns the first value of a repeated key, so
                    // "?merchantID=12&merchantID=34" stores merchantID=12.
                    queryIes.put(query, uri.getQueryParameter(query));
                }
            }
            Log.e(TAG, "host: " + host);
            Log.e(TAG, "path: " + path);
            Log.e(TAG, "scheme: " + scheme);
            if (queryIes != null)
                Log.e(TAG, "query: " + queryIes.toString());
            return buildTargetIntent(context, host, path, queryIes);
        } catch (Exception e) {
            // A null host fails in the String switch and ends up here, giving a null result.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a plain MainActivity intent with no extras or flags.
     */
    private static Intent mainIntent(Context context, String deepLink, String code) {
        return new Intent(context, MainActivity.class);
    }

    private static Intent buildTargetIntent(Context context, String host, String path, Map<String, String> queries) {
        Log.i(TAG, "parse: host:" + host);
        Log.i(TAG, "parse: path:" + path);
        Log.i(TAG, "parse: queryies:" + queries);
        path.split("/");
        // A String switch compares with equals, so host matching is case-sensitive:
        // "productDetail" matches but "ProductDetail" falls through to the splash intent.
        switch (host) {
            case "merchantDetail":
                //商户详情
                Intent merchantIntent = new Intent(context, CompanyDetailActivity.class);
                // Each case wraps its extras in try: a missing query map skips the remaining
                // extras, but the intent is still returned, so the target activity must cope with
                // absent ids.
                try {
                    merchantIntent.putExtra("merchant_id", queries.get("merchantID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return merchantIntent;
            case "productDetail":
                //商品详情
                Intent productIntent = new Intent(context, ProductDetailActivity.class);
                try {
                    productIntent.putExtra("product_type", queries.get("productType"));
                    productIntent.putExtra("product_id", queries.get("productID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return productIntent;
            case "recruitmentDetail":
                //招聘详情
                Intent recruitmentIntent = new Intent(context, RecruitmentDetailActivity.class);
                try {
                    recruitmentIntent.putExtra("recruitment_id", queries.get("recruitmentID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return recruitmentIntent;
            case "resumeDetail":
                //简历详情
                Intent resumeIntent = new Intent(context, ResumeDetailActivity.class);
                try {
                    resumeIntent.putExtra("resume_id", queries.get("resumeID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return resumeIntent;
            case "demandDetail":
                //需求详情
                Intent needIntent = new Intent(context, NeedDetailActivity.class);
                try {
                    // demandDetail and projectDetail both read the applicationID parameter and put
                    // it under different extra keys for their activities.
                    needIntent.putExtra("need_id", queries.get("applicationID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return needIntent;
            case "projectDetail":
                //案例详情
                Intent caseIntent = new Intent(context, CaseDetailActivity.class);
                try {
                    caseIntent.putExtra("case_id", queries.get("applicationID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return caseIntent;
            case "periodicalDetail":
                //期刊详情
                Intent periodicalIntent = new Intent(context, PeriodicalDetailActivity.class);
                try {
                    periodicalIntent.putExtra("periodical_id", queries.get("periodicalID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return periodicalIntent;
            case "wantBuyDetail":
                //求购详情
                Intent wantBuyIntent = new Intent(context, WantBuyDetailActivity.class);
                try {
                    wantBuyIntent.putExtra("question_id", queries.get("questionID"));
                    // A type of "0" becomes "single" and any other value becomes "multi". If type
                    // is absent, the exception comes after question_id is already set, so only
                    // that extra is present.
                    wantBuyIntent.putExtra("type", queries.get("type").equals("0") ? "single" : "multi");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return wantBuyIntent;
            case "consultDetail":
                //咨询详情
                Intent consultIntent = new Intent(context, ConsultDetailActivity.class);
                try {
                    consultIntent.putExtra("question_id", queries.get("questionID"));
                    // Same mapping as wantBuyDetail: the question id is kept, and type "0" versus
                    // anything else selects "single" or "multi".
                    consultIntent.putExtra("type", queries.get("type").equals("0") ? "single" : "multi");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return consultIntent;
            case "microArticleDetail":
                //资讯详情
                Intent articleIntent = new Intent(context, ArticleDetailActivity.class);
                try {
                    // Articles need two extras, the article id and its type id, taken from
                    // microArticleID and microArticleTypeID.
                    articleIntent.putExtra("article_id", queries.get("microArticleID"));
                    articleIntent.putExtra("article_type_id", queries.get("microArticleTypeID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return articleIntent;
            case "collegeDetail":
                //学堂详情
                Intent collegeIntent = new Intent(context, CollegeDetailActivity.class);
                try {
                    collegeIntent.putExtra("college_id", queries.get("collegeID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return collegeIntent;
            case "shortVideoDetail":
                //小视频详情
                Intent videoIntent = new Intent(context, VideoDetailActivity.class);
                try {
                    videoIntent.putExtra("video_id", queries.get("shortVideoID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return videoIntent;
        }

        // Only this fallback carries FLAG_ACTIVITY_NEW_TASK. The detail intents above have no
        // flags, so starting them from a non-activity context needs that flag added by the caller.
        Intent defaultIntent = new Intent(context, SplashNewActivity.class);
        defaultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return defaultIntent;
    }

    public static boolean isDeepLink(String deepLink) {
        // TextUtils.isEmpty covers both null and "", so those return false before any prefix test
        // runs.
        return !TextUtils.isEmpty(deepLink)
                && (isCustomScheme(deepLink) || isHttpUrl(deepLink));
    }

    private static boolean isCustomScheme(String deepLink) {
        return deepLink.startsWith("");
    }

    private static boolean isHttpUrl(String deepLink) {
        return deepLink.startsWith("http://") || deepLink.startsWith("https://");
    }


}
