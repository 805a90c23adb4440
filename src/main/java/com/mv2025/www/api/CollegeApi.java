/*
 * Maps the college endpoints (publishing, editing, detail, likes, collection, comments and several
 * listings) onto Retrofit services, each helper getting a service from ApiClient and posting the
 * caller's map as the body. Nothing is shared between calls, and each returned rx.Observable sends
 * its request only once subscribed. Four listing paths decode into the same CollegeListResponse
 * model, so that class must fit every one of those replies.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollectResponse;
import com.mv2025.www.model.CollegeDetailResponse;
import com.mv2025.www.model.CollegeListResponse;
import com.mv2025.www.model.CommentBean;
import com.mv2025.www.model.ReleaseCollegeResponse;
import com.mv2025.www.model.SupportResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Holds no fields; each static helper stands alone, and a new service is requested from ApiClient
 * on every call.
 */
public class CollegeApi {

    /**
     * publishCollege and alterCollege both decode into ReleaseCollegeResponse.
     */
    public interface PublishCollegeApi {
        @POST("index/College/publishCollege")
        rx.Observable<BaseResponse<ReleaseCollegeResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<ReleaseCollegeResponse>> publishCollege(Map<String, Object> postData) {
        return ApiClient.createService(PublishCollegeApi.class).post(postData);
    }


    public interface CollegeDetailApi {
        @POST("index/College/collegeDetail")
        rx.Observable<BaseResponse<CollegeDetailResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<CollegeDetailResponse>> collegeDetail(Map<String, Object> postData) {
        return ApiClient.createService(CollegeDetailApi.class).post(postData);
    }

    /**
     * SupportResponse is the same payload model as ApplicationApi.supportProject.
     */
    public interface SupportCollegeApi {
        @POST("index/College/supportCollege")
        rx.Observable<BaseResponse<SupportResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<SupportResponse>> supportCollege(Map<String, Object> postData) {
        return ApiClient.createService(SupportCollegeApi.class).post(postData);
    }

    /**
     * Posts to index/Collect rather than index/College, and shares CollectResponse with
     * ApplicationApi.collectApplication.
     */
    public interface CollectCollegeApi {
        @POST("index/Collect/collectCollege")
        rx.Observable<BaseResponse<CollectResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<CollectResponse>> collectCollege(Map<String, Object> postData) {
        return ApiClient.createService(CollectCollegeApi.class).post(postData);
    }


    /**
     * CommentBean is shared with ApplicationApi.discussApplication.
     */
    public interface DiscussCollegeApi {
        @POST("index/College/discussCollege")
        rx.Observable<BaseResponse<CommentBean>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<CommentBean>> discussCollege(Map<String, Object> postData) {
        return ApiClient.createService(DiscussCollegeApi.class).post(postData);
    }


    /**
     * findCollege, collegeZone, myCollegeList and showCollectCollege all return
     * CollegeListResponse, so it must hold every field those four replies carry.
     */
    public interface FindCollegeApi {
        @POST("index/College/findCollege")
        rx.Observable<BaseResponse<CollegeListResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<CollegeListResponse>> findCollege(Map<String, Object> postData) {
        return ApiClient.createService(FindCollegeApi.class).post(postData);
    }


    public interface AlterCollegeApi {
        @POST("index/College/alterCollege")
        rx.Observable<BaseResponse<ReleaseCollegeResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<ReleaseCollegeResponse>> alterCollege(Map<String, Object> postData) {
        return ApiClient.createService(AlterCollegeApi.class).post(postData);
    }


    public interface CollegeZoneApi {
        @POST("index/College/collegeZone")
        rx.Observable<BaseResponse<CollegeListResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<CollegeListResponse>> collegeZone(@Body Map<String, Object> postData) {
        return ApiClient.createService(CollegeZoneApi.class).post(postData);
    }


    public interface MyCollegeListApi {
        @POST("index/College/myCollegeList")
        rx.Observable<BaseResponse<CollegeListResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<CollegeListResponse>> myCollegeList(Map<String, Object> postData) {
        return ApiClient.createService(MyCollegeListApi.class).post(postData);
    }


    /**
     * Sits under index/Collect like collectCollege, but returns the shared list model.
     */
    public interface ShowCollectCollegeApi {
        @POST("index/Collect/showCollectCollege")
        rx.Observable<BaseResponse<CollegeListResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<CollegeListResponse>> showCollectCollege(Map<String, Object> postData) {
        return ApiClient.createService(ShowCollectCollegeApi.class).post(postData);
    }
}
