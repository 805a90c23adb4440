/*
 * Declares the client-side contract for the application, demand, project, contact, complaint and
 * collection endpoints, each pairing one server path with one BaseResponse payload model. No state
 * is kept between calls, so the helpers can be called in any order and from any thread that
 * ApiClient allows. Some paths appear twice with different payload models, so the helper a caller
 * picks, not the path, decides how the reply is decoded. Paths have no leading slash, which under
 * Retrofit's URL rules means they are appended to the base URL's path instead of replacing it.
 * Returning rx.Observable needs an RxJava 1 call adapter registered on whatever Retrofit instance
 * ApiClient uses.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CaseDetailResponse;
import com.mv2025.www.model.CaseNeedListResponse;
import com.mv2025.www.model.CheckBalanceResponse;
import com.mv2025.www.model.CollectResponse;
import com.mv2025.www.model.CommentBean;
import com.mv2025.www.model.ComplainReasonListResponse;
import com.mv2025.www.model.ComponentFuzzyQueryResponse;
import com.mv2025.www.model.ComponentModuleBrandResponse;
import com.mv2025.www.model.ConsultCheckHaveReadResponse;
import com.mv2025.www.model.ContactListResponse;
import com.mv2025.www.model.FinishReasonListResponse;
import com.mv2025.www.model.IsReleaseCaseReponse;
import com.mv2025.www.model.MineCaseListResponse;
import com.mv2025.www.model.MineNeedListResponse;
import com.mv2025.www.model.NeedDetailResponse;
import com.mv2025.www.model.NeedProviderListRespones;
import com.mv2025.www.model.ReleaseCaseNeedResponse;
import com.mv2025.www.model.SupportResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service declarations for the application endpoints. Each nested interface binds one
 * POST path, and a static helper beside it builds the service through ApiClient and sends the
 * given map as the request body. The returned rx.Observable is lazy, so nothing is sent until a caller
 * subscribes.
 */
public class ApplicationApi {

    /**
     * Declared with a raw BaseResponse, so the converter is given no payload type and callers get
     * the wrapper with no typed result.
     */
    public interface ProvideDemandPlanApi {
        @POST("index/Application/provideDemandPlan")
        rx.Observable<BaseResponse> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse> provideDemandPlan(Map<String, Object> postData) {
        return ApiClient.createService(ProvideDemandPlanApi.class).post(postData);
    }


    /**
     * The reply payload is decoded into NeedProviderListRespones; that class name is spelled as it
     * stands in the model package.
     */
    public interface ProvidePeopleMessageApi {
        @POST("index/Application/providePeopleMessage")
        rx.Observable<BaseResponse<NeedProviderListRespones>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<NeedProviderListRespones>> providePeopleMessage(Map<String, Object> postData) {
        return ApiClient.createService(ProvidePeopleMessageApi.class).post(postData);
    }

    /**
     * Uses the same CaseDetailResponse model as caseDetail but a different path, so both replies
     * must keep the same field layout.
     */
    public interface ProvideDemandPlanDetailApi {
        @POST("index/Application/provideDemandPlanDetail")
        rx.Observable<BaseResponse<CaseDetailResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<CaseDetailResponse>> provideDemandPlanDetail(Map<String, Object> postData) {
        return ApiClient.createService(ProvideDemandPlanDetailApi.class).post(postData);
    }


    /**
     * Raw BaseResponse again, so only the wrapper's own fields are available to the subscriber.
     */
    public interface AlterDemandPlanApi {
        @POST("index/Application/alterDemandPlan")
        rx.Observable<BaseResponse> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse> alterDemandPlan(Map<String, Object> postData) {
        return ApiClient.createService(AlterDemandPlanApi.class).post(postData);
    }

    /**
     * CommentBean is also the payload of CollegeApi.discussCollege, so changing that model affects
     * both comment flows.
     */
    public interface DiscussApplicationApi {
        @POST("index/Application/discussApplication")
        rx.Observable<BaseResponse<CommentBean>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<CommentBean>> discussApplication(Map<String, Object> postData) {
        return ApiClient.createService(DiscussApplicationApi.class).post(postData);
    }

