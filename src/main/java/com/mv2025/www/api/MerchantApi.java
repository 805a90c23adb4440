/*
 * Sends merchant, staff, certification and product requests to the server, each static method
 * issuing one POST through ApiClient and returning an RxJava 1 Observable of a BaseResponse. Every
 * method is a one-line pairing with a nested Retrofit interface whose annotation holds the
 * relative path, so moving an endpoint means editing only that annotation. Most calls post a
 * String-keyed map as the request body. uploadBrandRecord and addProduct instead send multipart
 * forms built from RequestBody parts. The class keeps no state and enforces no call order, so any
 * sequencing between calls is left to the caller.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.BusinessAuditInfoResponse;
import com.mv2025.www.model.CollectionResponse;
import com.mv2025.www.model.CompanyDetailResponse;
import com.mv2025.www.model.CompanyProductFilterResponse;
import com.mv2025.www.model.CompanyProductsResponse;
import com.mv2025.www.model.CompanySalesmanDetailResponse;
import com.mv2025.www.model.CompanySalesmanResponse;
import com.mv2025.www.model.CompanyTechnicalSupportDetailResponse;
import com.mv2025.www.model.CompanyTechnicalSupportResponse;
import com.mv2025.www.model.DeleteMemberResponse;
import com.mv2025.www.model.FuzzyQueryResponse;
import com.mv2025.www.model.MemberPartListSuperResponse;
import com.mv2025.www.model.MerchantCollectListResponse;
import com.mv2025.www.model.MerchantLabelListResponse;
import com.mv2025.www.model.MerchantListResponse;
import com.mv2025.www.model.MerchantMessageBean;
import com.mv2025.www.model.MerchantMessageListResponse;
import com.mv2025.www.model.ParamListResponse;
import com.mv2025.www.model.ProductParamBean;
import com.mv2025.www.model.SelectBrandsResponse;
import com.mv2025.www.model.StaffListResponse;
import com.mv2025.www.model.UserBean;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import rx.Observable;

/**
 * Holds only static methods and nested interfaces, so callers use it without creating an instance.
 */
public class MerchantApi {

    /**
     * 商家点赞
     */
    public static Observable<BaseResponse> thumbUpMerchant(Map<String, Object> body) {
        // Raw BaseResponse return: no payload type is declared, so callers can read only the
        // members BaseResponse itself declares.
        return ApiClient.createService(ThumbUpMerchantApi.class).requestThumbUpMerchant(body);
    }

    /**
     * Private nested interfaces like this one can only be reached through their static wrapper,
     * while the public ones below may also be handed to ApiClient.createService by other classes.
     */
    private interface ThumbUpMerchantApi {
        @POST("index/Merchant/thumbUP")
        Observable<BaseResponse> requestThumbUpMerchant(@Body Map<String, Object> body);
    }

    /**
     * 收藏商家
     */
    public static Observable<BaseResponse> collectMerchant(Map<String, Object> body) {
        // Collecting a merchant goes to the Collect controller, the same one
        // CameraSelectorApi.cancelProduct uses for products.
        return ApiClient.createService(CollectMerchantApi.class).requestCollectMerchant(body);
    }

    private interface CollectMerchantApi {
        @POST("index/Collect/collectMerchant")
        Observable<BaseResponse> requestCollectMerchant(@Body Map<String, Object> body);
    }

    /**
     * 展示收藏的商家
     */
    public static Observable<BaseResponse<MerchantCollectListResponse>> showCollectedMerchants(Map<String, Object> body) {
        // Any filter or paging values must travel inside the body map, because the interface
        // declares no query or path parameters.
        return ApiClient.createService(ShowCollectMerchantApi.class).requestShowCollectMerchant(body);
    }

    private interface ShowCollectMerchantApi {
        @POST("index/Collect/showCollectMerchant")
        Observable<BaseResponse<MerchantCollectListResponse>> requestShowCollectMerchant(@Body Map<String, Object> body);
    }



    /**
     * 搜索商家
     */
    public static Observable<BaseResponse<MerchantListResponse>> findMerchant(Map<String, Object> body) {
        // Search terms go in the body map; matches are parsed into MerchantListResponse.
        return ApiClient.createService(FindMerchantApi.class).requestFindMerchant(body);
    }

