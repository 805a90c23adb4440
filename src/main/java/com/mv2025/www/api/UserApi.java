/*
 * Exposes the user-related endpoints as static calls, each returning an RxJava Observable of
 * BaseResponse. Each public method gets an implementation of one nested Retrofit interface from
 * ApiClient.createService and passes its map straight to that interface's request method. Methods
 * taking Map<String, Object> send the map as the POST body, and those taking Map<String,
 * RequestBody> send a multipart form with one part per entry. Where no type argument is given, the
 * response is a raw BaseResponse with no typed payload. The class holds no fields, so the calls
 * share no state here.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.ArticleInsertImageResponse;
import com.mv2025.www.model.AuditInfoResponse;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrowserHistoryResponse;
import com.mv2025.www.model.FansListResponse;
import com.mv2025.www.model.FollowListResponse;
import com.mv2025.www.model.GiveFollowListResponse;
import com.mv2025.www.model.InviteInfoResponse;
import com.mv2025.www.model.LoginResponse;
import com.mv2025.www.model.MineBalanceDataResponse;
import com.mv2025.www.model.MineMessageResponse;
import com.mv2025.www.model.MyBalanceResponse;
import com.mv2025.www.model.QueryScoreResponse;
import com.mv2025.www.model.ScoreSignResponse;
import com.mv2025.www.model.SignResponse;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.model.VCardInfoResponse;
import com.mv2025.www.param.ApiClient;

import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import rx.Observable;

/**
 * Service interfaces are matched to the static wrappers by class literal, not by position, so
 * their order in the file does not matter.
 */
public class UserApi {

    //修改密码
    public static Observable<BaseResponse> updatePassword(Map<String, Object> map) {
        // Retrofit rejects a null @Body, so pass a map, even an empty one, and never null.
        return ApiClient.createService(UserApi.UpdatePasswordService.class).request(map);
    }

    //忘记密码
    public static Observable<BaseResponse> lostPassword(Map<String, Object> map) {
        // Only the raw envelope comes back, so success or failure has to be read from BaseResponse
        // itself.
        return ApiClient.createService(UserApi.LostPasswordService.class).request(map);
    }

    //个人信息审核
    public static Observable<BaseResponse<AuditInfoResponse>> auditUserMessage(Map<String, Object> map) {
        // Returns AuditInfoResponse, unlike auditUpload, which submits the multipart audit form
        // and gets a raw envelope.
        return ApiClient.createService(UserApi.AuditUserMessageService.class).request(map);
    }

    //查看转赠好友列表
    public static Observable<BaseResponse<GiveFollowListResponse>> transferFriendList(Map<String, Object> map) {
        // Posts under index/FriendShip, the same controller as transferScore, while followList and
        // fansList use index/Friendship; each path is sent with its own casing.
        return ApiClient.createService(UserApi.TransferFriendListService.class).request(map);
    }

    //转赠财富值
    public static Observable<BaseResponse> transferScore(Map<String, Object> map) {
        // Transfers go to index/FriendShip/transferScore and return only the raw envelope.
        return ApiClient.createService(UserApi.TransferScoreService.class).request(map);
    }

    //提现
    public static Observable<BaseResponse> withdrawal(Map<String, Object> map) {
        // No label above it; it posts to index/Withdrawal/Withdrawal and returns a raw
        // BaseResponse.
        return ApiClient.createService(UserApi.WithdrawalService.class).request(map);
    }

    //查询咨询业务员会话是否已付费
    public static Observable<BaseResponse<QueryScoreResponse>> payQuestionSalesman(Map<String, Object> params) {
        // Posts to index/session/isPayQuestionSalesmanSession and yields a QueryScoreResponse
        // payload.
        return ApiClient.createService(UserApi.PayQuestionSalesmanService.class).request(params);
    }

    public static Observable<BaseResponse<MyBalanceResponse>> checkRechargeScore(Map<String, Object> params) {
        // Unlabeled; posts to index/userInfo/checkRechargeScore, with a lowercase u unlike the
        // other UserInfo paths, and yields MyBalanceResponse.
        return ApiClient.createService(UserApi.CheckRechargeScoreService.class).request(params);
    }

