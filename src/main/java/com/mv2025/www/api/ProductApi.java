/*
 * Groups the product endpoints as Retrofit services. They cover browsing modules, filters, details
 * and recommendations, collecting products and sending product feedback. The merchant side covers
 * listing, shelving, auditing, agent brands and parameters. Each nested interface declares one
 * POST, and the static method of the same name builds it through ApiClient.createService and
 * returns an RxJava Observable, so a request goes out only when subscribed. Most interfaces are
 * private and reachable only through these wrappers; CollectProduct and CancelProduct are public.
 * Calls send a Map as the request body, except collectModuleList and moduleList, which send none,
 * and productFeedback, which sends a multipart form.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.AuthorizedModuleBrandListResponse;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BrandListResponse;
import com.mv2025.www.model.CollectionResponse;
import com.mv2025.www.model.CompanyProductFilterResponse;
import com.mv2025.www.model.FilterResponse;
import com.mv2025.www.model.ModuleAllResponse;
import com.mv2025.www.model.ModuleBrandProductResponse;
import com.mv2025.www.model.ModuleListResponse;
import com.mv2025.www.model.ProductDetailResponse;
import com.mv2025.www.model.ProductListResponse;
import com.mv2025.www.model.ProductParamListResponse;
import com.mv2025.www.model.ProductSearchResponse;
import com.mv2025.www.model.RecommendProductResponse;
import com.mv2025.www.model.SellingProductsResponse;
import com.mv2025.www.model.UnauthorizedModuleBrandListResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import rx.Observable;

/**
 * 与产品相关的接口
 */

public class ProductApi {
    //收藏模块列表
    private interface CollectModuleList {
        /**
         * Declared without parameters, so the POST is sent with no request body at all.
         */
        @POST("index/Collect/collectModuleList")
        Observable<BaseResponse<ModuleListResponse>> collectModuleList();
    }

    /**
     * Each call asks ApiClient.createService for the service again; this class caches nothing.
     */
    public static Observable<BaseResponse<ModuleListResponse>> collectModuleList() {
        return ApiClient.createService(CollectModuleList.class).collectModuleList();
    }

