/*
 * Defines the periodical calls as Retrofit services: the list, the detail, support, and reading
 * and posting discussion. Each public nested interface holds one POST under index/Periodical. The
 * matching static method builds that interface via ApiClient.createService on each call and
 * returns an RxJava Observable, which sends the request only when subscribed. Every call sends its
 * Map as the serialized request body and gets back a BaseResponse whose payload type differs per
 * endpoint.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CommentBean;
import com.mv2025.www.model.PeriodicalCommentListResponse;
import com.mv2025.www.model.PeriodicalDetailResponse;
import com.mv2025.www.model.PeriodicalListResponse;
import com.mv2025.www.model.SupportResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public class PeriodicalApi {

    //期刊列表
    public interface PeriodicalList {
        @POST("index/Periodical/periodicalList")
        Observable<BaseResponse<PeriodicalListResponse>> periodicalList(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<PeriodicalListResponse>> periodicalList(Map<String, Object> param) {
        return ApiClient.createService(PeriodicalList.class).periodicalList(param);
    }

    /**
     * These interfaces are public, so other code can also pass them to ApiClient.createService
     * directly instead of going through the wrappers.
     */
    public interface PeriodicalDetail {
        @POST("index/Periodical/periodicalDetail")
        Observable<BaseResponse<PeriodicalDetailResponse>> periodicalDetail(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<PeriodicalDetailResponse>> periodicalDetail(Map<String, Object> param) {
        return ApiClient.createService(PeriodicalDetail.class).periodicalDetail(param);
    }

    public interface SupportPeriodical {
        /**
         * The payload here is a SupportResponse model rather than one of the list or detail
         * models.
         */
        @POST("index/Periodical/supportPeriodical")
        Observable<BaseResponse<SupportResponse>> supportPeriodical(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<SupportResponse>> supportPeriodical(Map<String, Object> param) {
        return ApiClient.createService(SupportPeriodical.class).supportPeriodical(param);
    }

    public interface PeriodicalDiscussList {
        @POST("index/Periodical/periodicalDiscussList")
        Observable<BaseResponse<PeriodicalCommentListResponse>> periodicalDiscussList(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<PeriodicalCommentListResponse>> periodicalDiscussList(Map<String, Object> param) {
        return ApiClient.createService(PeriodicalDiscussList.class).periodicalDiscussList(param);
    }

    public interface DiscussPeriodical {
        /**
         * The payload is a single CommentBean, whereas periodicalDiscussList reads a
         * PeriodicalCommentListResponse.
         */
        @POST("index/Periodical/discussPeriodical")
        Observable<BaseResponse<CommentBean>> discussPeriodical(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<CommentBean>> discussPeriodical(Map<String, Object> param) {
        return ApiClient.createService(DiscussPeriodical.class).discussPeriodical(param);
    }
}
