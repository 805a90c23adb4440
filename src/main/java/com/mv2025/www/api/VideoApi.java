/*
 * Wraps the short-video endpoints as static calls that each return an RxJava Observable of
 * BaseResponse. Each public method gets an implementation of one nested Retrofit interface from
 * ApiClient.createService and forwards its map to that interface's request method. publishVideo
 * and alterVideo send multipart forms built from RequestBody maps, and every other call sends an
 * Object map as the POST body. The class holds no fields, so the calls share no state.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.CollectResponse;
import com.mv2025.www.model.CommentBean;
import com.mv2025.www.model.IndustryListResponse;
import com.mv2025.www.model.ReleaseVideoResponse;
import com.mv2025.www.model.SupportResponse;
import com.mv2025.www.model.VideoDetailResponse;
import com.mv2025.www.model.VideoListResponse;
import com.mv2025.www.param.ApiClient;

import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import rx.Observable;

public class VideoApi {


    //获取行业列表
    public static Observable<BaseResponse<IndustryListResponse>> getIndustryList(Map<String, Object> params) {
        // Backed by VideoTypeService, which posts to index/ShortVideo/shortVideoType and yields
        // IndustryListResponse.
        return ApiClient.createService(VideoApi.VideoTypeService.class).request(params);
    }

    //发布视频
    public static Observable<BaseResponse<ReleaseVideoResponse>> publishVideo(Map<String, RequestBody> map) {
        // Multipart publish: each map key names one part and each value must be of type RequestBody.
        return ApiClient.createService(VideoApi.PublishVideoService.class).request(map);
    }

    //查询视频
    public static Observable<BaseResponse<VideoListResponse>> findVideo(Map<String, Object> params) {
        // findVideo, myVideo, collectedVideos and videoZone all yield VideoListResponse, so one
        // list handler can consume any of them.
        return ApiClient.createService(VideoApi.FindVideoService.class).request(params);
    }

    //视频详情
    public static Observable<BaseResponse<VideoDetailResponse>> videoDetail(Map<String, Object> params) {
        return ApiClient.createService(VideoApi.VideoDetailService.class).request(params);
    }

    //视频点赞
    public static Observable<BaseResponse<SupportResponse>> supportVideo(Map<String, Object> params) {
        // Liking yields a SupportResponse payload rather than a raw envelope.
        return ApiClient.createService(VideoApi.SupportVideoService.class).request(params);
    }

    //收藏视频
    public static Observable<BaseResponse<CollectResponse>> collectVideo(Map<String, Object> params) {
        // Collecting posts to index/collect, not index/ShortVideo, and yields CollectResponse.
        return ApiClient.createService(VideoApi.CollectVideoService.class).request(params);
    }

    //查看视频评论
    public static Observable<BaseResponse<CommentBean>> discussVideo(Map<String, Object> params) {
        // Comments arrive typed as CommentBean, not as one of the Response types.
        return ApiClient.createService(VideoApi.DiscussVideoService.class).request(params);
    }

    //查看我的视频
    public static Observable<BaseResponse<VideoListResponse>> myVideo(Map<String, Object> params) {
        return ApiClient.createService(VideoApi.MyVideoService.class).request(params);
    }

    //浏览增加一次
    public static Observable<BaseResponse> recordVideo(Map<String, Object> params) {
        // Returns only the raw envelope, so no view count comes back in a typed payload.
        return ApiClient.createService(VideoApi.RecordVideoService.class).request(params);
    }

    //查看收藏的视频
    public static Observable<BaseResponse<VideoListResponse>> collectedVideos(Map<String, Object> params) {
        // Collected videos are read from index/collect/showCollectShortVideo, the same controller
        // that collectVideo posts to.
        return ApiClient.createService(VideoApi.CollectedVideoService.class).request(params);
    }

    //视频专区
    public static Observable<BaseResponse<VideoListResponse>> videoZone(Map<String, Object> params) {
        return ApiClient.createService(VideoApi.VideoZoneService.class).request(params);
    }

    //编辑视频
    public static Observable<BaseResponse> alterVideo(Map<String, RequestBody> map) {
        // Multipart like publishVideo, but returns a raw BaseResponse instead of
        // ReleaseVideoResponse.
        return ApiClient.createService(VideoApi.AlterVideoService.class).request(map);
    }




    /**
     * Every service here is public, so code outside VideoApi can name it; the wrappers use them
     * all the same way.
     */
    public interface VideoTypeService {
        //获取行业列表
        @POST("index/ShortVideo/shortVideoType")
        Observable<BaseResponse<IndustryListResponse>> request(@Body Map<String, Object> map);
    }

    public interface PublishVideoService {
        //发布视频
        @Multipart
        @POST("index/ShortVideo/publishShortVideo")
        Observable<BaseResponse<ReleaseVideoResponse>> request(@PartMap Map<String, RequestBody> params);
    }

    /**
     * The path's shortVideo segment starts lowercase, unlike the ShortVideo paths, and it is sent
     * exactly as written.
     */
    public interface FindVideoService {
        //查询视频
        @POST("index/shortVideo/findShortVideo")
        Observable<BaseResponse<VideoListResponse>> request(@Body Map<String, Object> map);
    }

    public interface VideoDetailService {
        //视频详情
        @POST("index/ShortVideo/shortVideoDetail")
        Observable<BaseResponse<VideoDetailResponse>> request(@Body Map<String, Object> map);
    }

    public interface SupportVideoService {
        //视频点赞
        @POST("index/ShortVideo/supportShortVideo")
        Observable<BaseResponse<SupportResponse>> request(@Body Map<String, Object> map);
    }

    public interface CollectVideoService {
        //收藏视频
        @POST("index/collect/collectShortVideo")
        Observable<BaseResponse<CollectResponse>> request(@Body Map<String, Object> map);
    }

    public interface DiscussVideoService {
        //查看视频评论
        @POST("index/ShortVideo/discussShortVideo")
        Observable<BaseResponse<CommentBean>> request(@Body Map<String, Object> map);
    }

    public interface MyVideoService {
        //查看我的视频
        @POST("index/ShortVideo/myShortVideo")
        Observable<BaseResponse<VideoListResponse>> request(@Body Map<String, Object> map);
    }

    /**
     * Posts to recordShortVideo with a body map, and the reply carries no typed payload.
     */
    public interface RecordVideoService {
        //浏览增加一次
        @POST("index/ShortVideo/recordShortVideo")
        Observable<BaseResponse> request(@Body Map<String, Object> map);
    }

    public interface CollectedVideoService {
        //查看收藏的视频
        @POST("index/collect/showCollectShortVideo")
        Observable<BaseResponse<VideoListResponse>> request(@Body Map<String, Object> map);
    }

    public interface VideoZoneService {
        //视频专区
        @POST("index/ShortVideo/shortVideoZone")
        Observable<BaseResponse<VideoListResponse>> request(@Body Map<String, Object> map);
    }

    public interface AlterVideoService {
        //编辑视频
        @Multipart
        @POST("index/ShortVideo/alterShortVideo")
        Observable<BaseResponse> request(@PartMap Map<String, RequestBody> params);
    }


}