    private interface FilterList {
        /**
         * The filter map is sent as the body, and the payload shares the ProductListResponse model
         * with DocumentApi.documentRelatedProduct.
         */
        @POST("index/Module/filterList")
        Observable<BaseResponse<ProductListResponse>> filterList(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<ProductListResponse>> filterList(Map<String, Object> param) {
        return ApiClient.createService(FilterList.class).filterList(param);
    }

    private interface ModuleList {
        /**
         * The path uses the lower-case index/find prefix; like collectModuleList, this call sends
         * no body and reads a ModuleListResponse.
         */
        @POST("index/find/moduleList")
        Observable<BaseResponse<ModuleListResponse>> moduleList();
    }

    public static Observable<BaseResponse<ModuleListResponse>> moduleList() {
        return ApiClient.createService(ModuleList.class).moduleList();
    }

    private interface ParameterList {
        /**
         * Reads a FilterResponse, a different model from the ProductListResponse that filterList
         * returns, so the two are separate requests.
         */
        @POST("index/Module/parameterList")
        Observable<BaseResponse<FilterResponse>> parameterList(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<FilterResponse>> parameterList(Map<String, Object> param) {
        return ApiClient.createService(ParameterList.class).parameterList(param);
    }

    private interface ProductDetail {
        /**
         * The Retrofit method is named productDetail although the path ends in Details/detail; the
         * wrapper keeps the productDetail name.
         */
        @POST("index/Details/detail")
        Observable<BaseResponse<ProductDetailResponse>> productDetail(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<ProductDetailResponse>> productDetail(Map<String, Object> param) {
        return ApiClient.createService(ProductDetail.class).productDetail(param);
    }

    /**
     * The interface is named Home, but its method and wrapper are recommendHome; it shares the
     * RecommendProductResponse payload with recommendProductList.
     */
    private interface Home {
        @POST("index/Recommend/home")
        Observable<BaseResponse<RecommendProductResponse>> recommendHome(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<RecommendProductResponse>> recommendHome(Map<String, Object> param) {
        return ApiClient.createService(Home.class).recommendHome(param);
    }

    private interface RecommendProductList {
        /**
         * The RecommendProductList path segment is capitalized as written; Retrofit sends the
         * relative URL exactly as given, so its case must match the server route.
         */
        @POST("index/Recommend/RecommendProductList")
        Observable<BaseResponse<RecommendProductResponse>> recommendProductList(@Body Map<String, Object> filter);
    }

    public static Observable<BaseResponse<RecommendProductResponse>> recommendProductList(Map<String, Object> filter) {
        return ApiClient.createService(RecommendProductList.class).recommendProductList(filter);
    }

    private interface ProductFeedback {
        @Multipart
        @POST("index/feedback/productFeedback")
        Observable<BaseResponse> productFeedback(@PartMap Map<String, RequestBody> filter);
    }

    public static Observable<BaseResponse> productFeedback(Map<String, RequestBody> filter) {
        return ApiClient.createService(ProductFeedback.class).productFeedback(filter);
    }

    public interface CollectProduct {
        /**
         * Public, unlike most interfaces here, so it can also be built directly with
         * ApiClient.createService; the reply is a raw BaseResponse with no typed payload.
         */
        @POST("index/Collect/collectProduct")
        Observable<BaseResponse> collectProduct(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse> collectProduct(Map<String, Object> param) {
        return ApiClient.createService(CollectProduct.class).collectProduct(param);
    }

    public interface CancelProduct {
        /**
         * A sibling path to collectProduct under index/Collect, and it is also answered with a raw
         * BaseResponse.
         */
        @POST("index/Collect/cancelProduct")
        Observable<BaseResponse> cancelProduct(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse> cancelProduct(Map<String, Object> param) {
        return ApiClient.createService(CancelProduct.class).cancelProduct(param);
    }

    private interface ShowCollectProduct {
        /**
         * Reads the collected products into a CollectionResponse model, not the
         * ProductListResponse used by filterList.
         */
        @POST("index/Collect/showCollectProduct")
        Observable<BaseResponse<CollectionResponse>> showCollectProduct(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<CollectionResponse>> showCollectProduct(Map<String, Object> param) {
        return ApiClient.createService(ShowCollectProduct.class).showCollectProduct(param);
    }

    private interface BrandList {
        /**
         * Posted under index/Product; the payload is read into BrandListResponse.
         */
        @POST("index/Product/brandList")
        Observable<BaseResponse<BrandListResponse>> brandList(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<BrandListResponse>> brandList(Map<String, Object> param) {
        return ApiClient.createService(BrandList.class).brandList(param);
    }

    //商家产品管理已上架
    private interface ProductListSelling {
        /**
         * Shares CompanyProductFilterResponse with productListUnshelf, while productListAudit uses
         * ModuleBrandProductResponse instead.
         */
        @POST("index/Management/productListSelling")
        Observable<BaseResponse<CompanyProductFilterResponse>> productListSelling(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<CompanyProductFilterResponse>> productListSelling(Map<String, Object> param) {
        return ApiClient.createService(ProductListSelling.class).productListSelling(param);
    }

    private interface ShowSellProduct {
        /**
         * showSellProduct, showUnshelfProduct and showAuditProduct all read a
         * SellingProductsResponse and differ only in their path.
         */
        @POST("index/Management/showSellProduct")
        Observable<BaseResponse<SellingProductsResponse>> showSellProduct(@Body Map<String, Object> param);
    }

    //商家产品已上架
    public static Observable<BaseResponse<SellingProductsResponse>> showSellProduct(Map<String, Object> param) {
        return ApiClient.createService(ShowSellProduct.class).showSellProduct(param);
    }

    private interface Unshelf {
        /**
         * Answered with a raw BaseResponse; onshelf below mirrors this call with its own path and
         * the same body type.
         */
        @POST("index/Management/unshelf")
        Observable<BaseResponse> unshelf(@Body Map<String, Object> param);
    }

    //商家上架/下架
    public static Observable<BaseResponse> unshelf(Map<String, Object> param) {
        return ApiClient.createService(Unshelf.class).unshelf(param);
    }

    private interface Onshelf {
        /**
         * Mirrors unshelf under index/Management/onshelf, with a Map body and a raw BaseResponse
         * reply.
         */
        @POST("index/Management/onshelf")
        Observable<BaseResponse> onshelf(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse> onshelf(Map<String, Object> param) {
        return ApiClient.createService(Onshelf.class).onshelf(param);
    }


    private interface ProductListUnshelf {
        @POST("index/Management/productListUnshelf")
        Observable<BaseResponse<CompanyProductFilterResponse>> productListUnshelf(@Body Map<String, Object> param);
    }

    //商家产品已下架
    public static Observable<BaseResponse<CompanyProductFilterResponse>> productListUnshelf(Map<String, Object> param) {
        return ApiClient.createService(ProductListUnshelf.class).productListUnshelf(param);
    }

    private interface ShowUnshelfProduct {
        @POST("index/Management/showUnshelfProduct")
        Observable<BaseResponse<SellingProductsResponse>> showUnshelfProduct(@Body Map<String, Object> param);
    }

    //商家已下架产品列表
    public static Observable<BaseResponse<SellingProductsResponse>> showUnshelfProduct(Map<String, Object> param) {
        return ApiClient.createService(ShowUnshelfProduct.class).showUnshelfProduct(param);
    }

    private interface ProductListAudit {
        /**
         * Its payload model, ModuleBrandProductResponse, differs from the one used by the selling
         * and unshelved product lists.
         */
        @POST("index/Management/productListAudit")
        Observable<BaseResponse<ModuleBrandProductResponse>> productListAudit(@Body Map<String, Object> param);
    }

    //商家产品审核中
    public static Observable<BaseResponse<ModuleBrandProductResponse>> productListAudit(Map<String, Object> param) {
        return ApiClient.createService(ProductListAudit.class).productListAudit(param);
    }

    private interface ShowAuditProduct {
        @POST("index/Management/showAuditProduct")
        Observable<BaseResponse<SellingProductsResponse>> showAuditProduct(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<SellingProductsResponse>> showAuditProduct(Map<String, Object> param) {
        return ApiClient.createService(ShowAuditProduct.class).showAuditProduct(param);
    }

    private interface AgentModule {
        /**
         * The interface is AgentModule, the wrapper is agentModuleList and the path is
         * selectAgentModule; the payload is a ModuleAllResponse.
         */
        @POST("index/Product/selectAgentModule")
        Observable<BaseResponse<ModuleAllResponse>> agentModuleList(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<ModuleAllResponse>> agentModuleList(Map<String, Object> param) {
        return ApiClient.createService(AgentModule.class).agentModuleList(param);
    }

    private interface AgentBrand {
        /**
         * selectAgentBrand and selectUnagentBrand post a Map body to sibling paths but read into
         * separate models, AuthorizedModuleBrandListResponse and
         * UnauthorizedModuleBrandListResponse.
         */
        @POST("index/Product/selectAgentBrand")
        Observable<BaseResponse<AuthorizedModuleBrandListResponse>> selectAgentBrand(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<AuthorizedModuleBrandListResponse>> selectAgentBrand(Map<String, Object> param) {
        return ApiClient.createService(AgentBrand.class).selectAgentBrand(param);
    }

    private interface UnagentBrand {
        @POST("index/Product/selectUnagentBrand")
        Observable<BaseResponse<UnauthorizedModuleBrandListResponse>> selectUnagentBrand(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<UnauthorizedModuleBrandListResponse>> selectUnagentBrand(Map<String, Object> param) {
        return ApiClient.createService(UnagentBrand.class).selectUnagentBrand(param);
    }

    private interface ProductParameters {
        /**
         * productParameters, auditingProductMessage and feedbackProductParameters all read a
         * ProductParamListResponse, each from a different path.
         */
        @POST("index/Product/productParameters")
        Observable<BaseResponse<ProductParamListResponse>> productParameters(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<ProductParamListResponse>> productParameters(Map<String, Object> param) {
        return ApiClient.createService(ProductParameters.class).productParameters(param);
    }

    //产品 审核中或被驳回查看的
    private interface AuditingProductMessage {
        /**
         * Posted under index/Product, unlike feedbackProductParameters, which posts to
         * index/feedback.
         */
        @POST("index/Product/auditingProductMessage")
        Observable<BaseResponse<ProductParamListResponse>> auditingProductMessage(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<ProductParamListResponse>> auditingProductMessage(Map<String, Object> param) {
        return ApiClient.createService(AuditingProductMessage.class).auditingProductMessage(param);
    }

    //搜索产品管理产品列表
    private interface SearchProduct {
        /**
         * Search is posted under index/Management and returns its own ProductSearchResponse model.
         */
        @POST("index/Management/searchProduct")
        Observable<BaseResponse<ProductSearchResponse>> searchProduct(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<ProductSearchResponse>> searchProduct(Map<String, Object> param) {
        return ApiClient.createService(SearchProduct.class).searchProduct(param);
    }

    /**
     *查询被驳回的产品详细参数详情
     */
    private interface FeedbackProductParameters {
        @POST("index/feedback/feedbackProductParameters")
        Observable<BaseResponse<ProductParamListResponse>> feedbackProductParameters(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<ProductParamListResponse>> feedbackProductParameters(Map<String, Object> param) {
        // Like every wrapper here, it only forwards the map; network and HTTP failures arrive
        // through the Observable's onError, not as exceptions thrown from this method.
        return ApiClient.createService(FeedbackProductParameters.class).feedbackProductParameters(param);
    }
}
