/*
 * Exposes the audit endpoints as static wrappers around nested Retrofit interfaces, each posting
 * its parameter map as the body to a path under index/Audit. Three show loaders and three record
 * loaders fetch product, feedback and brand lists, sharing the same three response types in pairs.
 * The action calls return a raw BaseResponse with no typed payload. Each wrapper calls
 * ApiClient.createService on every invocation and returns the Observable unchanged, so subscribing
 * is left to the caller.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.AuditBrandListResponse;
import com.mv2025.www.model.AuditCorrectionListResponse;
import com.mv2025.www.model.AuditProductListResponse;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Des 审核相关接口
 */
public class AuditApi {

    /**
     * The product list decodes into AuditProductListResponse, the same type loadRecordProducts
     * uses, so one list model serves both.
     */
    public static Observable<BaseResponse<AuditProductListResponse>> loadProducts(Map<String, Object> params) {
        return ApiClient.createService(ShowProductListService.class).request(params);
    }

    public static Observable<BaseResponse<AuditCorrectionListResponse>> loadProductFeedbacks(Map<String, Object> params) {
        return ApiClient.createService(ShowProductFeedbackListService.class).request(params);
    }

    public static Observable<BaseResponse<AuditBrandListResponse>> loadBrands(Map<String, Object> params) {
        return ApiClient.createService(ShowBrandListService.class).request(params);
    }

    /**
     * auditProduct and auditProductAlt reach the same path, index/Audit/auditProduct, through two
     * interfaces with identical declarations. For the same map they send the same request.
     */
    public static Observable<BaseResponse> auditProduct(Map<String, Object> params) {
        return ApiClient.createService(AuditProductRetryService.class).request(params);
    }

    public static Observable<BaseResponse> auditProductAlt(Map<String, Object> params) {
        return ApiClient.createService(AuditProductService.class).request(params);
    }

    /**
     * The feedback pair works the same way: both wrappers post to
     * index/Audit/auditProductFeedback.
     */
    public static Observable<BaseResponse> auditProductFeedback(Map<String, Object> params) {
        return ApiClient.createService(AuditProductFeedbackRetryService.class).request(params);
    }

    public static Observable<BaseResponse> auditProductFeedbackAlt(Map<String, Object> params) {
        return ApiClient.createService(AuditProductFeedbackService.class).request(params);
    }

    public static Observable<BaseResponse> auditModule(Map<String, Object> params) {
        return ApiClient.createService(AuditModuleService.class).request(params);
    }

    public static Observable<BaseResponse> auditBrand(Map<String, Object> params) {
        return ApiClient.createService(AuditBrandService.class).request(params);
    }

    public static Observable<BaseResponse<AuditBrandListResponse>> loadRecordBrands(Map<String, Object> params) {
        return ApiClient.createService(RecordBrandListService.class).request(params);
    }

    public static Observable<BaseResponse<AuditProductListResponse>> loadRecordProducts(Map<String, Object> params) {
        return ApiClient.createService(RecordProductListService.class).request(params);
    }

    public static Observable<BaseResponse<AuditCorrectionListResponse>> loadRecordFeedbacks(Map<String, Object> params) {
        return ApiClient.createService(RecordFeedbackListService.class).request(params);
    }

    /**
     * Posts to brandAlterConfirm. Only a raw BaseResponse comes back, so the outcome has to be
     * read from its common fields.
     */
    public static Observable<BaseResponse> confirmBrandAlter(Map<String, Object> params) {
        return ApiClient.createService(BrandAlterConfirmService.class).request(params);
    }


    /**
     * These interfaces are public, so other code can also obtain them through ApiClient directly
     * instead of going through the static wrappers.
     */
    public interface ShowProductListService {
        @POST("index/Audit/showProductList")
        Observable<BaseResponse<AuditProductListResponse>> request(@Body Map<String, Object> params);
    }

    public interface ShowProductFeedbackListService {
        @POST("index/Audit/showProductFeedbackList")
        Observable<BaseResponse<AuditCorrectionListResponse>> request(@Body Map<String, Object> params);
    }

    public interface ShowBrandListService {
        @POST("index/Audit/showBrandList")
        Observable<BaseResponse<AuditBrandListResponse>> request(@Body Map<String, Object> params);
    }

    /**
     * Declared separately from AuditProductService although the path, body and return type match.
     * Both declarations must be kept in step if the endpoint changes.
     */
    public interface AuditProductRetryService {
        @POST("index/Audit/auditProduct")
        Observable<BaseResponse> request(@Body Map<String, Object> params);
    }


    public interface AuditProductService {
        @POST("index/Audit/auditProduct")
        Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    public interface AuditProductFeedbackRetryService {
        @POST("index/Audit/auditProductFeedback")
        Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    public interface AuditProductFeedbackService {
        @POST("index/Audit/auditProductFeedback")
        Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    public interface AuditModuleService {
        @POST("index/Audit/auditModule")
        Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    public interface AuditBrandService {
        @POST("index/Audit/auditBrand")
        Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    /**
     * The record lists reuse the show-list response types, so a change to AuditBrandListResponse
     * affects both loadBrands and loadRecordBrands.
     */
    public interface RecordBrandListService {
        @POST("index/Audit/recordBrandList")
        Observable<BaseResponse<AuditBrandListResponse>> request(@Body Map<String, Object> params);
    }

    public interface RecordProductListService {
        @POST("index/Audit/recordProductList")
        Observable<BaseResponse<AuditProductListResponse>> request(@Body Map<String, Object> params);
    }

    public interface RecordFeedbackListService {
        @POST("index/Audit/recordProductFeedbackList")
        Observable<BaseResponse<AuditCorrectionListResponse>> request(@Body Map<String, Object> params);
    }

    public interface BrandAlterConfirmService {
        @POST("index/Audit/brandAlterConfirm")
        Observable<BaseResponse> request(@Body Map<String, Object> params);
    }
}
