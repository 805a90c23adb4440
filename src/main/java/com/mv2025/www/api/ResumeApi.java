/*
 * Collects the resume endpoints as static wrappers that each ask ApiClient for a one-method
 * Retrofit interface and return its POST call. The career, project, education and self-assessment
 * sections each have their own submit call, separate from publishResume. Search, detail,
 * visibility, collect, delivery and list calls sit alongside them. Every wrapper passes the
 * caller's map through unchanged as the request body and returns an rx.Observable of BaseResponse,
 * raw for plain actions and typed for reads. The class keeps no state, and no order between
 * section calls and publishing is enforced here.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollectResponse;
import com.mv2025.www.model.ResumeDetailResponse;
import com.mv2025.www.model.ResumeInfoResponse;
import com.mv2025.www.model.ResumeListResponse;
import com.mv2025.www.model.ResumeReleaseResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 简历相关API
 */
public class ResumeApi {
    /**
     * 获取简历发布信息
     */
    public static rx.Observable<BaseResponse<ResumeInfoResponse>> fetchResumeInfo(Map<String, Object> requestBodyMap){
        // Despite the method name, resume info is read from the personMessage endpoint; the path
        // is what reaches the server.
        return ApiClient.createService(PersonMessageService.class).postPersonMessage(requestBodyMap);
    }
    /**
     * The only private service here; every other interface in this class is public.
     */
    private interface PersonMessageService {
        @POST("index/Resume/personMessage")
        rx.Observable<BaseResponse<ResumeInfoResponse>> postPersonMessage(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 工作经验构建
     */
    public static rx.Observable<BaseResponse> submitCareer(Map<String, Object> requestBodyMap){
        // Creates a career entry; alterCareer and deleteCareer handle later changes, each with its
        // own request.
        return ApiClient.createService(InputCareerService.class).postInputCareer(requestBodyMap);
    }
    /**
     * Public interface, so ApiClient.createService(InputCareerService.class) elsewhere reaches the
     * same endpoint without this wrapper.
     */
    public interface InputCareerService {
        @POST("index/Resume/inputCareer")
        rx.Observable<BaseResponse> postInputCareer(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 修改工作经验
     */
    public static rx.Observable<BaseResponse> submitAlterCareer(Map<String, Object> requestBodyMap){
        // Which entry is changed depends only on the keys in the map; the wrapper adds no
        // identifier.
        return ApiClient.createService(AlterCareerService.class).postAlterCareer(requestBodyMap);
    }
    public interface AlterCareerService {
        @POST("index/Resume/alterCareer")
        rx.Observable<BaseResponse> postAlterCareer(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 删除工作经验
     */
    public static rx.Observable<BaseResponse> submitDeleteCareer(Map<String, Object> requestBodyMap){
        // Delete returns a raw BaseResponse with no payload type.
        return ApiClient.createService(DeleteCareerService.class).postDeleteCareer(requestBodyMap);
    }
    public interface DeleteCareerService {
        @POST("index/Resume/deleteCareer")
        rx.Observable<BaseResponse> postDeleteCareer(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 项目经验构建
     */
    public static rx.Observable<BaseResponse> submitProjectExperience(Map<String, Object> requestBodyMap){
        // Project entries follow the same create, alter and delete trio as career entries.
        return ApiClient.createService(InputProjectService.class).postInputProjectExperience(requestBodyMap);
    }
    public interface InputProjectService {
        @POST("index/Resume/inputProjectExperience")
        rx.Observable<BaseResponse> postInputProjectExperience(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 修改项目经验
     */
    public static rx.Observable<BaseResponse> submitAlterProjectExperience(Map<String, Object> requestBodyMap){
        // As with alterCareer, the target project entry must be named by a key in the map.
        return ApiClient.createService(AlterProjectService.class).postAlterProjectExperience(requestBodyMap);
    }
    public interface AlterProjectService {
        @POST("index/Resume/alterProjectExperience")
        rx.Observable<BaseResponse> postAlterProjectExperience(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 删除项目经验
     */
    public static rx.Observable<BaseResponse> submitDeleteProjectExperience(Map<String, Object> requestBodyMap){
        // Raw BaseResponse; removing a project entry declares no payload.
        return ApiClient.createService(DeleteProjectService.class).postDeleteProjectExperience(requestBodyMap);
    }
    public interface DeleteProjectService {
        @POST("index/Resume/deleteProjectExperience")
        rx.Observable<BaseResponse> postDeleteProjectExperience(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 教育经历构建
     */
    public static rx.Observable<BaseResponse> submitEducationExperience(Map<String, Object> requestBodyMap){
        // Education has only create and delete calls; no alter endpoint is wrapped in this class.
        return ApiClient.createService(InputEducationService.class).postInputEducationExperience(requestBodyMap);
    }
    public interface InputEducationService {
        @POST("index/Resume/inputEducationExperience")
        rx.Observable<BaseResponse> postInputEducationExperience(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 删除教育经历
     */
    public static rx.Observable<BaseResponse> submitDeleteEducationExperience(Map<String, Object> requestBodyMap){
        // Removes an education entry; the result is a raw BaseResponse.
        return ApiClient.createService(DeleteEducationService.class).postDeleteEducationExperience(requestBodyMap);
    }
    public interface DeleteEducationService {
        @POST("index/Resume/deleteEducationExperience")
        rx.Observable<BaseResponse> postDeleteEducationExperience(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 自我评价构建
     */
    public static rx.Observable<BaseResponse> submitSelfAssessment(Map<String, Object> requestBodyMap){
        // The wrapper is submitSelfAssessment while the path is inputUserSelfAssessment, so keep
        // the path string exact when renaming.
        return ApiClient.createService(SelfAssessmentService.class).postInputUserSelfAssessment(requestBodyMap);
    }
    public interface SelfAssessmentService {
        @POST("index/Resume/inputUserSelfAssessment")
        rx.Observable<BaseResponse> postInputUserSelfAssessment(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 发布简历
     */
    public static rx.Observable<BaseResponse<ResumeReleaseResponse>> submitPublishResume(Map<String, Object> requestBodyMap){
        // Publishing returns ResumeReleaseResponse, unlike the section and alter calls, which
        // return a raw BaseResponse.
        return ApiClient.createService(PublishResumeService.class).postPublishResume(requestBodyMap);
    }
    public interface PublishResumeService {
        @POST("index/Resume/publishResume")
        rx.Observable<BaseResponse<ResumeReleaseResponse>> postPublishResume(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 条件寻找简历
     */
    public static rx.Observable<BaseResponse<ResumeListResponse>> fetchResumeList(Map<String, Object> requestBodyMap){
        // Search criteria go only through the map; results come back as ResumeListResponse.
        return ApiClient.createService(FindResumeService.class).postFindResume(requestBodyMap);
    }
    public interface FindResumeService {
        @POST("index/Resume/findResume")
        rx.Observable<BaseResponse<ResumeListResponse>> postFindResume(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 寻找简历的详情
     */
    public static rx.Observable<BaseResponse<ResumeDetailResponse>> fetchResumeDetail(Map<String, Object> requestBodyMap){
        // Detail reads a single resume into ResumeDetailResponse; the map must carry whatever
        // identifies it.
        return ApiClient.createService(ResumeDetailService.class).postResumeDetail(requestBodyMap);
    }
    public interface ResumeDetailService {
        @POST("index/Resume/resumeDetail")
        rx.Observable<BaseResponse<ResumeDetailResponse>> postResumeDetail(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 修改简历
     */
    public static rx.Observable<BaseResponse> submitAlterResume(Map<String, Object> requestBodyMap){
        // Altering returns a raw BaseResponse, so no typed copy of the updated resume is declared
        // for the reply.
        return ApiClient.createService(AlterResumeService.class).postAlterResume(requestBodyMap);
    }
    public interface AlterResumeService {
        @POST("index/Resume/alterResume")
        rx.Observable<BaseResponse> postAlterResume(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 简历公开或不公开
     */
    public static rx.Observable<BaseResponse> submitPublicResume(Map<String, Object> requestBodyMap){
        // The visibility choice travels in the map; this endpoint declares no payload type.
        return ApiClient.createService(PublicResumeService.class).postPublicResume(requestBodyMap);
    }
    public interface PublicResumeService {
        @POST("index/Resume/publicResume")
        rx.Observable<BaseResponse> postPublicResume(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 收藏或取消收藏
     */
    public static rx.Observable<BaseResponse<CollectResponse>> fetchCollectResume(Map<String, Object> requestBodyMap){
        // Named fetch but toggles collection through the Collect controller and returns
        // CollectResponse, like the collect call in RecruitmentApi.
        return ApiClient.createService(CollectResumeService.class).postCollectResume(requestBodyMap);
    }
    public interface CollectResumeService {
        @POST("index/Collect/collectResume")
        rx.Observable<BaseResponse<CollectResponse>> postCollectResume(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 我的简历
     */
    public static rx.Observable<BaseResponse<ResumeListResponse>> fetchMyResume(Map<String, Object> requestBodyMap){
        // Own, collected and received resumes all reuse ResumeListResponse, as does
        // fetchResumeList.
        return ApiClient.createService(MyResumeService.class).postMyResume(requestBodyMap);
    }
    public interface MyResumeService {
        @POST("index/Resume/myResume")
        rx.Observable<BaseResponse<ResumeListResponse>> postMyResume(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 删除我的简历
     */
    public static rx.Observable<BaseResponse> submitDeleteResume(Map<String, Object> requestBodyMap){
        // Raw BaseResponse; the resume list is not refreshed by this call.
        return ApiClient.createService(DeleteResumeService.class).postDeleteResume(requestBodyMap);
    }
    public interface DeleteResumeService {
        @POST("index/Resume/deleteResume")
        rx.Observable<BaseResponse> postDeleteResume(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 我收藏的简历列表
     */
    public static rx.Observable<BaseResponse<ResumeListResponse>> fetchShowCollectResume(Map<String, Object> requestBodyMap){
        return ApiClient.createService(ShowCollectResumeService.class).postShowCollectResume(requestBodyMap);
    }
    public interface ShowCollectResumeService {
        /**
         * The collected-resume list is a separate endpoint from the collect toggle above.
         */
        @POST("index/Resume/showCollectResume")
        rx.Observable<BaseResponse<ResumeListResponse>> postShowCollectResume(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 我的招聘收到的简历列表
     */
    public static rx.Observable<BaseResponse<ResumeListResponse>> fetchReceiveResumeList(Map<String, Object> requestBodyMap){
        // Lives in ResumeApi but posts under the Recruitment controller, so the path prefix must
        // stay as written.
        return ApiClient.createService(ReceiveResumeListService.class).postReceiveResumeList(requestBodyMap);
    }
    public interface ReceiveResumeListService {
        @POST("index/Recruitment/receiveResumeList")
        rx.Observable<BaseResponse<ResumeListResponse>> postReceiveResumeList(@Body Map<String, Object> requestBodyMap);
    }

    /**
     * 投递简历
     */
    public static rx.Observable<BaseResponse> submitDeliverResume(Map<String, Object> requestBodyMap){
        // The method says Deliver while the service and path say delivery; deliveryResume is the
        // string the server matches.
        return ApiClient.createService(DeliveryResumeService.class).postDeliveryResume(requestBodyMap);
    }
    public interface DeliveryResumeService {
        @POST("index/Resume/deliveryResume")
        rx.Observable<BaseResponse> postDeliveryResume(@Body Map<String, Object> requestBodyMap);
    }
}
