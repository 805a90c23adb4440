/*
 * Declares the session calls as Retrofit services: two session lists, replying, closing,
 * evaluating, and closing a salesman question. Each public nested interface holds one POST with a
 * Map body. Its static twin creates the service with ApiClient.createService and returns an RxJava
 * Observable that sends nothing until subscribed. Every path is under index/Session except
 * closeSalesmanQuestion, which posts to index/question.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.LeaveWordLaunchListResponse;
import com.mv2025.www.model.WantBuySessionBean;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public class SessionApi {

    public interface ReceivedSessionList {
        /**
         * receivedSessionList and mySessionList share the LeaveWordLaunchListResponse payload and
         * differ only in their path.
         */
        @POST("index/Session/receivedSessionList")
        Observable<BaseResponse<LeaveWordLaunchListResponse>> receivedSessionList(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<LeaveWordLaunchListResponse>> receivedSessionList(Map<String, Object> param) {
        return ApiClient.createService(ReceivedSessionList.class).receivedSessionList(param);
    }

    public interface MySessionList {
        @POST("index/Session/mySessionList")
        Observable<BaseResponse<LeaveWordLaunchListResponse>> mySessionList(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<LeaveWordLaunchListResponse>> mySessionList(Map<String, Object> param) {
        return ApiClient.createService(MySessionList.class).mySessionList(param);
    }

    public interface ReplySession {
        /**
         * The reply payload is a WantBuySessionBean, the same model that
         * PersonChatApi.publishChatContent returns.
         */
        @POST("index/Session/replySession")
        Observable<BaseResponse<WantBuySessionBean>> replySession(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<WantBuySessionBean>> replySession(Map<String, Object> param) {
        return ApiClient.createService(ReplySession.class).replySession(param);
    }

    public interface CloseSession {
        /**
         * closeSession, evaluation and closeSalesmanQuestion return a raw BaseResponse with no
         * typed payload, so callers can only read the envelope's own fields.
         */
        @POST("index/Session/closeSession")
        Observable<BaseResponse> closeSession(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse> closeSession(Map<String, Object> param) {
        return ApiClient.createService(CloseSession.class).closeSession(param);
    }

    public interface Evaluation {
        @POST("index/Session/evaluation")
        Observable<BaseResponse> evaluation(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse> evaluation(Map<String, Object> param) {
        return ApiClient.createService(Evaluation.class).evaluation(param);
    }

    public interface CloseSalesmanQuestion {
        @POST("index/question/closeSalesmanQuestion")
        Observable<BaseResponse> closeSalesmanQuestion(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse> closeSalesmanQuestion(Map<String, Object> param) {
        return ApiClient.createService(CloseSalesmanQuestion.class).closeSalesmanQuestion(param);
    }
}
