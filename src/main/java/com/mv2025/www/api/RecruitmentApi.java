/*
 * Groups the recruitment endpoints as static wrappers, each asking ApiClient for a one-method
 * Retrofit interface and returning its POST call unchanged. Every wrapper takes a String-to-Object
 * map that becomes the request body and gives back an rx.Observable of BaseResponse. That response
 * is typed with a recruitment model for reads, or left raw for actions such as making public,
 * altering or deleting. The class has no state, so calls are independent and unordered as far as
 * this code goes, and each request goes out only when its Observable is subscribed.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollectResponse;
import com.mv2025.www.model.RecruitmentDetailResponse;
import com.mv2025.www.model.RecruitmentInfoResponse;
import com.mv2025.www.model.RecruitmentListResponse;
import com.mv2025.www.model.RecruitmentReleaseResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 招聘招募相关API
 */
public class RecruitmentApi {

    /**
     * 获取招聘招募发布消息
     */
    public static rx.Observable<BaseResponse<RecruitmentInfoResponse>> fetchRecruitmentInfo(Map<String, Object> requestBodyMap){
        // The method name says info, but the path is recruitmentMessage, and only the path reaches
        // the server.
        return ApiClient.createService(RecruitmentMessageService.class).postRecruitmentMessage(requestBodyMap);
    }
    /**
     * Private, so this endpoint is reachable only through fetchRecruitmentInfo.
     */
    private interface RecruitmentMessageService {
        @POST("index/Recruitment/recruitmentMessage")
        rx.Observable<BaseResponse<RecruitmentInfoResponse>> postRecruitmentMessage(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 发布招聘招募
     */
    public static rx.Observable<BaseResponse<RecruitmentReleaseResponse>> submitPublishRecruitment(Map<String, Object> requestBodyMap){
        // Publishing yields a RecruitmentReleaseResponse payload, while altering and deleting
        // later return a raw BaseResponse.
        return ApiClient.createService(PublishRecruitmentService.class).postPublishRecruitment(requestBodyMap);
    }
    private interface PublishRecruitmentService {
        @POST("index/Recruitment/publishRecruitment")
        rx.Observable<BaseResponse<RecruitmentReleaseResponse>> postPublishRecruitment(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 条件筛选
     */
    public static rx.Observable<BaseResponse<RecruitmentListResponse>> fetchRecruitmentList(Map<String, Object> requestBodyMap){
        // Filtering is done by the server from whatever criteria the map holds; no filtering
        // happens on the client side.
        return ApiClient.createService(FindRecruitmentService.class).postFindRecruitment(requestBodyMap);
    }
    private interface FindRecruitmentService {
        /**
         * The path string findRecruitment is sent exactly as written, relative to Retrofit's base
         * URL.
         */
        @POST("index/Recruitment/findRecruitment")
        rx.Observable<BaseResponse<RecruitmentListResponse>> postFindRecruitment(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 招聘招募详情
     */
    public static rx.Observable<BaseResponse<RecruitmentDetailResponse>> fetchRecruitmentDetail(Map<String, Object> requestBodyMap){
        // Returns RecruitmentDetailResponse; the map is the only input, so whichever identifier
        // the endpoint needs must be a key in it.
        return ApiClient.createService(RecruitmentDetailService.class).postRecruitmentDetail(requestBodyMap);
    }
    private interface RecruitmentDetailService {
        @POST("index/Recruitment/recruitmentDetail")
        rx.Observable<BaseResponse<RecruitmentDetailResponse>> postRecruitmentDetail(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 设置公开或不公开
     */
    public static rx.Observable<BaseResponse> submitPublicRecruitment(Map<String, Object> requestBodyMap){
        // Raw BaseResponse: the public or private toggle declares no typed payload.
        return ApiClient.createService(PublicRecruitmentService.class).postPublicRecruitment(requestBodyMap);
    }
    private interface PublicRecruitmentService {
        @POST("index/Recruitment/publicRecruitment")
        rx.Observable<BaseResponse> postPublicRecruitment(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 收藏和取消收藏
     */
    public static rx.Observable<BaseResponse<CollectResponse>> fetchCollectRecruitment(Map<String, Object> requestBodyMap){
        // Named fetch but performs the collect toggle; it posts to the Collect controller, not
        // Recruitment, and returns a CollectResponse.
        return ApiClient.createService(CollectRecruitmentService.class).postCollectRecruitment(requestBodyMap);
    }
    private interface CollectRecruitmentService {
        @POST("index/Collect/collectRecruitment")
        rx.Observable<BaseResponse<CollectResponse>> postCollectRecruitment(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 修改招聘招募
     */
    public static rx.Observable<BaseResponse> submitAlterRecruitment(Map<String, Object> requestBodyMap){
        return ApiClient.createService(AlterRecruitmentService.class).postAlterRecruitment(requestBodyMap);
    }
    /**
     * From here on the service interfaces are public, so they can also be built through ApiClient
     * directly.
     */
    public interface AlterRecruitmentService {
        @POST("index/Recruitment/alterRecruitment")
        rx.Observable<BaseResponse> postAlterRecruitment(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 我收藏的招聘列表
     */
    public static rx.Observable<BaseResponse<RecruitmentListResponse>> fetchShowCollectRecruitment(Map<String, Object> requestBodyMap){
        // The collected, own and joined lists all reuse RecruitmentListResponse, so one list model
        // parses three endpoints.
        return ApiClient.createService(ShowCollectRecruitmentService.class).postShowCollectRecruitment(requestBodyMap);
    }
    public interface ShowCollectRecruitmentService {
        @POST("index/Recruitment/showCollectRecruitment")
        rx.Observable<BaseResponse<RecruitmentListResponse>> postShowCollectRecruitment(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 我的已发布招聘列表
     */
    public static rx.Observable<BaseResponse<RecruitmentListResponse>> fetchMyRecruitment(Map<String, Object> requestBodyMap){
        return ApiClient.createService(MyRecruitmentService.class).postMyRecruitment(requestBodyMap);
    }
    public interface MyRecruitmentService {
        @POST("index/Recruitment/myRecruitment")
        rx.Observable<BaseResponse<RecruitmentListResponse>> postMyRecruitment(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 删除我的招聘招募
     */
    public static rx.Observable<BaseResponse> submitDeleteRecruitment(Map<String, Object> requestBodyMap){
        // Deletion returns a raw BaseResponse; this wrapper does not refresh fetchMyRecruitment
        // afterwards.
        return ApiClient.createService(DeleteRecruitmentService.class).postDeleteRecruitment(requestBodyMap);
    }
    public interface DeleteRecruitmentService {
        @POST("index/Recruitment/deleteRecruitment")
        rx.Observable<BaseResponse> postDeleteRecruitment(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 我的已参与招聘列表
     */
    public static rx.Observable<BaseResponse<RecruitmentListResponse>> fetchJoinRecruitmentList(Map<String, Object> requestBodyMap){
        return ApiClient.createService(JoinRecruitmentListService.class).postJoinRecruitmentList(requestBodyMap);
    }
    public interface JoinRecruitmentListService {
        /**
         * This recruitment list is served by the Resume controller, so its path prefix differs
         * from its neighbours.
         */
        @POST("index/Resume/joinRecruitmentList")
        rx.Observable<BaseResponse<RecruitmentListResponse>> postJoinRecruitmentList(@Body Map<String, Object> requestBodyMap);
    }
}
