/*
 * Wraps the article and find endpoints as static calls that each return an RxJava Observable of a
 * BaseResponse. Every wrapper takes a parameter map, calls ApiClient.createService with one nested
 * Retrofit interface and invokes that interface's single request method. The interface annotations
 * alone decide the HTTP method, the relative path and how the map is encoded. All calls are POST:
 * one sends multipart parts and the rest put the whole map in the body. Callers build the map keys
 * and subscribe to the result, and nothing here checks or alters the parameters.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.ArticleDetailResponse;
import com.mv2025.www.model.ArticleInsertImageResponse;
import com.mv2025.www.model.ArticleListResponse;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollectResponse;
import com.mv2025.www.model.CommentBean;
import com.mv2025.www.model.ReleaseArticleResponse;
import com.mv2025.www.model.SupportResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import rx.Observable;

/**
 * Des 发现模块相关接口
 */
public class ArticleApi {

    /**
     * The parameters go out as multipart form data. Each map key becomes a part name, so keys must
     * match the field names the upload endpoint reads. The values are okhttp3.RequestBody instances rather than
     * plain objects, unlike every other call in this class.
     */
    public static Observable<BaseResponse<ArticleInsertImageResponse>> uploadArticleImage(Map<String, okhttp3.RequestBody> params) {
        // Goes through InsertImageService, whose @Multipart and @PartMap annotations are what make
        // Retrofit send each entry as a separate form part.
        return ApiClient.createService(InsertImageService.class).request(params);
    }

    /**
     * Sends the map as the body to publishFind. The reply is typed as ReleaseArticleResponse, the
     * same type alterArticle returns, so one response handler fits both calls.
     */
    public static Observable<BaseResponse<ReleaseArticleResponse>> publishArticle(Map<String, Object> params) {
        return ApiClient.createService(PublishArticleService.class).request(params);
    }

    /**
     * loadArticleList, loadHomeList, loadArticleZone, loadProductArticleZone, loadShowCollectList,
     * loadMyFindList and loadOfficialArticles all decode into ArticleListResponse. Only the
     * endpoint differs, so the wrapper that is called decides which list comes back.
     */
    public static Observable<BaseResponse<ArticleListResponse>> loadArticleList(Map<String, Object> params) {
        return ApiClient.createService(MicroArticleService.class).request(params);
    }

    /**
     * Unlike its neighbours, this posts under index/Find rather than index/MicroArticle.
     */
    public static Observable<BaseResponse<ArticleListResponse>> loadHomeList(Map<String, Object> params) {
        return ApiClient.createService(HomeListService.class).request(params);
    }

    public static Observable<BaseResponse<ArticleDetailResponse>> loadArticleDetail(Map<String, Object> params) {
        return ApiClient.createService(ArticleDetailService.class).request(params);
    }

    public static Observable<BaseResponse<ArticleListResponse>> loadArticleZone(@Body Map<String, Object> params) {
        return ApiClient.createService(ArticleZoneService.class).request(params);
    }

    /**
     * Shares the list type with loadArticleZone but posts to productRelatedArticleZone through
     * RelatedZoneService.
     */
    public static Observable<BaseResponse<ArticleListResponse>> loadProductArticleZone(@Body Map<String, Object> params) {
        return ApiClient.createService(RelatedZoneService.class).request(params);
    }

    public static Observable<BaseResponse<SupportResponse>> loadSupportList(Map<String, Object> params) {
        return ApiClient.createService(SupportFindService.class).request(params);
    }

    public static Observable<BaseResponse<CollectResponse>> loadCollectList(Map<String, Object> params) {
        return ApiClient.createService(CollectService.class).request(params);
    }

    /**
     * The comment list reply is decoded straight into CommentBean rather than a dedicated response
     * type.
     */
    public static Observable<BaseResponse<CommentBean>> loadDiscussList(Map<String, Object> params) {
        return ApiClient.createService(DiscussFindService.class).request(params);
    }

    public static Observable<BaseResponse<ReleaseArticleResponse>> alterArticle(Map<String, Object> params) {
        return ApiClient.createService(AlterFindService.class).request(params);
    }

    public static Observable<BaseResponse<ArticleListResponse>> loadShowCollectList(Map<String, Object> params) {
        return ApiClient.createService(CollectFindService.class).request(params);
    }