    //获取充值金额
    public static Observable<BaseResponse<MineBalanceDataResponse>> showRechargeScore(Map<String, Object> params) {
        // Served from index/Login/showRechargeScore and yields MineBalanceDataResponse, a
        // different payload type from checkRechargeScore.
        return ApiClient.createService(UserApi.ShowRechargeScoreService.class).request(params);
    }

    //获取名片信息
    public static Observable<BaseResponse<VCardInfoResponse>> businessCardMessage(Map<String, Object> params) {
        // Reads the card as a VCardInfoResponse; publicBusinessCard writes it back through the
        // same Others controller.
        return ApiClient.createService(UserApi.BusinessCardMessageService.class).request(params);
    }

    //修改/新增名片信息
    public static Observable<BaseResponse> publicBusinessCard(Map<String, Object> params) {
        return ApiClient.createService(UserApi.PublicBusinessCardService.class).request(params);
    }

    //上传微信二维码
    public static Observable<BaseResponse<ArticleInsertImageResponse>> uploadQrWechat(Map<String, RequestBody> map) {
        // Multipart upload whose payload is an ArticleInsertImageResponse rather than the plain
        // String that uploadAvatar returns.
        return ApiClient.createService(UserApi.UploadQrWechatService.class).request(map);
    }

    //登录
    public static Observable<BaseResponse<LoginResponse>> login(Map<String, Object> params) {
        // login, register, tencentLogin, wechatLogin, binding and setPassword all yield
        // LoginResponse, so one success handler can serve all six.
        return ApiClient.createService(UserApi.LoginService.class).request(params);
    }

    //注册
    public static Observable<BaseResponse<LoginResponse>> register(Map<String, Object> params) {
        // Posts to index/login/register with a lowercase login segment, unlike LoginService's
        // index/Login/Login.
        return ApiClient.createService(UserApi.RegisterService.class).request(params);
    }

    //腾讯登录
    public static Observable<BaseResponse<LoginResponse>> tencentLogin(Map<String, Object> params) {
        return ApiClient.createService(UserApi.TencentLoginService.class).request(params);
    }

    //微信登录
    public static Observable<BaseResponse<LoginResponse>> wechatLogin(Map<String, Object> params) {
        return ApiClient.createService(UserApi.WechatLoginService.class).request(params);
    }

    //绑定腾讯
    public static Observable<BaseResponse> bindingQQ(Map<String, Object> params) {
        // bindingQQ, bindingWechat, bindingAli and unbind all post to the UserInfo controller and
        // return only a raw envelope.
        return ApiClient.createService(UserApi.BindingQQService.class).request(params);
    }

    //绑定微信
    public static Observable<BaseResponse> bindingWechat(Map<String, Object> params) {
        return ApiClient.createService(UserApi.BindingWechatService.class).request(params);
    }

    //绑定阿里账号
    public static Observable<BaseResponse> bindingAli(Map<String, Object> params) {
        return ApiClient.createService(UserApi.BindingAliService.class).request(params);
    }

    //解绑
    public static Observable<BaseResponse> unbind(Map<String, Object> params) {
        // Which account gets unbound is set only by the map's contents; the wrapper adds nothing
        // to it.
        return ApiClient.createService(UserApi.UnbindService.class).request(params);
    }

    //获取个人信息
    public static Observable<BaseResponse<UserBean>> userInfo(Map<String, Object>  params) {
        // Returns the user as UserBean rather than as one of the Response types.
        return ApiClient.createService(UserApi.UserInfoService.class).request(params);
    }

    //上传头像
    public static Observable<BaseResponse<String>> uploadAvatar(Map<String, RequestBody> map) {
        // Multipart avatar upload; the payload is a plain String, read from BaseResponse<String>.
        return ApiClient.createService(UserApi.UploadAvatarService.class).request(map);
    }

    //修改用户信息
    public static Observable<BaseResponse> modifyUserInfo(Map<String, Object>  params) {
        // Profile changes go as a body map, while the avatar goes through its own multipart
        // uploadAvatar call.
        return ApiClient.createService(UserApi.ModifyUserInfoService.class).request(params);
    }