    /**
     * The contact list is decoded into ContactListResponse; getContact below uses a different path
     * and returns no typed payload.
     */
    public interface ShowGetContactListApi {
        @POST("index/Application/showGetContactList")
        rx.Observable<BaseResponse<ContactListResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<ContactListResponse>> showGetContactList(Map<String, Object> postData) {
        return ApiClient.createService(ShowGetContactListApi.class).post(postData);
    }

    /**
     * Shares ComponentModuleBrandResponse with selectSystemModule, so one model has to decode both
     * the brand and the module replies.
     */
    public interface SelectSystemBrandApi {
        @POST("index/Application/selectSystemBrand")
        rx.Observable<BaseResponse<ComponentModuleBrandResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<ComponentModuleBrandResponse>> selectSystemBrand(Map<String, Object> postData) {
        return ApiClient.createService(SelectSystemBrandApi.class).post(postData);
    }

    /**
     * publishProject, publishDemand, alterProject and alterDemand all decode into
     * ReleaseCaseNeedResponse, so a change to that model touches all four.
     */
    public interface PublishProjectApi {
        @POST("index/Application/publishProject")
        rx.Observable<BaseResponse<ReleaseCaseNeedResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<ReleaseCaseNeedResponse>> publishProject(Map<String, Object> postData) {
        return ApiClient.createService(PublishProjectApi.class).post(postData);
    }


    public interface PublishDemandApi {
        @POST("index/Application/publishDemand")
        rx.Observable<BaseResponse<ReleaseCaseNeedResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<ReleaseCaseNeedResponse>> publishDemand(Map<String, Object> postData) {
        return ApiClient.createService(PublishDemandApi.class).post(postData);
    }

    /**
     * Same path as NeedDetailApi; the path alone does not fix the payload type, which depends only
     * on whether caseDetail or needDetail is called. The caller must pick the helper that matches
     * the record the request body names.
     */
    public interface CaseDetailApi {
        @POST("index/Application/applicationDetail")
        rx.Observable<BaseResponse<CaseDetailResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<CaseDetailResponse>> caseDetail(Map<String, Object> postData) {
        return ApiClient.createService(CaseDetailApi.class).post(postData);
    }

    /**
     * Twin of CaseDetailApi on the applicationDetail path, but decoding into NeedDetailResponse.
     */
    public interface NeedDetailApi {
        @POST("index/Application/applicationDetail")
        rx.Observable<BaseResponse<NeedDetailResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<NeedDetailResponse>> needDetail(Map<String, Object> postData) {
        return ApiClient.createService(NeedDetailApi.class).post(postData);
    }


    /**
     * Different path from selectSystemBrand, same ComponentModuleBrandResponse model.
     */
    public interface SelectSystemModuleApi {
        @POST("index/Application/selectSystemModule")
        rx.Observable<BaseResponse<ComponentModuleBrandResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<ComponentModuleBrandResponse>> selectSystemModule(Map<String, Object> postData) {
        return ApiClient.createService(SelectSystemModuleApi.class).post(postData);
    }


    /**
     * Results of this query are decoded into ComponentFuzzyQueryResponse.
     */
    public interface FuzzyQueryApi {
        @POST("index/Application/fuzzyQuery")
        rx.Observable<BaseResponse<ComponentFuzzyQueryResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<ComponentFuzzyQueryResponse>> fuzzyQuery(Map<String, Object> postData) {
        return ApiClient.createService(FuzzyQueryApi.class).post(postData);
    }


    /**
     * Retrofit sends each path exactly as written, including case, so the segment
     * "findApplication" here and "FindApplication" in industryApplicationList are distinct strings
     * on the wire. Keep both spellings as they are.
     */
    public interface FindApplicationHomeApi {
        @POST("index/findApplication/home")
        rx.Observable<BaseResponse<CaseNeedListResponse>> post(@Body Map<String, Object> postData);
    }

