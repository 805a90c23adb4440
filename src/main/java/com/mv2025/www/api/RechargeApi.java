/*
 * Wraps the recharge calls as Retrofit services. Each private interface is built through
 * ApiClient.createService by its static method, which returns an RxJava Observable. getMoneyList
 * posts with no body and reads a RechargeScoreListResponse.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.PayResponse;
import com.mv2025.www.model.RechargeScoreListResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 充值模块对应的接口
 */

public class RechargeApi {

    private interface MoneyList {
        @POST("index/UserInfo/moneyList")
        Observable<BaseResponse<RechargeScoreListResponse>> getMoneyList();
    }

    public static Observable<BaseResponse<RechargeScoreListResponse>> getMoneyList() {
        return ApiClient.createService(MoneyList.class).getMoneyList();
    }

    private interface RechargeSubmit {
        /**
         * recharge and submitRecharge post to the same index/Recharge/Recharge path with a Map
         * body, and both read a PayResponse, so the two wrappers send identical requests.
         */
        @POST("index/Recharge/Recharge")
        Observable<BaseResponse<PayResponse>> recharge(@Body Map<String, Object> params);
    }

    public static Observable<BaseResponse<PayResponse>> recharge(Map<String, Object> params) {
        return ApiClient.createService(RechargeSubmit.class).recharge(params);
    }

    private interface RechargeRequest {
        @POST("index/Recharge/Recharge")
        Observable<BaseResponse<PayResponse>> submitRecharge(@Body Map<String, Object> params);
    }

    public static Observable<BaseResponse<PayResponse>> submitRecharge(Map<String, Object> params) {
        return ApiClient.createService(RechargeRequest.class).submitRecharge(params);
    }
}
