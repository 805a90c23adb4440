/*
 * Wraps each question, answer and session endpoint in a static method that asks ApiClient for an
 * implementation of a one-method Retrofit interface and returns that interface's call unchanged.
 * Data flows one way: the caller fills a String-to-Object map, the wrapper passes it on as the
 * @Body of a POST, and the reply arrives as an rx.Observable of BaseResponse, either typed per
 * endpoint or raw. The class holds no fields, so the wrappers share no state and impose no call
 * order. With Retrofit's RxJava adapter, the request is sent only once the returned Observable is
 * subscribed.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.AnswerListResponse;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.ConsultCheckHaveReadResponse;
import com.mv2025.www.model.ConsultJoinListResponse;
import com.mv2025.www.model.ConsultLaunchListResponse;
import com.mv2025.www.model.ConsultSessionBean;
import com.mv2025.www.model.QuestionListResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 大家问相关API补充
 */
public class ConsultApi2 {

    /**
     * 获取我的提问列表
     */
    public static rx.Observable<BaseResponse<QuestionListResponse>> fetchMyQuestionList(Map<String, Object> requestBodyMap) {
        // The map is forwarded untouched, so its keys must already be the ones the myQuestionList
        // endpoint reads; this method adds none of its own.
        return ApiClient.createService(MyQuestionListService.class).postMyQuestionList(requestBodyMap);
    }

    /**
     * Public, so code elsewhere can also build this service through ApiClient and skip the
     * wrapper.
     */
    public interface MyQuestionListService {
        /**
         * There is no leading slash, so Retrofit resolves the path relative to the base URL it was
         * built with.
         */
        @POST("index/Question/myQuestionList")
        rx.Observable<BaseResponse<QuestionListResponse>> postMyQuestionList(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 获取我的回答列表
     */
    public static rx.Observable<BaseResponse<AnswerListResponse>> fetchMyAnswerList(Map<String, Object> requestBodyMap) {
        // Mirrors fetchMyQuestionList; only the service, the path and the AnswerListResponse
        // payload type differ.
        return ApiClient.createService(MyAnswerListService.class).postMyAnswerList(requestBodyMap);
    }

    public interface MyAnswerListService {
        @POST("index/Question/myAnswerList")
        rx.Observable<BaseResponse<AnswerListResponse>> postMyAnswerList(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 会话回复
     */
    public static rx.Observable<BaseResponse<ConsultSessionBean>> replySession(Map<String, Object> requestBodyMap) {
        // Unlike closeSession, a reply yields a typed ConsultSessionBean payload instead of a raw
        // BaseResponse.
        return ApiClient.createService(ReplySessionService.class).postReplySession(requestBodyMap);
    }

    public interface ReplySessionService {
        /**
         * This endpoint and closeSession go to the Session controller; every other endpoint in
         * this class is under Question.
         */
        @POST("index/Session/replySession")
        rx.Observable<BaseResponse<ConsultSessionBean>> postReplySession(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 关闭会话
     */
    public static rx.Observable<BaseResponse> closeSession(Map<String, Object> requestBodyMap) {
        // The raw BaseResponse declares no payload class, so callers get no typed data from this
        // endpoint.
        return ApiClient.createService(CloseSessionService.class).postCloseSession(requestBodyMap);
    }

    public interface CloseSessionService {
        @POST("index/Session/closeSession")
        rx.Observable<BaseResponse> postCloseSession(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 提交评价
     */
    public static rx.Observable<BaseResponse> submitEvaluation(Map<String, Object> requestBodyMap) {
        return ApiClient.createService(EvaluationService.class).postEvaluation(requestBodyMap);
    }

    /**
     * From this interface down, every service is private, so these endpoints are reachable only
     * through their static wrappers.
     */
    private interface EvaluationService {
        @POST("index/Question/evaluation")
        rx.Observable<BaseResponse> postEvaluation(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 提交投诉
     */
    public static rx.Observable<BaseResponse> submitQuestionComplain(Map<String, Object> requestBodyMap) {
        // Complaint results come back as a raw BaseResponse, the same as evaluation.
        return ApiClient.createService(QuestionComplainService.class).postQuestionComplain(requestBodyMap);
    }

    private interface QuestionComplainService {
        @POST("index/Question/questionComplain")
        rx.Observable<BaseResponse> postQuestionComplain(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 判断用户是否购买阅读包
     */
    public static rx.Observable<BaseResponse<ConsultCheckHaveReadResponse>> fetchHaveQuestionReadPackage(Map<String, Object> requestBodyMap) {
        // The check comes back as ConsultCheckHaveReadResponse, and this class keeps no copy of
        // it, so callers that need it again must hold it or call again.
        return ApiClient.createService(HaveReadPackageService.class).postHaveQuestionReadPackage(requestBodyMap);
    }

    private interface HaveReadPackageService {
        @POST("index/Question/haveQuestionReadPackage")
        rx.Observable<BaseResponse<ConsultCheckHaveReadResponse>> postHaveQuestionReadPackage(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 购买阅读包
     */
    public static rx.Observable<BaseResponse> submitBuyReadPackage(Map<String, Object> requestBodyMap) {
        // Buying and the have-package check use separate services and separate requests; this
        // wrapper does not chain them.
        return ApiClient.createService(BuyReadPackageService.class).postBuyReadPackage(requestBodyMap);
    }

    private interface BuyReadPackageService {
        @POST("index/Question/buyReadPackage")
        rx.Observable<BaseResponse> postBuyReadPackage(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 分享问答成功
     */
    public static rx.Observable<BaseResponse> submitShareQuestion(Map<String, Object> requestBodyMap) {
        // The method and interface names differ from the endpoint: the path ends in
        // shareQuestionSuccess, and that is the name the server sees.
        return ApiClient.createService(ShareQuestionService.class).postShareQuestionSuccess(requestBodyMap);
    }

    private interface ShareQuestionService {
        @POST("index/Question/shareQuestionSuccess")
        rx.Observable<BaseResponse> postShareQuestionSuccess(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 获取发起的问题综合列表
     */
    public static rx.Observable<BaseResponse<ConsultLaunchListResponse>> fetchQuestionTotalList(Map<String, Object> requestBodyMap) {
        // Posts to questionTotalList but parses the reply as ConsultLaunchListResponse, the type
        // the returned Observable carries.
        return ApiClient.createService(QuestionTotalService.class).postQuestionTotalList(requestBodyMap);
    }

    private interface QuestionTotalService {
        @POST("index/Question/questionTotalList")
        rx.Observable<BaseResponse<ConsultLaunchListResponse>> postQuestionTotalList(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 获取参与解答的综合列表
     */
    public static rx.Observable<BaseResponse<ConsultJoinListResponse>> fetchAnswerTotalList(Map<String, Object> requestBodyMap) {
        // Counterpart of fetchQuestionTotalList for answers; its payload type is
        // ConsultJoinListResponse.
        return ApiClient.createService(AnswerTotalService.class).postAnswerTotalList(requestBodyMap);
    }

    private interface AnswerTotalService {
        @POST("index/Question/answerTotalList")
        rx.Observable<BaseResponse<ConsultJoinListResponse>> postAnswerTotalList(@Body Map<String, Object> requestBodyMap);
    }
}
