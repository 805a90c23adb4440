/*
 * Declares the document calls as Retrofit services. Each nested interface describes one POST
 * endpoint under index/Merchant or index/Document, and the static method of the same name builds
 * that interface through ApiClient.createService and forwards its argument unchanged. Callers get
 * an RxJava 1 Observable of a BaseResponse, so no request is sent until something subscribes to
 * it. All calls but uploadPdf send their Map as the serialized request body; uploadPdf sends each
 * map entry as one part of a multipart form. The class itself holds no fields.
 */
package com.mv2025.www.api;

import com.mv2025.www.model.ArticleDetailResponse;
import com.mv2025.www.model.BaseResponse;
import com.mv2025.www.model.PdfListResponse;
import com.mv2025.www.model.ProductListResponse;
import com.mv2025.www.param.ApiClient;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import rx.Observable;

/**
 * 与技术文档相关的接口
 */

public class DocumentApi {

    //商家自主上传的PDF
    public interface ShowMerchantDocument {
        /**
         * Shares the index/Merchant prefix with deleteDocument and showNormalDocument; the reply
         * payload is read into a PdfListResponse.
         */
        @POST("index/Merchant/showMerchantDocument")
        Observable<BaseResponse<PdfListResponse>> showMerchantDocument(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<PdfListResponse>> showMerchantDocument(Map<String, Object> param) {
        // ApiClient.createService is called anew on every call, and the map is passed as is, so
        // its keys and value types must already match what the server expects.
        return ApiClient.createService(ShowMerchantDocument.class).showMerchantDocument(param);
    }

    public interface DeleteDocument {
        /**
         * Uses a raw BaseResponse, so the reply carries no typed payload and callers can only
         * inspect the fields BaseResponse itself declares.
         */
        @POST("index/Merchant/deleteDocument")
        Observable<BaseResponse> deleteDocument(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse> deleteDocument(Map<String, Object> param) {
        return ApiClient.createService(DeleteDocument.class).deleteDocument(param);
    }

    public interface ShowNormalDocument {
        @POST("index/Merchant/showNormalDocument")
        Observable<BaseResponse<PdfListResponse>> showNormalDocument(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<PdfListResponse>> showNormalDocument(Map<String, Object> param) {
        return ApiClient.createService(ShowNormalDocument.class).showNormalDocument(param);
    }

    public interface UploadPdf {
        @Multipart
        @POST("index/Document/uploadPdf")
        Observable<BaseResponse> uploadPdf(@PartMap Map<String, RequestBody> filter);
    }

    public static Observable<BaseResponse> uploadPdf(Map<String, RequestBody> filter) {
        return ApiClient.createService(UploadPdf.class).uploadPdf(filter);
    }

    public interface DocumentRelatedProduct {
        /**
         * Uses the index/Document prefix; the payload is read into ProductListResponse, the same
         * model that ProductApi.filterList returns.
         */
        @POST("index/Document/documentRelatedProduct")
        Observable<BaseResponse<ProductListResponse>> documentRelatedProduct(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<ProductListResponse>> documentRelatedProduct(Map<String, Object> param) {
        return ApiClient.createService(DocumentRelatedProduct.class).documentRelatedProduct(param);
    }

    public interface AlterPdf {
        @POST("index/Document/alterPdf")
        Observable<BaseResponse> alterPdf(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse> alterPdf(Map<String, Object> param) {
        return ApiClient.createService(AlterPdf.class).alterPdf(param);
    }

    public interface RelatedProductList {
        @POST("index/Document/relatedProductList")
        Observable<BaseResponse<ArticleDetailResponse>> relatedProductList(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<ArticleDetailResponse>> relatedProductList(Map<String, Object> param) {
        return ApiClient.createService(RelatedProductList.class).relatedProductList(param);
    }

    public interface ReadRecord {
        /**
         * The payload is typed as Object, so whatever the server returns is left in an untyped
         * form.
         */
        @POST("index/Document/readRecord")
        Observable<BaseResponse<Object>> readRecord(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<Object>> readRecord(Map<String, Object> param) {
        return ApiClient.createService(ReadRecord.class).readRecord(param);
    }

    public interface ProductRelatedDocument {
        /**
         * Reads the same PdfListResponse list model as showMerchantDocument and
         * showNormalDocument, but from an index/Document path.
         */
        @POST("index/Document/productRelatedDocument")
        Observable<BaseResponse<PdfListResponse>> productRelatedDocument(@Body Map<String, Object> param);
    }

    public static Observable<BaseResponse<PdfListResponse>> productRelatedDocument(@Body Map<String, Object> param) {
        return ApiClient.createService(ProductRelatedDocument.class).productRelatedDocument(param);
    }
}