    private interface FindMerchantApi {
        @POST("index/Merchant/findMerchant")
        Observable<BaseResponse<MerchantListResponse>> requestFindMerchant(@Body Map<String, Object> body);
    }

    /**
     * 请求 moveMemberFind 接口，与 moveMemberFind() 为同一接口
     */
    public static Observable<BaseResponse> moveMemberFindCopy(Map<String, Object> body) {
        // Both interfaces carry the identical annotation, so a change to the path here must be
        // mirrored in MoveMemberFindApi to keep the two methods sending the same request.
        return ApiClient.createService(MoveMemberFindCopyApi.class).requestMoveMemberFindCopy(body);
    }

    public interface MoveMemberFindCopyApi {
        @POST("index/Merchant/moveMemberFind")
        Observable<BaseResponse> requestMoveMemberFindCopy(@Body Map<String, Object> body);
    }

    /**
     * 请求 moveMemberFind 接口
     */
    public static Observable<BaseResponse> moveMemberFind(Map<String, Object> body) {
        // Returns a raw BaseResponse, so whatever the endpoint finds is not exposed as a typed
        // model here.
        return ApiClient.createService(MoveMemberFindApi.class).requestMoveMemberFind(body);
    }

    public interface MoveMemberFindApi {
        @POST("index/Merchant/moveMemberFind")
        Observable<BaseResponse> requestMoveMemberFind(@Body Map<String, Object> body);
    }

    /**
     * 商家标签列表
     */
    public static Observable<BaseResponse<MerchantLabelListResponse>> listMerchantLabels(Map<String, Object> body) {
        // Labels come from the Merchant controller, parsed into MerchantLabelListResponse.
        return ApiClient.createService(MerchantLabelListApi.class).requestMerchantLabelList(body);
    }

    public interface MerchantLabelListApi {
        @POST("index/Merchant/merchantLabelList")
        Observable<BaseResponse<MerchantLabelListResponse>> requestMerchantLabelList(@Body Map<String, Object> body);
    }

    /**
     * 在店铺搜索商品
     */
    public static Observable<BaseResponse<CompanyProductsResponse>> searchMerchantProduct(Map<String, Object> body) {
        // The shop to search is identified only by what the caller puts in the body map; results
        // share the CompanyProductsResponse model with listModuleProducts.
        return ApiClient.createService(SearchMerchantProductApi.class).requestSearchMerchantProduct(body);
    }

    private interface SearchMerchantProductApi {
        @POST("index/Merchant/searchMerchantProduct")
        Observable<BaseResponse<CompanyProductsResponse>> requestSearchMerchantProduct(@Body Map<String, Object> body);
    }

    /**
     * 商家推荐产品列表
     */
    public static Observable<BaseResponse<CollectionResponse>> listRecommendedProducts(Map<String, Object> body) {
        // The recommended list is parsed into CollectionResponse; setRecommendedProduct below
        // writes to the matching set endpoint.
        return ApiClient.createService(RecommendProductApi.class).requestMerchantRecommendProduct(body);
    }

    public interface RecommendProductApi {
        @POST("index/Merchant/merchantRecommendProduct")
        Observable<BaseResponse<CollectionResponse>> requestMerchantRecommendProduct(@Body Map<String, Object> body);
    }

    /**
     * 设置推荐产品
     */
    public static Observable<BaseResponse> setRecommendedProduct(Map<String, Object> body) {
        // Returns only a raw BaseResponse, so the updated list has to be read again through
        // listRecommendedProducts.
        return ApiClient.createService(SetRecommendProductApi.class).requestSetMerchantRecommendProduct(body);
    }

    public interface SetRecommendProductApi {
        @POST("index/Merchant/setMerchantRecommendProduct")
        Observable<BaseResponse> requestSetMerchantRecommendProduct(@Body Map<String, Object> body);
    }

