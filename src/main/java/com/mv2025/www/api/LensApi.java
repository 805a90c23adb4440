/*
 * Wraps two endpoints under index/Lenstool as Retrofit services. The nested interfaces are
 * private, so the static methods are the only way to call them; each builds its service through
 * ApiClient.createService and returns an RxJava Observable that sends nothing until subscribed.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.LensCalculatorResponse;
import com.mv2025.www.model.LensLineCalculatorResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public class LensApi {

    private interface LensRecommend {
        @POST("index/Lenstool/lensRecommend")
        Observable<BaseResponse<LensCalculatorResponse>> lensRecommend(@Body Map<String, Object> params);
    }

    public static Observable<BaseResponse<LensCalculatorResponse>> lensRecommend(Map<String, Object> params) {
        return ApiClient.createService(LensRecommend.class).lensRecommend(params);
    }

    private interface LineCameraLensRecommend {
        /**
         * Takes the same kind of Map<String, Object> body as lensRecommend, but reads its payload
         * into LensLineCalculatorResponse instead.
         */
        @POST("index/Lenstool/lineCameraLensRecommend")
        Observable<BaseResponse<LensLineCalculatorResponse>> lineCameraLensRecommend(@Body Map<String, Object> params);
    }

    public static Observable<BaseResponse<LensLineCalculatorResponse>> lineCameraLensRecommend(Map<String, Object> params) {
        return ApiClient.createService(LineCameraLensRecommend.class).lineCameraLensRecommend(params);
    }
}
