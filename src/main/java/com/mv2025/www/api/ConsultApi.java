/*
 * Wraps the consult and want-buy question endpoints as static calls. Each public method asks
 * ApiClient.createService for an implementation of one nested Retrofit interface and calls its
 * request method, passing the caller's parameter map unchanged as the POST body. The result is an
 * rx.Observable of BaseResponse parameterised with the endpoint's model, so the declared generic
 * type drives decoding. No state is shared between methods and no call order is imposed; the
 * request is made when the Observable is subscribed. The relative paths resolve against the base
 * URL of the Retrofit instance behind ApiClient.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollectResponse;
import com.mv2025.www.model.ConsultListNewResponse;
import com.mv2025.www.model.ConsultReasonListResponse;
import com.mv2025.www.model.ConsultSessionResponse;
import com.mv2025.www.model.ConsultWantBuyCollectListResponse;
import com.mv2025.www.model.ConsultWantBuyParticipantListResponse;
import com.mv2025.www.model.ConsultWantBuyResponse;
import com.mv2025.www.model.SupportResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class ConsultApi {
    public static rx.Observable<BaseResponse<ConsultWantBuyResponse>> findHome(Map<String, Object> params) {
        // No service instance is stored in this class; every wrapper calls ApiClient.createService
        // again, so any reuse of services is left to ApiClient.
        return ApiClient.createService(FindHomeApi.class).request(params);
    }

    public static rx.Observable<BaseResponse<ConsultListNewResponse>> myQuestionList(Map<String, Object> params) {
        return ApiClient.createService(MyQuestionListApi.class).request(params);
    }

    /**
     * Declared with a raw BaseResponse, so subscribers get only the envelope and no typed payload
     * from this close request; alterQuestion below is declared the same way.
     */
    public static rx.Observable<BaseResponse> closeExpertsQuestion(Map<String, Object> params) {
        return ApiClient.createService(CloseExpertsQuestionApi.class).request(params);
    }

    public static rx.Observable<BaseResponse> alterQuestion(Map<String, Object> params) {
        return ApiClient.createService(AlterQuestionApi.class).request(params);
    }

    public static rx.Observable<BaseResponse<ConsultSessionResponse>> answerPeopleChatRecord(Map<String, Object> params) {
        return ApiClient.createService(AnswerPeopleChatRecordApi.class).request(params);
    }

    public static rx.Observable<BaseResponse<CollectResponse>> collectTopic(Map<String, Object> params) {
        return ApiClient.createService(CollectTopicApi.class).request(params);
    }

    public static rx.Observable<BaseResponse<SupportResponse>> supportSession(Map<String, Object> params) {
        return ApiClient.createService(SupportSessionApi.class).request(params);
    }

    public static rx.Observable<BaseResponse<ConsultWantBuyCollectListResponse>> showCollectTopic(Map<String, Object> params) {
        return ApiClient.createService(ShowCollectTopicApi.class).request(params);
    }

    /**
     * Shares its response model and the endpoint name answerPeopleMessage with the next method,
     * but posts to the Session controller rather than the Question controller; changing one
     * endpoint does not change the other.
     */
    public static rx.Observable<BaseResponse<ConsultWantBuyParticipantListResponse>> sessionAnswerPeopleMessage(Map<String, Object> params) {
        return ApiClient.createService(SessionAnswerPeopleMessageApi.class).request(params);
    }

    public static rx.Observable<BaseResponse<ConsultWantBuyParticipantListResponse>> answerPeopleMessage(Map<String, Object> params) {
        return ApiClient.createService(AnswerPeopleMessageApi.class).request(params);
    }

    /**
     * Unlike the close call above, this one returns a typed ConsultReasonListResponse payload.
     */
    public static rx.Observable<BaseResponse<ConsultReasonListResponse>> closeContent(Map<String, Object> params) {
        return ApiClient.createService(CloseContentApi.class).request(params);
    }

    public interface FindHomeApi {
        @POST("index/Find/home")
        rx.Observable<BaseResponse<ConsultWantBuyResponse>> request(@Body Map<String, Object> params);
    }

    public interface CloseExpertsQuestionApi {
        @POST("index/Question/closeExpertsQuestion")
        rx.Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    public interface MyQuestionListApi {
        @POST("index/Question/myQuestionList")
        rx.Observable<BaseResponse<ConsultListNewResponse>> request(@Body Map<String, Object> params);
    }

    public interface AlterQuestionApi {
        @POST("index/Question/alterQuestion")
        rx.Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    public interface AnswerPeopleChatRecordApi {
        @POST("index/Question/answerPeopleChatRecord")
        rx.Observable<BaseResponse<ConsultSessionResponse>> request(@Body Map<String, Object> params);
    }

    public interface CollectTopicApi {
        @POST("index/Collect/collectTopic")
        rx.Observable<BaseResponse<CollectResponse>> request(@Body Map<String, Object> params);
    }

    public interface SupportSessionApi {
        @POST("index/Session/supportSession")
        rx.Observable<BaseResponse<SupportResponse>> request(@Body Map<String, Object> params);
    }

    public interface ShowCollectTopicApi {
        @POST("index/Collect/showCollectTopic")
        rx.Observable<BaseResponse<ConsultWantBuyCollectListResponse>> request(@Body Map<String, Object> params);
    }

    public interface SessionAnswerPeopleMessageApi {
        @POST("index/Session/answerPeopleMessage")
        rx.Observable<BaseResponse<ConsultWantBuyParticipantListResponse>> request(@Body Map<String, Object> params);
    }

    public interface AnswerPeopleMessageApi {
        @POST("index/Question/answerPeopleMessage")
        rx.Observable<BaseResponse<ConsultWantBuyParticipantListResponse>> request(@Body Map<String, Object> params);
    }

    public interface CloseContentApi {
        @POST("index/Question/closeContent")
        rx.Observable<BaseResponse<ConsultReasonListResponse>> request(@Body Map<String, Object> params);
    }
}
