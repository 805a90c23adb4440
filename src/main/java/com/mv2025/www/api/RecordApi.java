/*
 * Sends a caller-built map to the recordTool endpoint through an ApiClient-made Retrofit service
 * and hands back the reply as an Observable.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 记录相关API
 */
public class RecordApi {
    /**
     * 记录接口
     */
    public static rx.Observable<BaseResponse<Object>> fetchRecordTool(Map<String, Object> requestBodyMap){
        // The payload is typed only as Object, so callers get whatever structure the converter
        // builds for data and must inspect it themselves.
        return ApiClient.createService(RecordToolService.class).postRecordTool(requestBodyMap);
    }

    private interface RecordToolService {
        @POST("index/Record/recordTool")
        rx.Observable<BaseResponse<Object>> postRecordTool(@Body Map<String, Object> requestBodyMap);
    }
}
