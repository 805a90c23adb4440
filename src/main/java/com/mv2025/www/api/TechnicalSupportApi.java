/*
 * Wraps the engineer ranking and search endpoints as static methods that post a caller-built map
 * through an ApiClient-made Retrofit service and return an Observable of the typed reply.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.TechnicalSupportRankListResponse;
import com.mv2025.www.model.TechnicalSupportSearchResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 找工程师相关API
 */
public class TechnicalSupportApi {

    /**
     * 工程师排行列表
     */
    public static rx.Observable<BaseResponse<TechnicalSupportRankListResponse>> fetchEngineerRanking(Map<String, Object> requestBodyMap){
        return ApiClient.createService(EngineerRankingService.class).postEngineerRanking(requestBodyMap);
    }
    public interface EngineerRankingService {
        /**
         * The controller segment is lowercase engineer, unlike the capitalised segments in the
         * other API classes, and the server sees this string exactly as written.
         */
        @POST("index/engineer/engineerRanking")
        rx.Observable<BaseResponse<TechnicalSupportRankListResponse>> postEngineerRanking(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 搜索工程师
     */
    public static rx.Observable<BaseResponse<TechnicalSupportSearchResponse>> fetchSearchEngineer(Map<String, Object> requestBodyMap){
        // Search criteria travel only in the map; results arrive as
        // TechnicalSupportSearchResponse.
        return ApiClient.createService(SearchEngineerService.class).postSearchEngineer(requestBodyMap);
    }
    public interface SearchEngineerService {
        @POST("index/engineer/searchEngineer")
        rx.Observable<BaseResponse<TechnicalSupportSearchResponse>> postSearchEngineer(@Body Map<String, Object> requestBodyMap);
    }
}
