/*
 * Fetches version data: getVersion posts its map to the getversioncode endpoint through
 * ApiClient.createService and emits a BaseResponse carrying a VersionBean.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.VersionBean;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public class VersionApi {

    public static Observable<BaseResponse<VersionBean>> getVersion(Map<String, Object> map) {
        return ApiClient.createService(VersionApi.VersionService.class).request(map);
    }

    private interface VersionService {
        /**
         * Relative path, resolved under the base URL.
         */
        @POST("index/getversioncode/getversioncode")
        Observable<BaseResponse<VersionBean>> request(@Body Map<String, Object> map);
    }
}