    /**
     * 商家消息列表
     */
    public static Observable<BaseResponse<MerchantMessageListResponse>> listMerchantMessages(Map<String, Object> body) {
        // Lists merchant messages as MerchantMessageListResponse; publish and delete below act on
        // the same message set.
        return ApiClient.createService(MerchantMessageListApi.class).requestMerchantMessageList(body);
    }

    public interface MerchantMessageListApi {
        @POST("index/Merchant/merchantMessageList")
        Observable<BaseResponse<MerchantMessageListResponse>> requestMerchantMessageList(@Body Map<String, Object> body);
    }


    /**
     * 发布商家消息
     */
    public static Observable<BaseResponse<MerchantMessageBean>> publishMerchantMessage(Map<String, Object> body) {
        // Unlike the delete call, publishing returns a typed MerchantMessageBean payload rather
        // than a bare BaseResponse.
        return ApiClient.createService(PublishMerchantMessageApi.class).requestPublishMerchantMessage(body);
    }

    public interface PublishMerchantMessageApi {
        @POST("index/Merchant/publishMerchantMessage")
        Observable<BaseResponse<MerchantMessageBean>> requestPublishMerchantMessage(@Body Map<String, Object> body);
    }

    /**
     * 删除商家消息
     */
    public static Observable<BaseResponse> deleteMerchantMessage(Map<String, Object> body) {
        // Only the raw BaseResponse comes back, so a shown message list needs reloading through
        // listMerchantMessages to reflect the removal.
        return ApiClient.createService(DeleteMerchantMessageApi.class).requestDeleteMerchantMessage(body);
    }

    public interface DeleteMerchantMessageApi {
        @POST("index/Merchant/deleteMerchantMessage")
        Observable<BaseResponse> requestDeleteMerchantMessage(@Body Map<String, Object> body);
    }

    /**
     * 续费VIP
     */
    public static Observable<BaseResponse> renewVip(Map<String, Object> body) {
        // VIP renewal is routed to the Certification controller, not Merchant, and returns no
        // typed payload.
        return ApiClient.createService(VipRenewalApi.class).requestVipRenewal(body);
    }

    public interface VipRenewalApi {

        @POST("index/Certification/vipRenewal")
        Observable<BaseResponse> requestVipRenewal(@Body Map<String, Object> body);

    }

    /**
     * 选择品牌
     */
    public static Observable<BaseResponse<SelectBrandsResponse>> listBrands(Map<String, Object> body) {
        // Brand choices come from the Certification controller, parsed into SelectBrandsResponse.
        return ApiClient.createService(BrandApi.class).requestBrand(body);
    }

    public interface BrandApi {
        @POST("index/Certification/brand")
        Observable<BaseResponse<SelectBrandsResponse>> requestBrand(@Body Map<String, Object> body);
    }

    /**
     * 品牌档案资料上传
     */
    public static Observable<BaseResponse<Object>> uploadBrandRecord(Map<String, RequestBody> body) {
        // Multipart upload: each map entry becomes one form part named by its key, with the RequestBody
        // value as the part body, so a file and text fields must each be wrapped as RequestBody before the
        // call.
        return ApiClient.createService(BrandRecordApi.class).requestBrandRecord(body);
    }

    /**
     * The payload is typed as Object, so its concrete runtime type depends on the converter
     * ApiClient installs and callers must inspect it before use.
     */
    public interface BrandRecordApi {
        @Multipart
        @POST("index/Certification/brandRecord")
        Observable<BaseResponse<Object>> requestBrandRecord(@PartMap Map<String, RequestBody> body);
    }

    /**
     * 添加员工
     */
    public static Observable<BaseResponse> addMember(Map<String, Object> body) {
        // Adding a staff member returns a raw BaseResponse, so the staff list must be fetched
        // again with showMemberList to show the newcomer.
        return ApiClient.createService(AddMemberApi.class).requestAddMember(body);
    }

    public interface AddMemberApi {
        @POST("index/Merchant/addMember")
        Observable<BaseResponse> requestAddMember(@Body Map<String, Object> body);
    }

    /**
     * 设置员工身份
     */
    public static Observable<BaseResponse> setIdentity(Map<String, Object> body) {
        // The new identity travels inside the body map; nothing typed is returned.
        return ApiClient.createService(SetIdentityApi.class).requestSetIdentity(body);
    }