    /**
     * Like industryApplicationList, this decodes into CaseNeedListResponse, so one list model
     * serves both the home feed and the industry list.
     */
    public static rx.Observable<BaseResponse<CaseNeedListResponse>> findApplicationHome(Map<String, Object> postData) {
        return ApiClient.createService(FindApplicationHomeApi.class).post(postData);
    }

    /**
     * The "my" lists split by kind: demands decode into MineNeedListResponse and projects into
     * MineCaseListResponse.
     */
    public interface MyDemandListApi {
        @POST("index/Application/myDemandList")
        rx.Observable<BaseResponse<MineNeedListResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<MineNeedListResponse>> myDemandList(Map<String, Object> postData) {
        return ApiClient.createService(MyDemandListApi.class).post(postData);
    }


    public interface MyProjectListApi {
        @POST("index/Application/myProjectList")
        rx.Observable<BaseResponse<MineCaseListResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<MineCaseListResponse>> myProjectList(Map<String, Object> postData) {
        return ApiClient.createService(MyProjectListApi.class).post(postData);
    }


    /**
     * Same showCollectApplication path as ShowCollectCaseApi; here the reply is read as
     * MineNeedListResponse. What the body sends must match this model.
     */
    public interface ShowCollectNeedApi {
        @POST("index/Collect/showCollectApplication")
        rx.Observable<BaseResponse<MineNeedListResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<MineNeedListResponse>> showCollectNeed(Map<String, Object> postData) {
        return ApiClient.createService(ShowCollectNeedApi.class).post(postData);
    }

    /**
     * Counterpart of ShowCollectNeedApi on the same path, decoding into MineCaseListResponse.
     */
    public interface ShowCollectCaseApi {
        @POST("index/Collect/showCollectApplication")
        rx.Observable<BaseResponse<MineCaseListResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<MineCaseListResponse>> showCollectCase(Map<String, Object> postData) {
        return ApiClient.createService(ShowCollectCaseApi.class).post(postData);
    }


    public interface IndustryApplicationListApi {
        @POST("index/FindApplication/industryApplicationList")
        rx.Observable<BaseResponse<CaseNeedListResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<CaseNeedListResponse>> industryApplicationList(Map<String, Object> postData) {
        return ApiClient.createService(IndustryApplicationListApi.class).post(postData);
    }


    /**
     * Sits under index/General rather than index/Application, although its helper lives in this
     * class.
     */
    public interface CheckRechargeScoreApi {
        @POST("index/General/checkRechargeScore")
        rx.Observable<BaseResponse<CheckBalanceResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<CheckBalanceResponse>> checkRechargeScore(Map<String, Object> postData) {
        return ApiClient.createService(CheckRechargeScoreApi.class).post(postData);
    }


    /**
     * Raw BaseResponse, like the other action endpoints that return no typed payload.
     */
    public interface GetContactApi {
        @POST("index/Application/getContact")
        rx.Observable<BaseResponse> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse> getContact(Map<String, Object> postData) {
        return ApiClient.createService(GetContactApi.class).post(postData);
    }


    /**
     * The reply is decoded into ConsultCheckHaveReadResponse.
     */
    public interface HaveProjectReadPackageApi {
        @POST("index/Application/haveProjectReadPackage")
        rx.Observable<BaseResponse<ConsultCheckHaveReadResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<ConsultCheckHaveReadResponse>> haveProjectReadPackage(Map<String, Object> postData) {
        return ApiClient.createService(HaveProjectReadPackageApi.class).post(postData);
    }


    /**
     * Lives under index/Collect and shares CollectResponse with CollegeApi.collectCollege.
     */
    public interface CollectApplicationApi {
        @POST("index/Collect/collectApplication")
        rx.Observable<BaseResponse<CollectResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<CollectResponse>> collectApplication(Map<String, Object> postData) {
        return ApiClient.createService(CollectApplicationApi.class).post(postData);
    }


