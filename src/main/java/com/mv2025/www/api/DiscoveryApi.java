/*
 * Exposes discovery-related server calls: top engineer ranking, question submission to salesmen or
 * experts, per-module question lists, searches and hot search terms. Each static method obtains a
 * proxy for its nested interface from ApiClient.createService and forwards the parameter map as
 * the POST body. It returns an rx.Observable of a typed BaseResponse. The methods are independent
 * of one another, and nothing is cached or shared here.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CommitConsultResponse;
import com.mv2025.www.model.CommitWantBuyResponse;
import com.mv2025.www.model.ConsultListResponse;
import com.mv2025.www.model.DiscoverySearchResponse;
import com.mv2025.www.model.ExpertsListResponse;
import com.mv2025.www.model.TopicHotSearchListResponse;
import com.mv2025.www.model.WantBuyListResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class DiscoveryApi {

    public static rx.Observable<BaseResponse<ExpertsListResponse>> engineerTop10(Map<String, Object> params) {
        return ApiClient.createService(EngineerTop10Api.class).request(params);
    }

    /**
     * Posts to index/Question/salesmanQuestion with the same response model as
     * MainApi.commitSalesmanQuestion, and commitExpertsQuestion below mirrors MainApi in the same
     * way. A change to either endpoint's contract must therefore be made in both classes.
     */
    public static rx.Observable<BaseResponse<CommitWantBuyResponse>> commitSalesmanQuestion(Map<String, Object> params) {
        return ApiClient.createService(SalesmanQuestionApi.class).request(params);
    }

    public static rx.Observable<BaseResponse<CommitConsultResponse>> commitExpertsQuestion(Map<String, Object> params) {
        return ApiClient.createService(ExpertsQuestionApi.class).request(params);
    }

    /**
     * The two module list calls read different Find endpoints and decode into different models:
     * WantBuyListResponse for salesman questions and ConsultListResponse for expert questions.
     */
    public static rx.Observable<BaseResponse<WantBuyListResponse>> moduleSalesmanQuestionList(Map<String, Object> params) {
        return ApiClient.createService(ModuleSalesmanQuestionListApi.class).request(params);
    }

    public static rx.Observable<BaseResponse<ConsultListResponse>> moduleExpertsQuestionList(Map<String, Object> params) {
        return ApiClient.createService(ModuleExpertsQuestionListApi.class).request(params);
    }

    /**
     * Both search methods decode into DiscoverySearchResponse, so that model has to hold the
     * fields returned by searchProductQuestion and by searchMyFind alike.
     */
    public static rx.Observable<BaseResponse<DiscoverySearchResponse>> searchProductQuestion(Map<String, Object> params) {
        return ApiClient.createService(SearchProductQuestionApi.class).request(params);
    }

    public static rx.Observable<BaseResponse<DiscoverySearchResponse>> searchMyFind(Map<String, Object> params) {
        return ApiClient.createService(SearchMyFindApi.class).request(params);
    }

    public static rx.Observable<BaseResponse<TopicHotSearchListResponse>> searchHot(Map<String, Object> params) {
        return ApiClient.createService(SearchHotApi.class).request(params);
    }


    /**
     * These interfaces are public, so other code can also pass them to ApiClient.createService
     * directly instead of going through the static wrappers.
     */
    public interface EngineerTop10Api {

        @POST("index/Engineer/engineerTop10")
        rx.Observable<BaseResponse<ExpertsListResponse>> request(@Body Map<String, Object> params);
    }

    public interface SalesmanQuestionApi {

        @POST("index/Question/salesmanQuestion")
        rx.Observable<BaseResponse<CommitWantBuyResponse>> request(@Body Map<String, Object> params);
    }

    public interface ExpertsQuestionApi {

        @POST("index/Question/expertsQuestion")
        rx.Observable<BaseResponse<CommitConsultResponse>> request(@Body Map<String, Object> params);
    }

    public interface ModuleSalesmanQuestionListApi {

        @POST("index/Find/moduleSalesmanQuestionList")
        rx.Observable<BaseResponse<WantBuyListResponse>> request(@Body Map<String, Object> params);
    }

    public interface ModuleExpertsQuestionListApi {

        @POST("index/Find/moduleExpertsQuestionList")
        rx.Observable<BaseResponse<ConsultListResponse>> request(@Body Map<String, Object> params);
    }

    public interface SearchProductQuestionApi {

        @POST("index/Find/searchProductQuestion")
        rx.Observable<BaseResponse<DiscoverySearchResponse>> request(@Body Map<String, Object> params);
    }

    public interface SearchMyFindApi {

        @POST("index/Find/searchMyFind")
        rx.Observable<BaseResponse<DiscoverySearchResponse>> request(@Body Map<String, Object> params);
    }

    public interface SearchHotApi {

        @POST("index/Search/searchHot")
        rx.Observable<BaseResponse<TopicHotSearchListResponse>> request(@Body Map<String, Object> params);
    }
}