    public interface SetIdentityApi {
        @POST("index/Merchant/setIdentity")
        Observable<BaseResponse> requestSetIdentity(@Body Map<String, Object> body);
    }

    /**
     * 展示员工列表
     */
    public static Observable<BaseResponse<StaffListResponse>> showMemberList(Map<String, Object> body) {
        // Parsed into StaffListResponse, the same model showManagerList uses, so both lists have
        // one shape on the client.
        return ApiClient.createService(ShowMemberListApi.class).requestShowMemberList(body);
    }

    public interface ShowMemberListApi {
        @POST("index/Merchant/showMemberList")
        Observable<BaseResponse<StaffListResponse>> requestShowMemberList(@Body Map<String, Object> body);
    }

    /**
     * 获取管理员列表
     */
    public static Observable<BaseResponse<StaffListResponse>> showManagerList(Map<String, Object> body) {
        return ApiClient.createService(ShowManagerListApi.class).requestShowManagerList(body);
    }

    public interface ShowManagerListApi {
        @POST("index/Merchant/showManagerList")
        Observable<BaseResponse<StaffListResponse>> requestShowManagerList(@Body Map<String, Object> body);
    }

    /**
     * 设置管理员
     */
    public static Observable<BaseResponse> setManager(Map<String, Object> body) {
        // setManager and cancelManager both return a raw BaseResponse, so showManagerList has to
        // be called again to see either change.
        return ApiClient.createService(SetManagerApi.class).requestSetManager(body);
    }

    public interface SetManagerApi {
        @POST("index/Merchant/setManager")
        Observable<BaseResponse> requestSetManager(@Body Map<String, Object> body);
    }

    /**
     * 撤销管理员
     */
    public static Observable<BaseResponse> cancelManager(Map<String, Object> body) {
        return ApiClient.createService(CancelManagerApi.class).requestCancelManager(body);
    }

    public interface CancelManagerApi {
        @POST("index/Merchant/cancelManager")
        Observable<BaseResponse> requestCancelManager(@Body Map<String, Object> body);
    }

    /**
     * 删除员工
     */
    public static Observable<BaseResponse<DeleteMemberResponse>> deleteMember(Map<String, Object> body) {
        // Unlike the other staff write calls, deleting a member returns a typed
        // DeleteMemberResponse payload.
        return ApiClient.createService(DeleteMemberApi.class).requestDeleteMember(body);
    }

    public interface DeleteMemberApi {
        @POST("index/Merchant/deleteMember")
        Observable<BaseResponse<DeleteMemberResponse>> requestDeleteMember(@Body Map<String, Object> body);
    }

    /**
     * 解绑商家
     */
    public static Observable<BaseResponse<UserBean>> removeBinding(Map<String, Object> body) {
        // Unbinding returns a UserBean payload, the same type transferMerchant below returns.
        return ApiClient.createService(RemoveBindingApi.class).requestRemoveBinding(body);
    }

    public interface RemoveBindingApi {
        @POST("index/Merchant/removeBinding")
        Observable<BaseResponse<UserBean>> requestRemoveBinding(@Body Map<String, Object> body);
    }

    /**
     * 转让商家
     */
    public static Observable<BaseResponse<UserBean>> transferMerchant(Map<String, Object> body) {
        return ApiClient.createService(TransferMerchantApi.class).requestTransferMerchant(body);
    }

    public interface TransferMerchantApi {
        @POST("index/Merchant/transfer")
        Observable<BaseResponse<UserBean>> requestTransferMerchant(@Body Map<String, Object> body);
    }

    /**
     * 获取参数列表
     */
    public static Observable<BaseResponse<ParamListResponse>> listParameters(Map<String, Object> body) {
        // Parameter lists come from the Product controller as ParamListResponse; queryProduct
        // below returns a single ProductParamBean instead.
        return ApiClient.createService(ParameterListApi.class).requestParameterList(body);
    }

    public interface ParameterListApi {
        @POST("index/Product/parameter")
        Observable<BaseResponse<ParamListResponse>> requestParameterList(@Body Map<String, Object> body);
    }