    //实名认证
    public static Observable<BaseResponse> auditUpload(Map<String, RequestBody> map) {
        // Posts to index/userinfo/audit; the form is multipart and the reply is a raw envelope.
        return ApiClient.createService(UserApi.AuditUploadService.class).request(map);
    }

    //企业认证
    public static Observable<BaseResponse> certificationRecord(Map<String, RequestBody> map) {
        // Multipart like auditUpload but sent to index/Certification/record.
        return ApiClient.createService(UserApi.CertificationRecordService.class).request(map);
    }

    //反馈
    public static Observable<BaseResponse> feedback(Map<String, RequestBody> map) {
        // Feedback is multipart, so text fields must also be given as RequestBody values in the map.
        return ApiClient.createService(UserApi.FeedbackService.class).request(map);
    }

    //邀请有礼
    public static Observable<BaseResponse<InviteInfoResponse>> invitedUrl(Map<String, Object> params) {
        // Yields InviteInfoResponse from index/invited/url.
        return ApiClient.createService(UserApi.InvitedUrlService.class).request(params);
    }

    //是否签到
    public static Observable<BaseResponse<ScoreSignResponse>> showSign(Map<String, Object> params) {
        // showSign and sign both post under index/login; showSign yields ScoreSignResponse and
        // sign yields SignResponse, two distinct payload types.
        return ApiClient.createService(UserApi.ShowSignService.class).request(params);
    }

    //签到
    public static Observable<BaseResponse<SignResponse>> sign(Map<String, Object> params) {
        return ApiClient.createService(UserApi.SignService.class).request(params);
    }

    //关注列表
    public static Observable<BaseResponse<FollowListResponse>> followList(Map<String, Object> params) {
        // Follow and fans lists share the index/Friendship controller and have separate payload
        // types.
        return ApiClient.createService(UserApi.FollowListService.class).request(params);
    }

    //粉丝列表
    public static Observable<BaseResponse<FansListResponse>> fansList(Map<String, Object> params) {
        return ApiClient.createService(UserApi.FansListService.class).request(params);
    }

    //查看浏览历史
    public static Observable<BaseResponse<BrowserHistoryResponse>> browserHistory(Map<String, Object> params) {
        // History is read from index/History/showProduct, and deleteProduct posts to the same
        // History controller.
        return ApiClient.createService(UserApi.BrowserHistoryService.class).request(params);
    }

    //删除浏览商品
    public static Observable<BaseResponse> deleteProduct(Map<String, Object> params) {
        // Deleting a history item returns only the raw envelope.
        return ApiClient.createService(UserApi.DeleteProductService.class).request(params);
    }

    //消息列表
    public static Observable<BaseResponse<MineMessageResponse>> showMessageList(Map<String, Object> params) {
        // Listing yields MineMessageResponse; deleteMessage on the same Notification controller
        // returns only a raw envelope.
        return ApiClient.createService(UserApi.MessageListService.class).request(params);
    }

    //删除消息
    public static Observable<BaseResponse> deleteMessage(Map<String, Object> params) {
        return ApiClient.createService(UserApi.DeleteMessageService.class).request(params);
    }

    //绑定手机号
    public static Observable<BaseResponse<LoginResponse>> binding(Map<String, Object> params) {
        // Binding a phone number returns LoginResponse, the same payload that login produces.
        return ApiClient.createService(UserApi.BindingService.class).request(params);
    }

    //分享
    public static Observable<BaseResponse> shareScore(Map<String, Object> params) {
        // Posts to index/Showscore/sharescore and returns a raw envelope.
        return ApiClient.createService(UserApi.ShareScoreService.class).request(params);
    }

    //设置密码
    public static Observable<BaseResponse<LoginResponse>> setPassword(Map<String, Object> params) {
        return ApiClient.createService(UserApi.SetPasswordService.class).request(params);
    }


    /**
     * Paths are sent exactly as written, so the mixed casing across services (Login vs login,
     * UserInfo vs userinfo) reaches the server unchanged.
     */
    private interface LoginService {
        @POST("index/Login/Login")
        Observable<BaseResponse<LoginResponse>> request(@Body Map<String, Object> map);
    }

