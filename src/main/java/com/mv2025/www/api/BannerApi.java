/*
 * Wraps the banner-advert endpoints as static calls that each return an RxJava Observable of
 * BaseResponse. Every public method asks ApiClient.createService for an implementation of one
 * private nested Retrofit interface and hands its map, unchanged, to that interface's single
 * request method. The plain calls send an Object map as the POST body, while buyBanner and
 * alterBanner send a multipart form built from a RequestBody map. The class holds no fields, so
 * its methods share no state.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.AdvertConditionResponse;
import com.mv2025.www.model.AdvertDetailResponse;
import com.mv2025.www.model.AdvertSelectInfoResponse;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.MerchantAdvertListResponse;
import com.mv2025.www.param.ApiClient;

import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import rx.Observable;

public class BannerApi {

    public static Observable<BaseResponse<AdvertConditionResponse>> getBannerCondition(Map<String, Object> params) {
        // A service is requested from ApiClient on each call, and the resulting Observable carries
        // an AdvertConditionResponse payload from index/Banner/bannerCondition.
        return ApiClient.createService(BannerApi.BannerConditionService.class).request(params);
    }

    //查看购买广告信息
    public static Observable<BaseResponse<AdvertSelectInfoResponse>> getBuyBannerMessage(Map<String, Object> params) {
        return ApiClient.createService(BannerApi.BuyBannerMessageService.class).request(params);
    }

    //购买（上传）广告
    public static Observable<BaseResponse> buyBanner(Map<String, RequestBody> map) {
        // Sent as multipart: each map entry becomes one form part named by its key. Passing an
        // Object map here would not compile, because the service takes values of type RequestBody.
        return ApiClient.createService(BannerApi.BuyBannerService.class).request(map);
    }

    //查看广告列表
    public static Observable<BaseResponse<MerchantAdvertListResponse>> showMerchantBanner(Map<String, Object> params) {
        return ApiClient.createService(BannerApi.ShowMerchantBannerService.class).request(params);
    }

    //删除广告
    public static Observable<BaseResponse> deleteMerchantBanner(Map<String, Object> params) {
        // Deletion yields a raw BaseResponse, so callers get only the envelope with no typed
        // payload.
        return ApiClient.createService(BannerApi.DeleteMerchantBannerService.class).request(params);
    }

    //查看广告详情
    public static Observable<BaseResponse<AdvertDetailResponse>> getBannerMessage(Map<String, Object> params) {
        return ApiClient.createService(BannerApi.BannerMessageService.class).request(params);
    }

    //编辑广告
    public static Observable<BaseResponse> alterBanner(Map<String, RequestBody> map) {
        // Same multipart shape as buyBanner but sent to alterBanner; the part names the server
        // sees are exactly the caller's map keys.
        return ApiClient.createService(BannerApi.AlterBannerService.class).request(map);
    }





    private interface BuyBannerMessageService {
        //查看购买广告信息
        @POST("index/Banner/buyBannerMessage")
        Observable<BaseResponse<AdvertSelectInfoResponse>> request(@Body Map<String, Object> map);
    }

    private interface BuyBannerService {
        //购买（上传）广告
        @Multipart
        @POST("index/Banner/buyBanner")
        Observable<BaseResponse> request(@PartMap Map<String, RequestBody> params);
    }

    private interface ShowMerchantBannerService {
        //查看广告列表
        @POST("index/Merchant/showMerchantBanner")
        Observable<BaseResponse<MerchantAdvertListResponse>> request(@Body Map<String, Object> map);
    }

    private interface DeleteMerchantBannerService {
        //删除广告
        @POST("index/Merchant/deleteMerchantBanner")
        Observable<BaseResponse> request(@Body Map<String, Object> map);
    }

    private interface BannerConditionService {
        /**
         * The path has no leading slash, so Retrofit resolves it under the base URL's path instead
         * of replacing that path.
         */
        @POST("index/Banner/bannerCondition")
        Observable<BaseResponse<AdvertConditionResponse>> request(@Body Map<String, Object> map);
    }

    private interface BannerMessageService {
        //查看广告详情
        @POST("index/Banner/bannerMessage")
        Observable<BaseResponse<AdvertDetailResponse>> request(@Body Map<String, Object> map);
    }

    private interface AlterBannerService {
        //编辑广告
        @Multipart
        @POST("index/Banner/alterBanner")
        Observable<BaseResponse> request(@PartMap Map<String, RequestBody> params);
    }


}
