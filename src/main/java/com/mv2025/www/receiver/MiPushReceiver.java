/*
 * Receives MiPush SDK callbacks and turns them into app actions. Command and register results
 * update cached ids. Arriving notifications and pass-through messages are parsed from JSON into
 * MiNotificationMessage and rebroadcast under one fixed action string. A notification click opens
 * a screen chosen by the message's "type" string, and the route depends on whether the app process
 * is alive. If it is, MainActivity and the target screen are started together as a back stack; if
 * not, the package's launch intent starts with a "launchBundle" that describes the target. A
 * successful registration also sets the signed-in user's phone number as the push alias.
 */
package com.mv2025.www.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mv2025.www.manager.App;
import com.mv2025.www.model.MiNotificationMessage;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.ui.activity.ArticleDetailActivity;
import com.mv2025.www.ui.activity.AuditBrandActivity;
import com.mv2025.www.ui.activity.AuditCorrectionActivity;
import com.mv2025.www.ui.activity.AuditProductActivity;
import com.mv2025.www.ui.activity.CaseDetailActivity;
import com.mv2025.www.ui.activity.CollegeDetailActivity;
import com.mv2025.www.ui.activity.ConsultDetailActivity;
import com.mv2025.www.ui.activity.MainActivity;
import com.mv2025.www.ui.activity.MineMessageActivity;
import com.mv2025.www.ui.activity.NeedDetailActivity;
import com.mv2025.www.ui.activity.PeriodicalDetailActivity;
import com.mv2025.www.ui.activity.PrivateLetterDetailActivity;
import com.mv2025.www.ui.activity.RecruitmentDetailActivity;
import com.mv2025.www.ui.activity.ResumeDetailActivity;
import com.mv2025.www.ui.activity.VideoDetailActivity;
import com.mv2025.www.ui.activity.WantBuyDetailActivity;
import com.mv2025.www.ui.activity.WebViewActivity;
import com.mv2025.www.utils.AppStateUtils;
import com.mv2025.www.utils.JsonUtils;
import com.mv2025.www.utils.LogUtils;
import com.mv2025.www.utils.StringUtils;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

/**
 * 小米推送接收器：处理命令结果、注册结果、通知到达、通知点击和透传消息。
 *
 * @see PushMessageReceiver
 */
public class MiPushReceiver extends PushMessageReceiver {
    /**
     * Registration id from the last successful "register" result. Both onCommandResult and
     * onReceiveRegisterResult write it, always taking the first command argument.
     */
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    /**
     * Raw content of the most recent notification or pass-through message. Each message callback
     * overwrites it before parsing the same text as JSON into MiNotificationMessage.
     */
    private String mMessage;
    /**
     * Topic from a successful subscribe or unsubscribe result, or from a received message that
     * carried a non-empty topic.
     */
    private String mTopic;
    /**
     * Alias from a successful alias command result, or from a received message that had no topic
     * but a non-empty alias.
     */
    private String mAlias;
    /**
     * Set only from a message that carries neither a topic nor an alias but does carry a user
     * account.
     */
    private String mUserAccount;
    /**
     * Start of the accept-time window, kept as the raw first argument string of a successful
     * "accept-time" result. mEndTime holds the second argument; neither value is parsed or checked
     * here.
     */
    private String mStartTime;
    private String mEndTime;
    private int unread_notify_count = 0;