    private interface RegisterService {
        @POST("index/login/register")
        Observable<BaseResponse<LoginResponse>> request(@Body Map<String, Object> map);
    }

    private interface TencentLoginService {
        /**
         * The third-party login services live under their own controllers, index/Tencent and
         * index/WeChat, not under index/Login.
         */
        @POST("index/Tencent/tencent")
        Observable<BaseResponse<LoginResponse>> request(@Body Map<String, Object> map);
    }

    private interface WechatLoginService {
        @POST("index/WeChat/wechat")
        Observable<BaseResponse<LoginResponse>> request(@Body Map<String, Object> map);
    }

    private interface BindingQQService {
        /**
         * Like every path here, it is relative with no leading slash and is resolved under the
         * base URL's path.
         */
        @POST("index/UserInfo/bindingQQ")
        Observable<BaseResponse> request(@Body Map<String, Object> map);
    }

    private interface BindingWechatService {
        @POST("index/UserInfo/bindingWechat")
        Observable<BaseResponse> request(@Body Map<String, Object> map);
    }

    private interface BindingAliService {
        @POST("index/UserInfo/bindingAli")
        Observable<BaseResponse> request(@Body Map<String, Object> map);
    }

    private interface UnbindService {
        @POST("index/UserInfo/unbind")
        Observable<BaseResponse> request(@Body Map<String, Object> map);
    }

    private interface UserInfoService {
        @POST("index/UserInfo/userInfo")
        Observable<BaseResponse<UserBean>> request(@Body Map<String, Object> map);
    }


    private interface UploadAvatarService {
        //上传头像
        @Multipart
        @POST("index/userinfo/upload")
        Observable<BaseResponse<String>> request(@PartMap Map<String, RequestBody> params);
    }

    /**
     * Lowercase userinfo segment, as in upload, audit and binding.
     */
    private interface ModifyUserInfoService {
        //修改用户信息
        @POST("index/userinfo/modify")
        Observable<BaseResponse> request(@Body Map<String, Object> map);
    }

    private interface AuditUploadService {
        //实名认证
        @Multipart
        @POST("index/userinfo/audit")
        Observable<BaseResponse> request(@PartMap Map<String, RequestBody> params);
    }

    /**
     * Certification has its own controller, separate from the userinfo audit path.
     */
    private interface CertificationRecordService {
        //企业认证
        @Multipart
        @POST("index/Certification/record")
        Observable<BaseResponse> request(@PartMap Map<String, RequestBody> params);
    }

    private interface FeedbackService {
        //反馈
        @Multipart
        @POST("index/feedback/feedback")
        Observable<BaseResponse> request(@PartMap Map<String, RequestBody> params);
    }

    private interface InvitedUrlService {
        //获取邀请信息
        @POST("index/invited/url")
        Observable<BaseResponse<InviteInfoResponse>> request(@Body Map<String, Object> map);
    }

    /**
     * ShowSign and Sign share the lowercase index/login segment with RegisterService, while
     * LoginService uses index/Login.
     */
    private interface ShowSignService {
        //是否签到
        @POST("index/login/showSign")
        Observable<BaseResponse<ScoreSignResponse>> request(@Body Map<String, Object> map);
    }

    private interface SignService {
        //签到
        @POST("index/login/sign")
        Observable<BaseResponse<SignResponse>> request(@Body Map<String, Object> map);
    }

    private interface FollowListService {
        //关注列表
        @POST("index/Friendship/FollowList")
        Observable<BaseResponse<FollowListResponse>> request(@Body Map<String, Object> map);
    }

    private interface FansListService {
        //粉丝列表
        @POST("index/Friendship/FansList")
        Observable<BaseResponse<FansListResponse>> request(@Body Map<String, Object> map);
    }

    /**
     * The action name showProduct differs from the wrapper name browserHistory; only the path
     * reaches the server.
     */
    private interface BrowserHistoryService {
        //查看浏览历史
        @POST("index/History/showProduct")
        Observable<BaseResponse<BrowserHistoryResponse>> request(@Body Map<String, Object> map);
    }