    /**
     * The fully qualified SupportResponse here is the same class that the helper names through its
     * import.
     */
    public interface SupportProjectApi {
        @POST("index/Application/supportProject")
        rx.Observable<BaseResponse<com.mv2025.www.model.SupportResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<SupportResponse>> supportProject(Map<String, Object> postData) {
        return ApiClient.createService(SupportProjectApi.class).post(postData);
    }


    /**
     * Uses the same ReleaseCaseNeedResponse model as publishProject.
     */
    public interface AlterProjectApi {
        @POST("index/Application/alterProject")
        rx.Observable<BaseResponse<ReleaseCaseNeedResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<ReleaseCaseNeedResponse>> alterProject(Map<String, Object> postData) {
        return ApiClient.createService(AlterProjectApi.class).post(postData);
    }


    public interface AlterDemandApi {
        @POST("index/Application/alterDemand")
        rx.Observable<BaseResponse<ReleaseCaseNeedResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<ReleaseCaseNeedResponse>> alterDemand(Map<String, Object> postData) {
        return ApiClient.createService(AlterDemandApi.class).post(postData);
    }


    /**
     * Another raw-response action; subscribers get no typed result.
     */
    public interface EvaluateProjectApi {
        @POST("index/Application/evaluateProject")
        rx.Observable<BaseResponse> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse> evaluateProject(Map<String, Object> postData) {
        return ApiClient.createService(EvaluateProjectApi.class).post(postData);
    }


    /**
     * Returns the list model ComplainReasonListResponse, while complainApplication on its own path
     * returns a raw BaseResponse.
     */
    public interface ComplainContentApi {
        @POST("index/Application/complainContent")
        rx.Observable<BaseResponse<ComplainReasonListResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<ComplainReasonListResponse>> complainContent(Map<String, Object> postData) {
        return ApiClient.createService(ComplainContentApi.class).post(postData);
    }


    /**
     * Decodes into FinishReasonListResponse.
     */
    public interface FinishContentApi {
        @POST("index/Application/finishContent")
        rx.Observable<BaseResponse<FinishReasonListResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<FinishReasonListResponse>> finishContent(Map<String, Object> postData) {
        return ApiClient.createService(FinishContentApi.class).post(postData);
    }


    /**
     * Raw BaseResponse; the body passes through unchanged.
     */
    public interface ComplainApplicationApi {
        @POST("index/Application/complainApplication")
        rx.Observable<BaseResponse> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse> complainApplication(Map<String, Object> postData) {
        return ApiClient.createService(ComplainApplicationApi.class).post(postData);
    }


    /**
     * Raw BaseResponse like the other close and complain actions.
     */
    public interface CloseDemandApi {
        @POST("index/Application/closeDemand")
        rx.Observable<BaseResponse> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse> closeDemand(Map<String, Object> postData) {
        return ApiClient.createService(CloseDemandApi.class).post(postData);
    }


    /**
     * The only path here under index/MicroArticle, decoding into IsReleaseCaseReponse, a name
     * spelled as it stands.
     */
    public interface HavePublishFindApi {
        @POST("index/MicroArticle/havePublishFind")
        rx.Observable<BaseResponse<IsReleaseCaseReponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<IsReleaseCaseReponse>> havePublishFind(Map<String, Object> postData) {
        return ApiClient.createService(HavePublishFindApi.class).post(postData);
    }


    /**
     * Third endpoint, after myProjectList and showCollectCase, whose reply is read as
     * MineCaseListResponse.
     */
    public interface MyPublishProjectApi {
        @POST("index/Application/myPublishProject")
        rx.Observable<BaseResponse<MineCaseListResponse>> post(@Body Map<String, Object> postData);
    }

    public static rx.Observable<BaseResponse<MineCaseListResponse>> myPublishProject(Map<String, Object> postData) {
        return ApiClient.createService(MyPublishProjectApi.class).post(postData);
    }
}
