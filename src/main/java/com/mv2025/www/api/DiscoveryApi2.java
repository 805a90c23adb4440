/*
 * Exposes one static wrapper that posts a caller-built map to the moreFindList endpoint through an
 * ApiClient-made Retrofit service and returns the reply as an Observable of
 * DiscoverySearchResponse.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.DiscoverySearchResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 大家找补充相关API
 */
public class DiscoveryApi2 {

    /**
     * 大家找加载更多
     */
    public static rx.Observable<BaseResponse<DiscoverySearchResponse>> fetchMoreFindList(Map<String, Object> requestBodyMap){
        // Whatever keys the endpoint needs must already be in the map; the wrapper forwards it
        // unchanged.
        return ApiClient.createService(MoreFindListService.class).postMoreFindList(requestBodyMap);
    }
    public interface MoreFindListService {
        @POST("index/Find/moreFindList")
        rx.Observable<BaseResponse<DiscoverySearchResponse>> postMoreFindList(@Body Map<String, Object> requestBodyMap);
    }
}