    private interface DeleteProductService {
        //删除浏览列表
        @POST("index/History/deleteProduct")
        Observable<BaseResponse> request(@Body Map<String, Object> map);
    }

    private interface MessageListService {
        //消息列表
        @POST("index/Notification/showMessageList")
        Observable<BaseResponse<MineMessageResponse>> request(@Body Map<String, Object> map);
    }

    private interface DeleteMessageService {
        @POST("index/Notification/deleteMessage")
        //删除消息
        Observable<BaseResponse> request(@Body Map<String, Object> map);
    }

    private interface BindingService {
        @POST("index/userinfo/binding")
        //绑定手机号
        Observable<BaseResponse<LoginResponse>> request(@Body Map<String, Object> map);
    }

    private interface ShareScoreService {
        /**
         * Showscore and sharescore are written with a lowercase s in score; keep them as they are.
         */
        @POST("index/Showscore/sharescore")
        //分享
        Observable<BaseResponse> request(@Body Map<String, Object> map);
    }

    /**
     * From here on the services are public, so code outside UserApi can name them; the wrappers
     * above use them the same way as the private ones.
     */
    public interface UploadQrWechatService {
        //上传微信二维码
        @Multipart
        @POST("index/UserInfo/uploadQrWechat")
        Observable<BaseResponse<ArticleInsertImageResponse>> request(@PartMap Map<String, RequestBody> params);
    }

    public interface PublicBusinessCardService {
        //新增/修改名片信息
        @POST("index/Others/publicBusinessCard")
        Observable<BaseResponse> request(@Body Map<String, Object> map);
    }

    public interface BusinessCardMessageService {
        //获取名片信息
        @POST("index/Others/businessCardMessage")
        Observable<BaseResponse<VCardInfoResponse>> request(@Body Map<String, Object> map);
    }

    public interface ShowRechargeScoreService {
        //获取充值金额
        @POST("index/Login/showRechargeScore")
        Observable<BaseResponse<MineBalanceDataResponse>> request(@Body Map<String, Object> map);
    }

    public interface CheckRechargeScoreService {
        @POST("index/userInfo/checkRechargeScore")
        Observable<BaseResponse<MyBalanceResponse>> request(@Body Map<String, Object> map);
    }

    public interface PayQuestionSalesmanService {
        //查询咨询业务员会话是否已付费
        @POST("index/session/isPayQuestionSalesmanSession")
        Observable<BaseResponse<QueryScoreResponse>> request(@Body Map<String, Object> map);
    }

    public interface WithdrawalService {
        @POST("index/Withdrawal/Withdrawal")
        Observable<BaseResponse> request(@Body Map<String, Object> map);
    }

    public interface TransferScoreService {
        //转赠财富值
        @POST("index/FriendShip/transferScore")
        Observable<BaseResponse> request(@Body Map<String, Object> map);
    }

    public interface AuditUserMessageService {
        //个人信息审核
        @POST("index/UserInfo/auditUserMessage")
        Observable<BaseResponse<AuditInfoResponse>> request(@Body Map<String, Object> map);
    }

    public interface UpdatePasswordService {
        //修改密码
        @POST("index/UserInfo/updatePassword")
        Observable<BaseResponse> request(@Body Map<String, Object> map);
    }

    public interface LostPasswordService {
        //忘记密码
        @POST("index/UserInfo/lostPassword")
        Observable<BaseResponse> request(@Body Map<String, Object> map);
    }

    /**
     * Unlike updatePassword and lostPassword, setPassword's reply is typed LoginResponse.
     */
    public interface SetPasswordService {
        //设置密码
        @POST("index/UserInfo/setPassword")
        Observable<BaseResponse<LoginResponse>> request(@Body Map<String, Object> map);
    }

    /**
     * Uses index/FriendShip, matching TransferScoreService.
     */
    public interface TransferFriendListService {
        //查看可转赠好友列表
        @POST("index/FriendShip/transferFriendList")
        Observable<BaseResponse<GiveFollowListResponse>> request(@Body Map<String, Object> map);
    }
}
