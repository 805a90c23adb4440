/*
 * Wraps camera-selector and related server endpoints as RxJava 1 Observables, pairing each static
 * method with one nested Retrofit interface that holds its POST path. A caller builds a
 * String-keyed map of request fields. The static method gets an implementation of the matching
 * interface from ApiClient.createService, and the map is sent as the request body. Responses are
 * parsed into BaseResponse wrapping a payload model: target or resolution lists, recommendation
 * lists, or product counts. No state is kept, so the methods may be called in any order.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CameraTargetSizeResponse;
import com.mv2025.www.model.CameraUpdateFilterResponse;
import com.mv2025.www.model.ProductCountCaculatorResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public class CameraSelectorApi {

    /**
     * 获取相机目标尺寸列表
     */
    public static Observable<BaseResponse<CameraTargetSizeResponse>> getCameraTargets(Map<String, Object> body) {
        // A service implementation is requested from ApiClient on every call; with Retrofit's
        // RxJava adapter the request goes out only once the returned Observable is subscribed.
        return ApiClient.createService(CameraTargetListApi.class).requestCameraTargetList(body);
    }

    public interface CameraTargetListApi {
        /**
         * Relative path, resolved by Retrofit against the base URL that ApiClient configures; keep
         * each segment's case exactly as written, since the paths here mix Cameraselector,
         * LineCameraSelector and Linecameraselector.
         */
        @POST("index/Cameraselector/cameraTargetList")
        Observable<BaseResponse<CameraTargetSizeResponse>> requestCameraTargetList(@Body Map<String, Object> body);
    }

    /**
     * 获取相机分辨率
     */
    public static Observable<BaseResponse<CameraTargetSizeResponse>> getCameraResolutions(Map<String, Object> body) {
        // Resolutions are parsed into the same CameraTargetSizeResponse model that the target list
        // above uses.
        return ApiClient.createService(CameraResolutionListApi.class).requestCameraResolutionList(body);
    }

    public interface CameraResolutionListApi {
        @POST("index/LineCameraSelector/cameraResolutionList")
        Observable<BaseResponse<CameraTargetSizeResponse>> requestCameraResolutionList(@Body Map<String, Object> body);
    }

    /**
     * 相机推荐（expRecommend）
     */
    public static Observable<BaseResponse<CameraUpdateFilterResponse>> getCameraRecommend(Map<String, Object> body) {
        // Posts to expRecommend, while getExpRecommend further down posts to aceCameraRecommend
        // despite its name.
        return ApiClient.createService(ExpRecommendApi.class).requestExpRecommend(body);
    }

    public interface ExpRecommendApi {
        @POST("index/Cameraselector/expRecommend")
        Observable<BaseResponse<CameraUpdateFilterResponse>> requestExpRecommend(@Body Map<String, Object> body);
    }

    /**
     * 线扫相机推荐列表
     */
    public static Observable<BaseResponse<CameraUpdateFilterResponse>> getLineCameraRecommend(Map<String, Object> body) {
        // Uses the Linecameraselector controller, whereas getLineCameraRecommendByType reaches
        // lineCameraRecommend under Cameraselector; both parse into CameraUpdateFilterResponse.
        return ApiClient.createService(LineRecommendApi.class).requestLineRecommend(body);
    }

    public interface LineRecommendApi {
        @POST("index/Linecameraselector/lineRecommend")
        Observable<BaseResponse<CameraUpdateFilterResponse>> requestLineRecommend(@Body Map<String, Object> body);
    }

    /**
     * 取消收藏
     */
    public static Observable<BaseResponse> cancelProduct(Map<String, Object> body) {
        // Sent to the Collect controller, not a camera one; the raw BaseResponse carries no typed
        // payload, only the members BaseResponse itself declares.
        return ApiClient.createService(CancelProductApi.class).requestCancelProduct(body);
    }

    public interface CancelProductApi {
        @POST("index/Collect/cancelProduct")
        Observable<BaseResponse> requestCancelProduct(@Body Map<String, Object> body);
    }

    /**
     * 线扫相机推荐数量
     */
    public static Observable<BaseResponse<ProductCountCaculatorResponse>> getLineRecommendCount(Map<String, Object> body) {
        return ApiClient.createService(LineRecommendCountApi.class).requestLineRecommendCount(body);
    }

    public interface LineRecommendCountApi {
        @POST("index/Linecameraselector/lineRecommendCount")
        Observable<BaseResponse<ProductCountCaculatorResponse>> requestLineRecommendCount(@Body Map<String, Object> body);
    }

    /**
     * 线扫相机推荐数量（Cameraselector）
     */
    public static Observable<BaseResponse<ProductCountCaculatorResponse>> getLineCameraRecommendCount(Map<String, Object> body) {
        // A second line-scan count endpoint, under Cameraselector rather than the
        // Linecameraselector one used by getLineRecommendCount; both share the same count model.
        return ApiClient.createService(LineCameraRecommendCountApi.class).requestLineCameraRecommendCount(body);
    }

    public interface LineCameraRecommendCountApi {
        @POST("index/Cameraselector/lineCameraRecommendCount")
        Observable<BaseResponse<ProductCountCaculatorResponse>> requestLineCameraRecommendCount(@Body Map<String, Object> body);
    }

    /**
     * 线扫相机推荐（Cameraselector）
     */
    public static Observable<BaseResponse<CameraUpdateFilterResponse>> getLineCameraRecommendByType(Map<String, Object> body) {
        return ApiClient.createService(LineCameraRecommendApi.class).requestLineCameraRecommend(body);
    }

    public interface LineCameraRecommendApi {
        @POST("index/Cameraselector/lineCameraRecommend")
        Observable<BaseResponse<CameraUpdateFilterResponse>> requestLineCameraRecommend(@Body Map<String, Object> body);
    }

    /**
     * 面扫相机推荐数量
     */
    public static Observable<BaseResponse<ProductCountCaculatorResponse>> getCameraRecommendCount(Map<String, Object> body) {
        return ApiClient.createService(CameraRecommendCountApi.class).requestCameraRecommendCount(body);
    }

    public interface CameraRecommendCountApi {
        @POST("index/Cameraselector/aceCameraRecommendCount")
        Observable<BaseResponse<ProductCountCaculatorResponse>> requestCameraRecommendCount(@Body Map<String, Object> body);
    }

    /**
     * 面扫相机推荐
     */
    public static Observable<BaseResponse<CameraUpdateFilterResponse>> getExpRecommend(Map<String, Object> body) {
        // Posts to aceCameraRecommend, the list counterpart of the aceCameraRecommendCount path
        // used by getCameraRecommendCount.
        return ApiClient.createService(CameraRecommendApi.class).requestCameraRecommend(body);
    }

    public interface CameraRecommendApi {
        @POST("index/Cameraselector/aceCameraRecommend")
        Observable<BaseResponse<CameraUpdateFilterResponse>> requestCameraRecommend(@Body Map<String, Object> body);
    }
}