    /**
     * Caches the outcome of SDK commands. It reads the command name and up to two arguments. Only
     * when the result code is 0 does it copy the first argument into the field for that command,
     * plus the second for "accept-time". A non-zero code or an unrecognised command name leaves
     * every field unchanged.
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing arguments become null instead of throwing. A null list or an empty list gives
        // cmdArg1 null. A list ["abc"] gives cmdArg1 "abc" and cmdArg2 null, because index 1 needs
        // a size above 1.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Each branch compares the literal first, as "register".equals(command), so a null command
        // matches no branch and raises no exception.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    /**
     * Runs when a notification arrives and is shown. It logs the content, caches the routing
     * fields, parses the JSON and, when a type is present, sends an app-wide broadcast. It opens
     * no screen; taps are handled separately in onNotificationMessageClicked.
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        LogUtils.error("通知消息：" + mMessage);
        // Only the first non-empty of topic, alias and user account is stored. A message with both
        // a topic and an alias updates mTopic and leaves mAlias as it was.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        MiNotificationMessage miMessage = JsonUtils.parseObject(mMessage, MiNotificationMessage.class);
        // A null parse result or a message without a "type" ends the method here, so no broadcast
        // is sent for it.
        if (miMessage == null || miMessage.getType() == null) {
            return;
        }
        Intent intentBroadcast = new Intent();
        String messageType = miMessage.getType();
        // Both branches send the same action and the same "type" extra. Only type "10" adds
        // "people_id", so listeners handling other types get no people id in the intent.
        switch (messageType) {
            case "10"://私信
                intentBroadcast.setAction("com.mv2025.www.ui.activity.MineActivity");
                intentBroadcast.putExtra("type", miMessage.getType());
                intentBroadcast.putExtra("people_id", miMessage.getPeople_id());
                context.sendBroadcast(intentBroadcast);
                break;
            default:
                intentBroadcast.setAction("com.mv2025.www.ui.activity.MineActivity");
                intentBroadcast.putExtra("type", miMessage.getType());
                context.sendBroadcast(intentBroadcast);
                break;
        }
    }

    /**
     * Handles a tap on a notification by opening the screen for the message's type. Every branch
     * makes exactly one startActivity or startActivities call and then returns. Before routing, it
     * caches content and routing fields the same way as the other message callbacks.
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        LogUtils.error("通知点击：" + mMessage);

        // miMessage may be null here. Unlike the other message callbacks there is no early return;
        // the switch below takes care of that case instead.
        MiNotificationMessage miMessage = JsonUtils.parseObject(mMessage, MiNotificationMessage.class);
        // 应用已在运行时直接打开目标页面；否则通过启动页冷启动，并把跳转信息放进 launchBundle
        Intent launchIntent;
        // A null message or a null type maps to "", which matches no case and falls to default.
        // Because of this, every numbered case can call miMessage getters without its own null
        // check.
        switch (miMessage == null || miMessage.getType() == null ? "" : miMessage.getType()) {
            case "0":
                // Hot path. MainActivity gets FLAG_ACTIVITY_NEW_TASK, which Android requires when
                // starting from a receiver's non-Activity context, and FLAG_ACTIVITY_CLEAR_TOP,
                // which removes activities above an existing MainActivity. The detail screen is
                // then started on top of it.
                if (AppStateUtils.isAppAlive(context, "com.mv2025.www")) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent newIntent = new Intent(context, MineMessageActivity.class);
                    // The array order sets the stack: index 0 goes at the bottom and index 1 is
                    // shown. Pressing Back on the target returns to MainActivity instead of
                    // leaving the app; swapping the two would leave MainActivity on top.
                    context.startActivities(new Intent[]{mainIntent, newIntent});
                    return;
                } else {
                    // Cold path. The package's launch intent is started in a new task, and the
                    // task is reset if needed. The target is described only by the Bundle, so
                    // every id the target screen needs must be copied into it here.
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.mv2025.www");
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    launchIntent.putExtra("launchBundle", bundle);//界面跳转的标识
                    context.startActivity(launchIntent);
                    return;
                }
            // Correction-audit messages open AuditCorrectionActivity with no extras. The cold
            // bundle holds only type "1".
            case "1"://纠错审核
                if (AppStateUtils.isAppAlive(context, "com.mv2025.www")) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent newIntent = new Intent(context, AuditCorrectionActivity.class);
                    context.startActivities(new Intent[]{mainIntent, newIntent});
                    return;
                } else {
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.mv2025.www");
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    launchIntent.putExtra("launchBundle", bundle);//界面跳转的标识
                    context.startActivity(launchIntent);
                    return;
                }
            // Product-audit messages open AuditProductActivity with no extras. The cold bundle
            // holds only type "2".
            case "2"://商品审核
                if (AppStateUtils.isAppAlive(context, "com.mv2025.www")) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent newIntent = new Intent(context, AuditProductActivity.class);
                    context.startActivities(new Intent[]{mainIntent, newIntent});
                    return;
                } else {
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.mv2025.www");
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    launchIntent.putExtra("launchBundle", bundle);//界面跳转的标识
                    context.startActivity(launchIntent);
                    return;
                }
            // Brand-audit messages open AuditBrandActivity with no extras. The cold bundle holds
            // only type "3".
            case "3"://品牌审核
                if (AppStateUtils.isAppAlive(context, "com.mv2025.www")) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent newIntent = new Intent(context, AuditBrandActivity.class);
                    context.startActivities(new Intent[]{mainIntent, newIntent});
                    return;
                } else {
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.mv2025.www");
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "3");
                    launchIntent.putExtra("launchBundle", bundle);//界面跳转的标识
                    context.startActivity(launchIntent);
                    return;
                }
            // Behaves like case "0": it has the same target screen, MineMessageActivity, and its
            // cold bundle also carries type "0".
            case "4":
                if (AppStateUtils.isAppAlive(context, "com.mv2025.www")) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent newIntent = new Intent(context, MineMessageActivity.class);
                    context.startActivities(new Intent[]{mainIntent, newIntent});
                    return;
                } else {
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.mv2025.www");
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    launchIntent.putExtra("launchBundle", bundle);//界面跳转的标识
                    context.startActivity(launchIntent);
                    return;
                }
            // Consult detail. The live intent passes question_type under "type" and question_id
            // under "question_id". The cold bundle puts question_type under "consult_type"
            // instead, so the key names on both paths must change together with their readers.
            case "5":
                if (AppStateUtils.isAppAlive(context, "com.mv2025.www")) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    Intent newIntent = new Intent();
                    newIntent.setClass(context, ConsultDetailActivity.class);
                    newIntent.putExtra("type", miMessage.getQuestion_type());
                    newIntent.putExtra("question_id", miMessage.getQuestion_id());
                    context.startActivities(new Intent[]{mainIntent, newIntent});
                    return;
                } else {
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.mv2025.www");
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "5");
                    bundle.putString("question_id", miMessage.getQuestion_id());
                    bundle.putString("consult_type", miMessage.getQuestion_type());
                    launchIntent.putExtra("launchBundle", bundle);//界面跳转的标识
                    context.startActivity(launchIntent);
                    return;
                }
            // Want-buy detail. session_type is sent as "type" on the hot path and as
            // "want_buy_type" on the cold path. question_id uses the same key on both paths.
            case "6"://求购
                if (AppStateUtils.isAppAlive(context, "com.mv2025.www")) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent newIntent = new Intent();
                    newIntent.setClass(context, WantBuyDetailActivity.class);
                    newIntent.putExtra("question_id", miMessage.getQuestion_id());
                    newIntent.putExtra("type", miMessage.getSession_type());
                    context.startActivities(new Intent[]{mainIntent, newIntent});
                    return;
                } else {
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.mv2025.www");
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "6");
                    bundle.putString("question_id", miMessage.getQuestion_id());
                    bundle.putString("want_buy_type", miMessage.getSession_type());
                    launchIntent.putExtra("launchBundle", bundle);//界面跳转的标识
                    context.startActivity(launchIntent);
                    return;
                }
            // Case detail. event_id reaches CaseDetailActivity as "case_id" but appears as
            // "event_id" in the cold bundle. Cases 8 and 11 to 15 follow the same pattern, each
            // with its own live extra name.
            case "7"://案例详情
                if (AppStateUtils.isAppAlive(context, "com.mv2025.www")) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent newIntent = new Intent();
                    newIntent.setClass(context, CaseDetailActivity.class);
                    newIntent.putExtra("case_id", miMessage.getEvent_id());
                    context.startActivities(new Intent[]{mainIntent, newIntent});
                    return;
                } else {
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.mv2025.www");
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "7");
                    bundle.putString("event_id", miMessage.getEvent_id());
                    launchIntent.putExtra("launchBundle", bundle);//界面跳转的标识
                    context.startActivity(launchIntent);
                    return;
                }
            // Need detail. event_id is passed to NeedDetailActivity as "need_id", or as "event_id"
            // in the cold bundle with type "8".
            case "8"://需求详情
                if (AppStateUtils.isAppAlive(context, "com.mv2025.www")) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent newIntent = new Intent();
                    newIntent.setClass(context, NeedDetailActivity.class);
                    newIntent.putExtra("need_id", miMessage.getEvent_id());
                    context.startActivities(new Intent[]{mainIntent, newIntent});
                    return;
                } else {
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.mv2025.www");
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "8");
                    bundle.putString("event_id", miMessage.getEvent_id());
                    launchIntent.putExtra("launchBundle", bundle);//界面跳转的标识
                    context.startActivity(launchIntent);
                    return;
                }
            // Article detail. This is the only event_id case that also sends a second id,
            // article_type_id, and it uses that key name on both paths.
            case "9"://文章详情
                if (AppStateUtils.isAppAlive(context, "com.mv2025.www")) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent newIntent = new Intent();
                    newIntent.setClass(context, ArticleDetailActivity.class);
                    newIntent.putExtra("article_id", miMessage.getEvent_id());
                    newIntent.putExtra("article_type_id", miMessage.getArticle_type_id());
                    context.startActivities(new Intent[]{mainIntent, newIntent});
                    return;
                } else {
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.mv2025.www");
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "9");
                    bundle.putString("event_id", miMessage.getEvent_id());
                    bundle.putString("article_type_id", miMessage.getArticle_type_id());
                    launchIntent.putExtra("launchBundle", bundle);//界面跳转的标识
                    context.startActivity(launchIntent);
                    return;
                }
            // Private letter. people_id and people_name are sent as "user_id" and "user_name" on
            // both paths. This is the same type that onNotificationMessageArrived rebroadcasts
            // with a people_id extra.
            case "10"://私信
                if (AppStateUtils.isAppAlive(context, "com.mv2025.www")) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent newIntent = new Intent();
                    newIntent.setClass(context, PrivateLetterDetailActivity.class);
                    newIntent.putExtra("user_id", miMessage.getPeople_id());
                    newIntent.putExtra("user_name", miMessage.getPeople_name());
                    context.startActivities(new Intent[]{mainIntent, newIntent});
                    return;
                } else {
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.mv2025.www");
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "10");
                    bundle.putString("user_id", miMessage.getPeople_id());
                    bundle.putString("user_name", miMessage.getPeople_name());
                    launchIntent.putExtra("launchBundle", bundle);//界面跳转的标识
                    context.startActivity(launchIntent);
                    return;
                }
            // College detail. event_id becomes "college_id" for CollegeDetailActivity, or
            // "event_id" with type "11" when cold.
            case "11"://学院详情
                if (AppStateUtils.isAppAlive(context, "com.mv2025.www")) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent newIntent = new Intent();
                    newIntent.setClass(context, CollegeDetailActivity.class);
                    newIntent.putExtra("college_id", miMessage.getEvent_id());
                    context.startActivities(new Intent[]{mainIntent, newIntent});
                    return;
                } else {
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.mv2025.www");
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "11");
                    bundle.putString("event_id", miMessage.getEvent_id());
                    launchIntent.putExtra("launchBundle", bundle);//界面跳转的标识
                    context.startActivity(launchIntent);
                    return;
                }
            // Resume detail. event_id becomes "resume_id" for ResumeDetailActivity, or "event_id"
            // with type "12" when cold.
            case "12"://简历详情
                if (AppStateUtils.isAppAlive(context, "com.mv2025.www")) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent newIntent = new Intent();
                    newIntent.setClass(context, ResumeDetailActivity.class);
                    newIntent.putExtra("resume_id", miMessage.getEvent_id());
                    context.startActivities(new Intent[]{mainIntent, newIntent});
                    return;
                } else {
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.mv2025.www");
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "12");
                    bundle.putString("event_id", miMessage.getEvent_id());
                    launchIntent.putExtra("launchBundle", bundle);//界面跳转的标识
                    context.startActivity(launchIntent);
                    return;
                }
            // Recruitment detail. event_id becomes "recruitment_id" for RecruitmentDetailActivity,
            // or "event_id" with type "13" when cold.
            case "13"://招聘求职
                if (AppStateUtils.isAppAlive(context, "com.mv2025.www")) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent newIntent = new Intent();
                    newIntent.setClass(context, RecruitmentDetailActivity.class);
                    newIntent.putExtra("recruitment_id", miMessage.getEvent_id());
                    context.startActivities(new Intent[]{mainIntent, newIntent});
                    return;
                } else {
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.mv2025.www");
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "13");
                    bundle.putString("event_id", miMessage.getEvent_id());
                    launchIntent.putExtra("launchBundle", bundle);//界面跳转的标识
                    context.startActivity(launchIntent);
                    return;
                }
            // Video detail. event_id becomes "video_id" for VideoDetailActivity, or "event_id"
            // with type "14" when cold.
            case "14"://视频详情
                if (AppStateUtils.isAppAlive(context, "com.mv2025.www")) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent newIntent = new Intent();
                    newIntent.setClass(context, VideoDetailActivity.class);
                    newIntent.putExtra("video_id", miMessage.getEvent_id());
                    context.startActivities(new Intent[]{mainIntent, newIntent});
                    return;
                } else {
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.mv2025.www");
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "14");
                    bundle.putString("event_id", miMessage.getEvent_id());
                    launchIntent.putExtra("launchBundle", bundle);//界面跳转的标识
                    context.startActivity(launchIntent);
                    return;
                }
            // Periodical detail. event_id becomes "periodical_id" for PeriodicalDetailActivity, or
            // "event_id" with type "15" when cold.
            case "15"://期刊详情
                if (AppStateUtils.isAppAlive(context, "com.mv2025.www")) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent newIntent = new Intent();
                    newIntent.setClass(context, PeriodicalDetailActivity.class);
                    newIntent.putExtra("periodical_id", miMessage.getEvent_id());
                    context.startActivities(new Intent[]{mainIntent, newIntent});
                    return;
                } else {
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.mv2025.www");
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "15");
                    bundle.putString("event_id", miMessage.getEvent_id());
                    launchIntent.putExtra("launchBundle", bundle);//界面跳转的标识
                    context.startActivity(launchIntent);
                    return;
                }
            // Monthly activity. WebViewActivity loads the page address taken from the message as
            // "url". The cold bundle keeps it under "merchant_monthly_url".
            case "16"://月活动
                if (AppStateUtils.isAppAlive(context, "com.mv2025.www")) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent newIntent = new Intent();
                    newIntent.setClass(context, WebViewActivity.class);
                    newIntent.putExtra("url", miMessage.getMerchant_monthly_url());
                    context.startActivities(new Intent[]{mainIntent, newIntent});
                    return;
                } else {
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.mv2025.www");
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "16");
                    bundle.putString("merchant_monthly_url", miMessage.getMerchant_monthly_url());
                    launchIntent.putExtra("launchBundle", bundle);//界面跳转的标识
                    context.startActivity(launchIntent);
                    return;
                }
            // Membership page. Unlike case "16", the page address is fixed in code and not read
            // from the message. The merchant id comes from the current session instead of the push
            // payload.
            case "17"://会员
                if (AppStateUtils.isAppAlive(context, "com.mv2025.www")) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent newIntent = new Intent();
                    newIntent.setClass(context, WebViewActivity.class);
                    UserBean sessionUser = App.getInstance().getSessionManager().getUser();
                    // "merchant_id" is added only when a user is signed in and has a non-empty
                    // merchant id. Otherwise the page opens with just type "vip" and the fixed
                    // url.
                    if (sessionUser != null && !StringUtils.isEmpty(sessionUser.getMerchant_id())) {
                        newIntent.putExtra("merchant_id", sessionUser.getMerchant_id());
                    }
                    newIntent.putExtra("type", "vip");
                    newIntent.putExtra("url", "https://www.vip-portal.example/index/merchantVip/merchantVip");
                    context.startActivities(new Intent[]{mainIntent, newIntent});
                    return;
                } else {
                    // The cold bundle carries only type "17"; no url and no merchant id are placed
                    // in it.
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.mv2025.www");
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "17");
                    launchIntent.putExtra("launchBundle", bundle);//界面跳转的标识
                    context.startActivity(launchIntent);
                    return;
                }
            // Covers unknown, missing or unparseable types. When the app is alive, MainActivity
            // alone is brought forward with the same two flags. Otherwise the launch intent starts
            // without any "launchBundle".
            default:
                if (AppStateUtils.isAppAlive(context, "com.mv2025.www")) {
                    Intent newInten = new Intent(context, MainActivity.class);
                    newInten.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(newInten);
                    return;
                } else {
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.mv2025.www");
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                    return;
                }
        }
    }

    /**
     * Handles data messages that show no notification. It caches fields the same way as the other
     * callbacks, logs after parsing, and returns early when there is no message or type. Only the
     * six types listed below produce a broadcast; every other type does nothing further.
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        MiNotificationMessage miMessage = JsonUtils.parseObject(mMessage, MiNotificationMessage.class);
        LogUtils.error("透传：" + mMessage);
        if (miMessage == null || miMessage.getType() == null) {
            return;
        }
        Intent intentBroadcast = new Intent();
        // The six labels share one body. Each sends the same action used for arriving
        // notifications, with "type", "question_id" and "people_id" copied as the getters return
        // them, whichever of the six types it is.
        switch (miMessage.getType()) {
            case "5":
            case "6"://求购
            case "101":
            case "102":
            case "103":
            case "104":
                intentBroadcast.setAction("com.mv2025.www.ui.activity.MineActivity");
                intentBroadcast.putExtra("type", miMessage.getType());
                intentBroadcast.putExtra("question_id", miMessage.getQuestion_id());
                intentBroadcast.putExtra("people_id", miMessage.getPeople_id());
                context.sendBroadcast(intentBroadcast);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the registration result. On a zero result code it stores the first argument as the
     * registration id. Then, if a session manager and a signed-in user both exist, it sets the
     * user's phone number as the alias through MiPushClient.setAlias with the application context.
     * With no user signed in, no alias is set on this call.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
                // Both null checks matter: a null session manager or a null user skips setAlias
                // instead of throwing. The SDK reports the alias outcome later through
                // onCommandResult as "set-alias", which is where mAlias gets updated.
                if (App.getInstance().getSessionManager() != null) {
                    UserBean userBean = App.getInstance().getSessionManager().getUser();
                    if (userBean != null) {
                        MiPushClient.setAlias(App.getInstance(), userBean.getUser_phone(), null);
                    }
                }
            }
        }
    }
}
