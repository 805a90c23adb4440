/*
 * Provides the social calls: another user's page and topic list, adding and removing friends, and
 * the follow and fan lists. Each static method obtains a proxy for a private nested Retrofit
 * interface through ApiClient.createService and posts the caller's map as the body. It returns an
 * rx.Observable of the typed BaseResponse. No state is shared, and the calls may be made in any
 * order.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.FansListResponse;
import com.mv2025.www.model.FollowListResponse;
import com.mv2025.www.model.FriendShipResponse;
import com.mv2025.www.model.HisRootResponse;
import com.mv2025.www.model.TopicListResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class SocialApi {
    public static rx.Observable<BaseResponse<HisRootResponse>> othersPage(Map<String, Object> params) {
        return ApiClient.createService(OthersPageApi.class).request(params);
    }

    public static rx.Observable<BaseResponse<TopicListResponse>> peopleThemeList(Map<String, Object> params) {
        return ApiClient.createService(PeopleThemeListApi.class).request(params);
    }

    /**
     * addFriend returns a raw BaseResponse, while deleteFriend below decodes a FriendShipResponse,
     * so only the removal call gives callers a typed friendship result.
     */
    public static rx.Observable<BaseResponse> addFriend(Map<String, Object> params) {
        return ApiClient.createService(AddFriendApi.class).request(params);
    }

    public static rx.Observable<BaseResponse<FriendShipResponse>> deleteFriend(Map<String, Object> params) {
        return ApiClient.createService(DeleteFriendApi.class).request(params);
    }

    public static rx.Observable<BaseResponse<FollowListResponse>> followList(Map<String, Object> params) {
        return ApiClient.createService(FollowListApi.class).request(params);
    }

    public static rx.Observable<BaseResponse<FansListResponse>> fansList(Map<String, Object> params) {
        return ApiClient.createService(FansListApi.class).request(params);
    }

    /**
     * Unlike the interfaces in the other API classes, these are private, so the static methods
     * above are the only way other code can reach these endpoints.
     */
    private interface FansListApi {
        @POST("index/Friendship/FansList")
        rx.Observable<BaseResponse<FansListResponse>> request(@Body Map<String, Object> params);
    }

    private interface FollowListApi {
        @POST("index/Friendship/FollowList")
        rx.Observable<BaseResponse<FollowListResponse>> request(@Body Map<String, Object> params);
    }

    private interface DeleteFriendApi {
        @POST("index/Friendship/deleteFriend")
        rx.Observable<BaseResponse<FriendShipResponse>> request(@Body Map<String, Object> params);
    }

    private interface AddFriendApi {
        @POST("index/Friendship/addFriend")
        rx.Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    private interface PeopleThemeListApi {
        @POST("index/Others/peopleThemeList")
        rx.Observable<BaseResponse<TopicListResponse>> request(@Body Map<String, Object> params);
    }

    private interface OthersPageApi {
        @POST("index/Others/othersPage")
        rx.Observable<BaseResponse<HisRootResponse>> request(@Body Map<String, Object> params);
    }
}
