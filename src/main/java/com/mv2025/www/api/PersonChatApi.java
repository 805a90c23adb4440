/*
 * Exposes the one-to-one chat endpoints under index/PersonChat as Retrofit services: reading a
 * conversation, sending a message, blocking or clearing a chat, and listing chat partners. Each
 * nested interface declares a single POST with a Map body. Its static twin gets the service from
 * ApiClient.createService and returns the RxJava Observable, which sends nothing until it is
 * subscribed.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.MinePrivateLetterListResponse;
import com.mv2025.www.model.PrivateLetterDetailResponse;
import com.mv2025.www.model.WantBuySessionBean;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public class PersonChatApi {

    public interface PersonChatDetail {
        @POST("index/PersonChat/personChatDetail")
        Observable<BaseResponse<PrivateLetterDetailResponse>> personChatDetail(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<PrivateLetterDetailResponse>> personChatDetail(Map<String, Object> param) {
        return ApiClient.createService(PersonChatDetail.class).personChatDetail(param);
    }

    public interface PublishChatContent {
        /**
         * The payload is a WantBuySessionBean, the same model that SessionApi.replySession
         * returns.
         */
        @POST("index/PersonChat/publishChatContent")
        Observable<BaseResponse<WantBuySessionBean>> publishChatContent(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<WantBuySessionBean>> publishChatContent(Map<String, Object> param) {
        return ApiClient.createService(PublishChatContent.class).publishChatContent(param);
    }

    public interface BlockPeopleChat {
        /**
         * blockPeopleChat and clearPeopleChat use a raw BaseResponse, so only the envelope's own
         * fields are available for checking the outcome.
         */
        @POST("index/PersonChat/blockPeopleChat")
        Observable<BaseResponse> blockPeopleChat(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse> blockPeopleChat(Map<String, Object> param) {
        return ApiClient.createService(BlockPeopleChat.class).blockPeopleChat(param);
    }

    public interface ClearPeopleChat {
        @POST("index/PersonChat/clearPeopleChat")
        Observable<BaseResponse> clearPeopleChat(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse> clearPeopleChat(Map<String, Object> param) {
        return ApiClient.createService(ClearPeopleChat.class).clearPeopleChat(param);
    }

    public interface ChatPeopleList{
        /**
         * The payload is a MinePrivateLetterListResponse; personChatDetail uses the separate
         * PrivateLetterDetailResponse model.
         */
        @POST("index/PersonChat/chatPeopleList")
        Observable<BaseResponse<MinePrivateLetterListResponse>> chatPeopleList(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<MinePrivateLetterListResponse>> chatPeopleList(Map<String, Object> param) {
        return ApiClient.createService(ChatPeopleList.class).chatPeopleList(param);
    }
}
