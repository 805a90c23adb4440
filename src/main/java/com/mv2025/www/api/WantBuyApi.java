/*
 * Wraps the session endpoints under index/Session as static calls, each posting its parameter map
 * as the body through a private nested Retrofit interface obtained from ApiClient. Four loaders
 * decode into their own response types: the launched list, the joined list, the user's session
 * list and one session's chat records. alterSession returns a raw BaseResponse. Each Observable is
 * returned as Retrofit builds it, so the request goes out only when the caller subscribes.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.WantBuyJoinListResponse;
import com.mv2025.www.model.WantBuyLaunchListResponse;
import com.mv2025.www.model.WantBuyListNewResponse;
import com.mv2025.www.model.WantBuySessionResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 买什么页面相关接口
 */
public class WantBuyApi {

    public static Observable<BaseResponse<WantBuyLaunchListResponse>> loadLaunchList(Map<String, Object> params) {
        return ApiClient.createService(SessionLaunchListService.class).request(params);
    }

    public static Observable<BaseResponse<WantBuyJoinListResponse>> loadJoinList(Map<String, Object> params) {
        return ApiClient.createService(SessionJoinListService.class).request(params);
    }

    /**
     * loadNewList posts to mySessionList and decodes into WantBuyListNewResponse.
     */
    public static Observable<BaseResponse<WantBuyListNewResponse>> loadNewList(Map<String, Object> params) {
        return ApiClient.createService(MySessionListService.class).request(params);
    }

    /**
     * Chat records come back as WantBuySessionResponse. The session that is read depends entirely
     * on the keys the caller puts in the map.
     */
    public static Observable<BaseResponse<WantBuySessionResponse>> loadSessionChatRecords(Map<String, Object> params) {
        return ApiClient.createService(SessionChatRecordService.class).request(params);
    }

    /**
     * Only a raw BaseResponse is returned, so the altered session is not sent back in typed form.
     */
    public static Observable<BaseResponse> alterSession(Map<String, Object> params) {
        return ApiClient.createService(SessionAlterService.class).request(params);
    }

    private interface SessionLaunchListService {
        @POST("index/Session/sessionLaunchTotalList")
        Observable<BaseResponse<WantBuyLaunchListResponse>> request(@Body Map<String, Object> params);
    }

    private interface SessionJoinListService {
        @POST("index/Session/sessionJoinTotalList")
        Observable<BaseResponse<WantBuyJoinListResponse>> request(@Body Map<String, Object> params);
    }

    private interface MySessionListService {
        @POST("index/Session/mySessionList")
        Observable<BaseResponse<WantBuyListNewResponse>> request(@Body Map<String, Object> params);
    }

    private interface SessionChatRecordService {
        @POST("index/Session/sessionPeopleChatRecord")
        Observable<BaseResponse<WantBuySessionResponse>> request(@Body Map<String, Object> params);
    }

    private interface SessionAlterService {
        @POST("index/Session/alterSession")
        Observable<BaseResponse> request(@Body Map<String, Object> params);
    }
}