    /**
     * 查询产品参数信息
     */
    public static Observable<BaseResponse<ProductParamBean>> queryProduct(Map<String, Object> body) {
        return ApiClient.createService(QueryProductApi.class).requestQueryProduct(body);
    }

    public interface QueryProductApi {
        @POST("index/Product/queryProduct")
        Observable<BaseResponse<ProductParamBean>> requestQueryProduct(@Body Map<String, Object> body);
    }

    /**
     * 添加产品
     */
    public static Observable<BaseResponse> addProduct(Map<String, RequestBody> body) {
        // Product creation is multipart like uploadBrandRecord; plain Object values cannot be
        // passed here, every field must already be an RequestBody part.
        return ApiClient.createService(AddProductApi.class).requestAddProduct(body);
    }

    /**
     * Multipart like BrandRecordApi, but the raw BaseResponse means the created product is not
     * returned as a typed payload.
     */
    public interface AddProductApi {
        @Multipart
        @POST("index/Product/addProduct")
        Observable<BaseResponse> requestAddProduct(@PartMap Map<String, RequestBody> body);
    }

    /**
     * 产品模糊查询
     */
    public static Observable<BaseResponse<FuzzyQueryResponse>> fuzzyProductQuery(Map<String, Object> body) {
        // Parsed into FuzzyQueryResponse, the same model queryMerchantName uses, although this
        // path is under Product and that one under Certification.
        return ApiClient.createService(FuzzyProductQueryApi.class).requestFuzzyProductQuery(body);
    }

    public interface FuzzyProductQueryApi {
        @POST("index/Product/fuzzyQuery")
        Observable<BaseResponse<FuzzyQueryResponse>> requestFuzzyProductQuery(@Body Map<String, Object> body);
    }

    /**
     * 商家名称模糊查询
     */
    public static Observable<BaseResponse<FuzzyQueryResponse>> queryMerchantName(Map<String, Object> body) {
        return ApiClient.createService(QueryMerchantNameApi.class).requestQueryMerchantName(body);
    }

    public interface QueryMerchantNameApi {
        @POST("index/Certification/queryMerchantName")
        Observable<BaseResponse<FuzzyQueryResponse>> requestQueryMerchantName(@Body Map<String, Object> body);
    }

    /**
     * 检查商家名称
     */
    public static Observable<BaseResponse<BusinessAuditInfoResponse>> checkMerchantName(Map<String, Object> body) {
        // checkMerchantName and auditMerchantMessage both parse into BusinessAuditInfoResponse, so
        // one model carries the result of either Certification call.
        return ApiClient.createService(CheckMerchantNameApi.class).requestCheckMerchantName(body);
    }

    public interface CheckMerchantNameApi {
        @POST("index/Certification/checkMerchantName")
        Observable<BaseResponse<BusinessAuditInfoResponse>> requestCheckMerchantName(@Body Map<String, Object> body);
    }

    /**
     * 商家信息审核
     */
    public static Observable<BaseResponse<BusinessAuditInfoResponse>> auditMerchantMessage(Map<String, Object> body) {
        return ApiClient.createService(AuditMerchantMessageApi.class).requestAuditMerchantMessage(body);
    }

    public interface AuditMerchantMessageApi {
        @POST("index/Certification/auditMerchantMessage")
        Observable<BaseResponse<BusinessAuditInfoResponse>> requestAuditMerchantMessage(@Body Map<String, Object> body);
    }

    /**
     * 显示身份列表
     */
    public static Observable<BaseResponse<MemberPartListSuperResponse>> showIdentityList(Map<String, Object> body) {
        // Identity choices arrive as MemberPartListSuperResponse from the Merchant controller.
        return ApiClient.createService(ShowIdentityListApi.class).requestShowIdentityList(body);
    }

    public interface ShowIdentityListApi {
        @POST("index/Merchant/showIdentityList")
        Observable<BaseResponse<MemberPartListSuperResponse>> requestShowIdentityList(@Body Map<String, Object> body);
    }