    public static Observable<BaseResponse<ArticleListResponse>> loadMyFindList(Map<String, Object> params) {
        return ApiClient.createService(MyFindService.class).request(params);
    }

    /**
     * Returns a raw BaseResponse, so the reply carries no typed payload and callers can only
     * inspect the fields BaseResponse itself declares.
     */
    public static Observable<BaseResponse> microArticleBonus(Map<String, Object> params) {
        return ApiClient.createService(ArticleBonusService.class).request(params);
    }

    public static Observable<BaseResponse<ArticleListResponse>> loadOfficialArticles(Map<String, Object> params) {
        return ApiClient.createService(OfficialArticleService.class).request(params);
    }

    /**
     * Also raw: relatedArticle posts the map and yields no typed data, unlike the list-returning
     * zone calls above.
     */
    public static Observable<BaseResponse> relatedArticle(Map<String, Object> params) {
        return ApiClient.createService(RelatedArticleService.class).request(params);
    }

    public interface InsertImageService {
        @Multipart
        @POST("index/MicroArticle/newUploadMicroArticleImage")
        Observable<BaseResponse<ArticleInsertImageResponse>> request(@PartMap Map<String, okhttp3.RequestBody> params);
    }

    /**
     * Paths carry no leading slash, so Retrofit resolves them relative to the base URL of the
     * Retrofit instance behind ApiClient.
     */
    public interface PublishArticleService {
        @POST("index/MicroArticle/publishFind")
        Observable<BaseResponse<ReleaseArticleResponse>> request(@Body Map<String, Object> params);
    }

    public interface MicroArticleService {
        @POST("index/MicroArticle/findMicroArticle")
        Observable<BaseResponse<ArticleListResponse>> request(@Body Map<String, Object> params);
    }

    public interface HomeListService {
        @POST("index/Find/homeList")
        Observable<BaseResponse<ArticleListResponse>> request(@Body Map<String, Object> params);
    }

    public interface ArticleDetailService {
        @POST("index/MicroArticle/findDetail")
        Observable<BaseResponse<ArticleDetailResponse>> request(@Body Map<String, Object> params);
    }

    public interface ArticleZoneService {
        @POST("index/MicroArticle/articleZone")
        Observable<BaseResponse<ArticleListResponse>> request(@Body Map<String, Object> params);
    }

    public interface RelatedZoneService {
        @POST("index/MicroArticle/productRelatedArticleZone")
        Observable<BaseResponse<ArticleListResponse>> request(@Body Map<String, Object> params);
    }

    public interface SupportFindService {
        @POST("index/MicroArticle/supportFind")
        Observable<BaseResponse<SupportResponse>> request(@Body Map<String, Object> params);
    }

    public interface CollectService {
        @POST("index/MicroArticle/collectFind")
        Observable<BaseResponse<CollectResponse>> request(@Body Map<String, Object> params);
    }

    public interface DiscussFindService {
        @POST("index/MicroArticle/discussFind")
        Observable<BaseResponse<CommentBean>> request(@Body Map<String, Object> params);
    }

    public interface AlterFindService {
        @POST("index/MicroArticle/alterFind")
        Observable<BaseResponse<ReleaseArticleResponse>> request(@Body Map<String, Object> params);
    }

    public interface CollectFindService {
        @POST("index/MicroArticle/showCollectFind")
        Observable<BaseResponse<ArticleListResponse>> request(@Body Map<String, Object> params);
    }

    public interface MyFindService {
        @POST("index/MicroArticle/myFind")
        Observable<BaseResponse<ArticleListResponse>> request(@Body Map<String, Object> params);
    }

    public interface ArticleBonusService {
        @POST("index/MicroArticle/microArticleBonus")
        Observable<BaseResponse> request(@Body Map<String, Object> params);
    }

    public interface OfficialArticleService {
        @POST("index/MicroArticle/findOfficialMicroArticle")
        Observable<BaseResponse<ArticleListResponse>> request(@Body Map<String, Object> params);
    }

    public interface RelatedArticleService {
        @POST("index/MicroArticle/relatedArticle")
        Observable<BaseResponse> request(@Body Map<String, Object> params);
    }
}
