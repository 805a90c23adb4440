/*
 * Collects the main set of server calls: CDK code exchange, banner visit recording, module and
 * search listings, recommendations, profile label selection, question submission and answering,
 * session opening, unread counts, sharing for score, and tool banners. Each static method fetches
 * an implementation of its nested Retrofit interface from ApiClient.createService and calls
 * request with the caller's map as the POST body. It returns an rx.Observable that performs the
 * request on subscription. Methods typed with a raw BaseResponse return only the envelope; the
 * rest decode the data into the listed model. No fields are kept, so calls share no state.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CDKConditionResponse;
import com.mv2025.www.model.CommitConsultResponse;
import com.mv2025.www.model.CommitWantBuyResponse;
import com.mv2025.www.model.ConsultCommitSuccessResponse;
import com.mv2025.www.model.ConsultDetailResponse;
import com.mv2025.www.model.ConsultSessionBean;
import com.mv2025.www.model.GetCDKResponse;
import com.mv2025.www.model.IndustryListResponse;
import com.mv2025.www.model.ModuleAllListResponse;
import com.mv2025.www.model.QuestionDetailResponse;
import com.mv2025.www.model.RecommendMerchantResponse;
import com.mv2025.www.model.SearchResponse;
import com.mv2025.www.model.TechnicalSupportResponse;
import com.mv2025.www.model.ToolBannerResponse;
import com.mv2025.www.model.UnreadMessageCountResponse;
import com.mv2025.www.model.WantBuyDetailResponse;
import com.mv2025.www.model.WantBuySalesmanResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class MainApi {

    /**
     * cdk兑换码输入
     */
    public static rx.Observable<BaseResponse<GetCDKResponse>> fetchCdkCode(Map<String, Object> params) {

        // The map is sent to index/KSJVBAI/getKSJVBAICode; cdkMessage at the bottom queries the
        // sibling getKSJVBAIMessage endpoint, which returns a CDKConditionResponse instead.
        return ApiClient.createService(CdkCodeApi.class).request(params);
    }

    /**
     * 点击跳转次数 */
    public static rx.Observable<BaseResponse> recordBannerVisit(Map<String, Object> params) {

        // Raw BaseResponse, so the caller gets the envelope with no typed data back.
        return ApiClient.createService(BannerVisitApi.class).request(params);
    }

    /**
     * 更多模块 */
    public static rx.Observable<BaseResponse<ModuleAllListResponse>> readMoreModule() {

        // The only call here without parameters: ReadMoreModuleApi declares no @Body, so Retrofit
        // sends the POST with an empty body and the server must answer without any fields.
        return ApiClient.createService(ReadMoreModuleApi.class).request();
    }

    /**
     * 全部搜索 */
    public static rx.Observable<BaseResponse<SearchResponse>> search(Map<String, Object> params) {

        // Posts to index/Search/search, which is distinct from DiscoveryApi.searchHot even though
        // both use the Search controller.
        return ApiClient.createService(SearchApi.class).request(params);
    }

    /**
     * 推荐商家 */
    public static rx.Observable<BaseResponse<RecommendMerchantResponse>> recommendMerchant(Map<String, Object> params) {

        // This call and recommendExperts both use the Details controller; they differ only in path
        // and response model.
        return ApiClient.createService(RecommendMerchantApi.class).request(params);
    }

    /**
     * 推荐技术专家 */
    public static rx.Observable<BaseResponse<TechnicalSupportResponse>> recommendExperts(Map<String, Object> params) {

        return ApiClient.createService(RecommendExpertsApi.class).request(params);
    }

    /**
     * 个人中心选择所属行业 */
    public static rx.Observable<BaseResponse<IndustryListResponse>> industryLabelList(Map<String, Object> params) {

        // Industry labels, article types and college types are all decoded into
        // IndustryListResponse, so one model serves three controllers (UserInfo, MicroArticle,
        // College), and changing it affects all three lists.
        return ApiClient.createService(IndustryLabelApi.class).request(params);
    }

    /**
     * 选择微文分类 */
    public static rx.Observable<BaseResponse<IndustryListResponse>> articleTypeList(Map<String, Object> params) {

        return ApiClient.createService(ArticleTypeApi.class).request(params);
    }

    /**
     * 选择学院分类 */
    public static rx.Observable<BaseResponse<IndustryListResponse>> collegeTypeList(Map<String, Object> params) {

        return ApiClient.createService(CollegeTypeApi.class).request(params);
    }

    /**
     * 个人中心选择行业标签
     *
     */
    public static rx.Observable<BaseResponse> recordIndustryLabel(Map<String, Object> params) {

        // The three record calls below write profile labels and each returns a raw BaseResponse;
        // they post to separate UserInfo paths, so submitting one selection does not submit the
        // others.
        return ApiClient.createService(RecordIndustryLabelApi.class).request(params);
    }

    /**
     * 个人中心选择工作标签
     */
    public static rx.Observable<BaseResponse> recordLabel(Map<String, Object> params) {

        return ApiClient.createService(LabelApi.class).request(params);
    }

    /**
     * 个人中心选择所属职业
     *
     */
    public static rx.Observable<BaseResponse> recordOccupationLabel(Map<String, Object> params) {

        return ApiClient.createService(OccupationLabelApi.class).request(params);
    }

    /**
     * 提交问题给技术专家
     *
     */
    public static rx.Observable<BaseResponse<CommitConsultResponse>> commitExpertsQuestion(Map<String, Object> params) {

        // This uses the same path and response type as DiscoveryApi.commitExpertsQuestion, and
        // commitSalesmanQuestion below likewise duplicates DiscoveryApi. Either class's method
        // reaches the same endpoint, but any endpoint change must be kept in step in both.
        return ApiClient.createService(ExpertsQuestionApi.class).request(params);
    }

    /**
     * 提交问题给销售帮手
     *
     */
    public static rx.Observable<BaseResponse<CommitWantBuyResponse>> commitSalesmanQuestion(Map<String, Object> params) {

        return ApiClient.createService(SalesmanQuestionApi.class).request(params);
    }

    /**
     * （重新提交）提交问题给技术专家
     *
     */
    public static rx.Observable<BaseResponse<CommitConsultResponse>> refreshExpertsQuestion(Map<String, Object> params) {

        // The refresh variants return the same models as the first submissions above,
        // CommitConsultResponse and CommitWantBuyResponse, so callers can handle a resubmitted
        // question with the same code.
        return ApiClient.createService(RefreshExpertsQuestionApi.class).request(params);
    }

    /**
     * （重新提交）提交问题给销售帮手
     */
    public static rx.Observable<BaseResponse<CommitWantBuyResponse>> refreshSalesmanQuestion(Map<String, Object> params) {

        return ApiClient.createService(RefreshSalesmanQuestionApi.class).request(params);
    }

    /**
     * 技术帮手、销售助理回复单轮提问
     *
     */
    public static rx.Observable<BaseResponse> answerExpertsQuestion(Map<String, Object> params) {

        // Unlike additionalAnswerExpertsQuestion below, which decodes a ConsultSessionBean, this
        // answer call returns only the envelope.
        return ApiClient.createService(AnswerExpertsQuestionApi.class).request(params);
    }

    /**
     * 追加提问回复
     */
    public static rx.Observable<BaseResponse<ConsultSessionBean>>
    additionalAnswerExpertsQuestion(Map<String, Object> param) {
        return ApiClient.createService(AdditionalAnswerApi.class).request(param);
    }


    /**
     * 问题详情 */
    public static rx.Observable<BaseResponse<ConsultDetailResponse>> expertsQuestionDetail(Map<String, Object> params) {

        // This method and questionDetail both post to index/Question/expertsQuestionDetail but
        // decode the response into different models: ConsultDetailResponse here and
        // QuestionDetailResponse there. The interface names are crossed: ConsultQuestionDetailApi
        // serves this method and ExpertsQuestionDetailApi serves questionDetail.
        return ApiClient.createService(ConsultQuestionDetailApi.class).request(params);
    }

    /**
     * 老问题详情
     *
     */
    public static rx.Observable<BaseResponse<QuestionDetailResponse>> questionDetail(Map<String, Object> params) {

        return ApiClient.createService(ExpertsQuestionDetailApi.class).request(params);
    }

    /**
     * 新问题详情，问题详情界面
     *
     * 对话界面所用
     *
     */
    public static rx.Observable<BaseResponse<WantBuyDetailResponse>> sessionDetail(Map<String, Object> params) {

        // Reads index/Session/sessionDetail into WantBuyDetailResponse; unlike the two question
        // detail calls above, it targets the Session controller.
        return ApiClient.createService(SessionDetailApi.class).request(params);
    }

    /**
     * 技术专家开启会话
     *
     */
    public static rx.Observable<BaseResponse<ConsultCommitSuccessResponse>> expertSession(Map<String, Object> params) {

        return ApiClient.createService(ExpertSessionApi.class).request(params);
    }

    /**
     * 销售帮手开启会话
     * 大量提问界面销售人接单
     */
    public static rx.Observable<BaseResponse<WantBuySalesmanResponse>> salesmanQuestionSession(Map<String, Object> params) {

        // There are two salesman session calls. This one posts to questionSalesmanSession and
        // returns WantBuySalesmanResponse, while salesmanSession below posts to salesmanSession
        // and returns only the envelope, so only this path yields a typed model.
        return ApiClient.createService(QuestionSalesmanSessionApi.class).request(params);
    }

    /**
     * 销售帮手开启会话
     * 会话接单
     */
    public static rx.Observable<BaseResponse> salesmanSession(Map<String, Object> params) {

        return ApiClient.createService(SalesmanSessionApi.class).request(params);
    }

    /**
     * 获取未读消息
     *
     * 仅仅是数字
     */
    public static rx.Observable<BaseResponse<UnreadMessageCountResponse>> unreadMessageCount(Map<String, Object> params) {

        // Sent to the Notification controller, as isReadMessage is; the count model is decoded
        // from countUnReadMessage.
        return ApiClient.createService(UnreadCountApi.class).request(params);
    }

    /**
     * 分享加分接口
     * 分享加分
     */
    public static rx.Observable<BaseResponse> shareToGetScore(Map<String, Object> params) {

        // Raw envelope only, so no typed data about the score comes back.
        return ApiClient.createService(ShareScoreApi.class).request(params);
    }

    /**
     * 消息已读接口
     */
    public static rx.Observable<BaseResponse> isReadMessage(Map<String, Object> params) {

        return ApiClient.createService(IsReadMessageApi.class).request(params);
    }

    /**
     * 工具栏显示
     * 工具栏顶部的banner
     */
    public static rx.Observable<BaseResponse<ToolBannerResponse>> toolBanner(Map<String, Object> params) {

        // Posts to index/Tool/home and decodes the banner model from the response.
        return ApiClient.createService(ToolHomeApi.class).request(params);
    }

    /**
     * 是否可以打开cdk页面
     */
    public static rx.Observable<BaseResponse<CDKConditionResponse>> cdkMessage(Map<String, Object> params) {

        return ApiClient.createService(CdkMessageApi.class).request(params);
    }

    /**
     * The interfaces below are public and map one-to-one to the wrappers above, except that two of
     * them share the expertsQuestionDetail path.
     */
    public interface CdkCodeApi {

        @POST("index/KSJVBAI/getKSJVBAICode")
        rx.Observable<BaseResponse<GetCDKResponse>> request(@Body Map<String, Object> params);
    }

    public interface BannerVisitApi {

        @POST("index/banner/recordUrlVisit")
        rx.Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    public interface ReadMoreModuleApi {

        @POST("index/Recommend/readMoreModule")
        rx.Observable<BaseResponse<ModuleAllListResponse>> request();
    }

    public interface SearchApi {

        @POST("index/Search/search")
        rx.Observable<BaseResponse<SearchResponse>> request(@Body Map<String, Object> params);
    }

    public interface RecommendMerchantApi {

        @POST("index/Details/recommendMerchant")
        rx.Observable<BaseResponse<RecommendMerchantResponse>> request(@Body Map<String, Object> params);
    }

    public interface RecommendExpertsApi {

        @POST("index/Details/recommendExperts")
        rx.Observable<BaseResponse<TechnicalSupportResponse>> request(@Body Map<String, Object> params);
    }

    public interface IndustryLabelApi {

        @POST("index/UserInfo/IndustryLabel")
        rx.Observable<BaseResponse<IndustryListResponse>> request(@Body Map<String, Object> params);
    }

    public interface ArticleTypeApi {

        @POST("index/MicroArticle/articleType")
        rx.Observable<BaseResponse<IndustryListResponse>> request(@Body Map<String, Object> params);
    }

    public interface CollegeTypeApi {

        @POST("index/College/collegeType")
        rx.Observable<BaseResponse<IndustryListResponse>> request(@Body Map<String, Object> params);
    }

    public interface RecordIndustryLabelApi {

        @POST("index/UserInfo/RecordIndustryLabel")
        rx.Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    public interface LabelApi {

        @POST("index/UserInfo/recordLabel")
        rx.Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    public interface OccupationLabelApi {

        @POST("index/UserInfo/recordOccupationLabel")
        rx.Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    public interface ExpertsQuestionApi {

        @POST("index/Question/expertsQuestion")
        rx.Observable<BaseResponse<CommitConsultResponse>> request(@Body Map<String, Object> params);
    }

    public interface SalesmanQuestionApi {

        @POST("index/Question/salesmanQuestion")
        rx.Observable<BaseResponse<CommitWantBuyResponse>> request(@Body Map<String, Object> params);
    }

    public interface RefreshExpertsQuestionApi {

        @POST("index/Question/refreshExpertsQuestion")
        rx.Observable<BaseResponse<CommitConsultResponse>> request(@Body Map<String, Object> params);
    }

    public interface RefreshSalesmanQuestionApi {

        @POST("index/Question/refreshSalesmanQuestion")
        rx.Observable<BaseResponse<CommitWantBuyResponse>> request(@Body Map<String, Object> params);
    }

    public interface AnswerExpertsQuestionApi {

        @POST("index/Question/answerExpertsQuestion")
        rx.Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    public interface AdditionalAnswerApi {

        @POST("index/Question/additionalAnswerExpertsQuestion")
        rx.Observable<BaseResponse<ConsultSessionBean>> request(@Body Map<String, Object> params);
    }

    /**
     * This has the same path as ExpertsQuestionDetailApi below; only the declared response model
     * differs.
     */
    public interface ConsultQuestionDetailApi {

        @POST("index/Question/expertsQuestionDetail")
        rx.Observable<BaseResponse<ConsultDetailResponse>> request(@Body Map<String, Object> params);
    }

    public interface ExpertsQuestionDetailApi {

        @POST("index/Question/expertsQuestionDetail")
        rx.Observable<BaseResponse<QuestionDetailResponse>> request(@Body Map<String, Object> params);
    }

    public interface SessionDetailApi {

        @POST("index/Session/sessionDetail")
        rx.Observable<BaseResponse<WantBuyDetailResponse>> request(@Body Map<String, Object> params);
    }

    public interface ExpertSessionApi {

        @POST("index/Session/expertSession")
        rx.Observable<BaseResponse<ConsultCommitSuccessResponse>> request(@Body Map<String, Object> params);
    }

    public interface QuestionSalesmanSessionApi {

        @POST("index/Session/questionSalesmanSession")
        rx.Observable<BaseResponse<WantBuySalesmanResponse>> request(@Body Map<String, Object> params);
    }

    public interface SalesmanSessionApi {

        @POST("index/Session/salesmanSession")
        rx.Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    public interface UnreadCountApi {

        @POST("index/Notification/countUnReadMessage")
        rx.Observable<BaseResponse<UnreadMessageCountResponse>> request(@Body Map<String, Object> params);
    }

    public interface ShareScoreApi {

        @POST("index/Showscore/shareToGetScore")
        rx.Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    public interface IsReadMessageApi {

        @POST("index/Notification/isReadMessage")
        rx.Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    public interface ToolHomeApi {

        @POST("index/Tool/home")
        rx.Observable<BaseResponse<ToolBannerResponse>> request(@Body Map<String, Object> params);
    }

    public interface CdkMessageApi {

        @POST("index/KSJVBAI/getKSJVBAIMessage")
        rx.Observable<BaseResponse<CDKConditionResponse>> request(@Body Map<String, Object> params);
    }

}