    /**
     * 商家业务员详情
     */
    public static Observable<BaseResponse<CompanySalesmanDetailResponse>> getMerchantSalesmanDetail(Map<String, Object> body) {
        // Salesman and expert details come from the Details controller, while the matching lists
        // further down come from Merchant.
        return ApiClient.createService(MerchantSalesmanDetailApi.class).requestMerchantSalesman(body);
    }

    public interface MerchantSalesmanDetailApi {
        @POST("index/Details/merchantSalesman")
        Observable<BaseResponse<CompanySalesmanDetailResponse>> requestMerchantSalesman(@Body Map<String, Object> body);
    }

    /**
     * 商家技术支持详情
     */
    public static Observable<BaseResponse<CompanyTechnicalSupportDetailResponse>> getMerchantExpertDetail(Map<String, Object> body) {
        return ApiClient.createService(MerchantExpertsDetailApi.class).requestMerchantExperts(body);
    }

    public interface MerchantExpertsDetailApi {
        @POST("index/Details/merchantExperts")
        Observable<BaseResponse<CompanyTechnicalSupportDetailResponse>> requestMerchantExperts(@Body Map<String, Object> body);
    }

    /**
     * 商家详情
     */
    public static Observable<BaseResponse<CompanyDetailResponse>> showMerchantMessage(Map<String, Object> body) {
        // The payload is parsed into CompanyDetailResponse even though the path and method name
        // say message.
        return ApiClient.createService(ShowMerchantMessageApi.class).requestShowMerchantMessage(body);
    }

    public interface ShowMerchantMessageApi {
        @POST("index/Merchant/showMerchantMessage")
        Observable<BaseResponse<CompanyDetailResponse>> requestShowMerchantMessage(@Body Map<String, Object> body);
    }

    /**
     * 商家模块产品列表
     */
    public static Observable<BaseResponse<CompanyProductsResponse>> listModuleProducts(Map<String, Object> body) {
        // Module products share CompanyProductsResponse with searchMerchantProduct, so one model
        // serves both the module view and in-shop search.
        return ApiClient.createService(MerchantModuleProductApi.class).requestMerchantModuleProduct(body);
    }

    private interface MerchantModuleProductApi {
        @POST("index/Merchant/merchantModuleProduct")
        Observable<BaseResponse<CompanyProductsResponse>> requestMerchantModuleProduct(@Body Map<String, Object> body);
    }

    /**
     * 商家产品模块筛选
     */
    public static Observable<BaseResponse<CompanyProductFilterResponse>> showMerchantModule(Map<String, Object> body) {
        // Module filter options are parsed into CompanyProductFilterResponse.
        return ApiClient.createService(ShowMerchantModuleApi.class).requestShowMerchantModule(body);
    }

    private interface ShowMerchantModuleApi {
        @POST("index/Merchant/showMerchantModule")
        Observable<BaseResponse<CompanyProductFilterResponse>> requestShowMerchantModule(@Body Map<String, Object> body);
    }

    /**
     * 商家业务员列表
     */
    public static Observable<BaseResponse<CompanySalesmanResponse>> showMerchantSalesman(Map<String, Object> body) {
        // List counterpart of getMerchantSalesmanDetail, parsed into CompanySalesmanResponse
        // rather than the detail model.
        return ApiClient.createService(ShowMerchantSalesmanApi.class).requestShowMerchantSalesman(body);
    }

    private interface ShowMerchantSalesmanApi {
        @POST("index/Merchant/showMerchantSalesman")
        Observable<BaseResponse<CompanySalesmanResponse>> requestShowMerchantSalesman(@Body Map<String, Object> body);
    }

    /**
     * 商家技术支持列表
     */
    public static Observable<BaseResponse<CompanyTechnicalSupportResponse>> showMerchantExpert(Map<String, Object> body) {
        // List counterpart of getMerchantExpertDetail; as with the other private interfaces at the
        // end of this class, it can only be reached through this static method.
        return ApiClient.createService(ShowMerchantExpertApi.class).requestShowMerchantExpert(body);
    }

    private interface ShowMerchantExpertApi {
        @POST("index/Merchant/showMerchantExpert")
        Observable<BaseResponse<CompanyTechnicalSupportResponse>> requestShowMerchantExpert(@Body Map<String, Object> body);
    }
}
