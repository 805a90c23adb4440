/*
 * Groups brand and module calls as static wrappers, each taking a parameter map and returning the
 * Observable produced by a private nested Retrofit interface obtained from ApiClient. The paths
 * span several server groups: index/Brand, index/Module, index/Certification, lowercase
 * index/certification, index/Audit and index/Product. All but one call post the map as the body,
 * while the brand record upload sends multipart parts. Because the interfaces are private, other
 * classes reach these endpoints only through the wrappers.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandAuditResponse;
import com.mv2025.www.model.BrandCountResponse;
import com.mv2025.www.model.BrandMatchResponse;
import com.mv2025.www.model.BrandNewBean;
import com.mv2025.www.model.ModuleBrandResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import rx.Observable;

/**
 * Des 品牌相关接口
 */
public class BrandApi {

    /**
     * Selling, uncertified and audit-list brands all decode into BrandAuditResponse, while
     * unshelved brands and module colours use ModuleBrandResponse.
     */
    public static Observable<BaseResponse<BrandAuditResponse>> loadSellingBrands(Map<String, Object> params) {
        return ApiClient.createService(BrandSellingService.class).request(params);
    }

    public static Observable<BaseResponse<ModuleBrandResponse>> loadUnshelfBrands(Map<String, Object> params) {
        return ApiClient.createService(BrandUnshelfService.class).request(params);
    }

    public static Observable<BaseResponse<BrandAuditResponse>> loadUncertifiedBrands(Map<String, Object> params) {
        return ApiClient.createService(BrandUncertifiedService.class).request(params);
    }

    public static Observable<BaseResponse<BrandAuditResponse>> loadBrandAudits(Map<String, Object> params) {
        return ApiClient.createService(BrandAuditListService.class).request(params);
    }

    /**
     * cancelBrand, unshelfBrand and shelfBrand return a raw BaseResponse. unshelfBrand and
     * shelfBrand post to the opposite endpoints unshelf and onShelf.
     */
    public static Observable<BaseResponse> cancelBrand(Map<String, Object> params) {
        return ApiClient.createService(CancelBrandService.class).request(params);
    }

    public static Observable<BaseResponse> unshelfBrand(Map<String, Object> params) {
        return ApiClient.createService(UnshelfService.class).request(params);
    }

    public static Observable<BaseResponse> shelfBrand(Map<String, Object> params) {
        return ApiClient.createService(OnShelfService.class).request(params);
    }

    /**
     * This is the only multipart call here. Keys in the map become part names and values are okhttp3.RequestBody
     * instances, so plain objects cannot be passed.
     */
    public static Observable<BaseResponse> uploadBrandRecord(Map<String, okhttp3.RequestBody> params) {
        return ApiClient.createService(BrandRecordService.class).request(params);
    }

    /**
     * Posts under index/Module although it sits with the brand calls. The reply shares
     * ModuleBrandResponse with loadUnshelfBrands.
     */
    public static Observable<BaseResponse<ModuleBrandResponse>> loadModuleColors(Map<String, Object> params) {
        return ApiClient.createService(ModuleColorService.class).request(params);
    }

    /**
     * addModule also posts under index/Module and returns only a raw BaseResponse.
     */
    public static Observable<BaseResponse> addModule(Map<String, Object> params) {
        return ApiClient.createService(AddModuleService.class).request(params);
    }

    /**
     * The reply is a BrandCountResponse, so the answer arrives as a count model rather than a
     * boolean.
     */
    public static Observable<BaseResponse<BrandCountResponse>> checkHaveBrand(Map<String, Object> params) {
        return ApiClient.createService(HaveBrandService.class).request(params);
    }

    /**
     * Reads from index/Certification with a capital C, while the upload in BrandRecordService uses
     * lowercase index/certification. Retrofit sends each path exactly as written.
     */
    public static Observable<BaseResponse<BrandNewBean>> loadBrandCertification(Map<String, Object> params) {
        return ApiClient.createService(BrandCertificationService.class).request(params);
    }

    /**
     * Posts to index/Audit/auditBrandParameter, an audit-group path reached from this class rather
     * than from AuditApi.
     */
    public static Observable<BaseResponse> auditBrandParameter(Map<String, Object> params) {
        return ApiClient.createService(AuditBrandParameterService.class).request(params);
    }

    /**
     * Posts under index/Product, and the matches come back as BrandMatchResponse.
     */
    public static Observable<BaseResponse<BrandMatchResponse>> queryBrand(Map<String, Object> params) {
        return ApiClient.createService(QueryBrandService.class).request(params);
    }

    /**
     * Private interfaces can still be passed to ApiClient.createService as class literals from
     * inside this class, which is how every wrapper above reaches them.
     */
    private interface BrandSellingService {
        @POST("index/Brand/brandSelling")
        Observable<BaseResponse<BrandAuditResponse>> request(@Body Map<String, Object> params);
    }

    private interface BrandUnshelfService {
        @POST("index/Brand/brandUnshelf")
        Observable<BaseResponse<ModuleBrandResponse>> request(@Body Map<String, Object> params);
    }

    private interface BrandUncertifiedService {
        @POST("index/Brand/brandUnCertificated")
        Observable<BaseResponse<BrandAuditResponse>> request(@Body Map<String, Object> params);
    }

    private interface BrandAuditListService {
        @POST("index/Brand/brandAuditList")
        Observable<BaseResponse<BrandAuditResponse>> request(@Body Map<String, Object> params);
    }

    private interface CancelBrandService {
        @POST("index/Brand/cancelBrand")
        Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    private interface UnshelfService {
        @POST("index/Brand/unshelf")
        Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    private interface OnShelfService {
        @POST("index/Brand/onShelf")
        Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    private interface BrandRecordService {
        @Multipart
        @POST("index/certification/brandRecord")
        Observable<BaseResponse> request(@PartMap Map<String, okhttp3.RequestBody> params);
    }

    private interface ModuleColorService {
        @POST("index/Module/moduleColor")
        Observable<BaseResponse<ModuleBrandResponse>> request(@Body Map<String, Object> params);
    }

    private interface AddModuleService {
        @POST("index/Module/addModule")
        Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    private interface HaveBrandService {
        @POST("index/Brand/haveBrand")
        Observable<BaseResponse<BrandCountResponse>> request(@Body Map<String, Object> params);
    }

    private interface BrandCertificationService {
        @POST("index/Certification/brandCertificationMessage")
        Observable<BaseResponse<BrandNewBean>> request(@Body Map<String, Object> params);
    }

    private interface AuditBrandParameterService {
        @POST("index/Audit/auditBrandParameter")
        Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    private interface QueryBrandService {
        @POST("index/Product/queryBrand")
        Observable<BaseResponse<BrandMatchResponse>> request(@Body Map<String, Object> params);
    }
}
