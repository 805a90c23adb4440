/*
 * Wraps four points and recharge endpoints, all under the Login controller, as static methods that
 * post a caller-built map through an ApiClient-made Retrofit service. Summary calls return
 * ScoreCostIncomeResponse and detail calls return ScoreSignResponse, so the points pair and the
 * recharge pair share the same two models. Nothing is held between calls.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ScoreCostIncomeResponse;
import com.mv2025.www.model.ScoreSignResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 积分相关API
 */
public class ScoreApi {

    /**
     * 我的积分情况
     */
    public static rx.Observable<BaseResponse<ScoreCostIncomeResponse>> fetchScoreSituation(Map<String, Object> requestBodyMap){
        // Points summary; it pairs with fetchScoreDetail, which returns the detail as
        // ScoreSignResponse.
        return ApiClient.createService(ScoreSituationService.class).postScoreSituation(requestBodyMap);
    }
    /**
     * Private, as are all four services here, so only the static wrappers reach these endpoints.
     */
    private interface ScoreSituationService {
        @POST("index/Login/scoreSituation")
        rx.Observable<BaseResponse<ScoreCostIncomeResponse>> postScoreSituation(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 我的积分情况详情
     */
    public static rx.Observable<BaseResponse<ScoreSignResponse>> fetchScoreDetail(Map<String, Object> requestBodyMap){
        return ApiClient.createService(ScoreDetailService.class).postScoreDetail(requestBodyMap);
    }
    private interface ScoreDetailService {
        @POST("index/Login/scoreDetail")
        rx.Observable<BaseResponse<ScoreSignResponse>> postScoreDetail(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 我的充值情况
     */
    public static rx.Observable<BaseResponse<ScoreCostIncomeResponse>> fetchRechargeScoreSituation(Map<String, Object> requestBodyMap){
        // The recharge summary reuses ScoreCostIncomeResponse, the same model as the points
        // summary, so both parse with one class.
        return ApiClient.createService(RechargeScoreSituationService.class).postRechargeScoreSituation(requestBodyMap);
    }
    private interface RechargeScoreSituationService {
        @POST("index/Login/rechargeScoreSituation")
        rx.Observable<BaseResponse<ScoreCostIncomeResponse>> postRechargeScoreSituation(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 我的充值情况详情
     */
    public static rx.Observable<BaseResponse<ScoreSignResponse>> fetchRechargeScoreDetail(Map<String, Object> requestBodyMap){
        // The recharge detail likewise reuses ScoreSignResponse from fetchScoreDetail.
        return ApiClient.createService(RechargeScoreDetailService.class).postRechargeScoreDetail(requestBodyMap);
    }
    private interface RechargeScoreDetailService {
        @POST("index/Login/rechargeScoreDetail")
        rx.Observable<BaseResponse<ScoreSignResponse>> postRechargeScoreDetail(@Body Map<String, Object> requestBodyMap);
    }
}
