/*
 * Builds one shared Retrofit instance and hands out service proxies from it. On first use the
 * constructor reads a base URL preference, then initRetrofit takes a cached OkHttp builder, adds
 * fixed headers and timeouts, and attaches RxJava call adapting and Gson conversion. When the
 * bundled PEM asset opens, that builder trusts only the certificates it holds. Static helpers
 * build plain text and PNG request bodies for uploads.
 */
package com.mv2025.www.param;

import android.text.TextUtils;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.mv2025.www.manager.App;
import com.mv2025.www.manager.PreferenceHelper;
import com.mv2025.www.utils.AppStateUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import me.jessyan.progressmanager.ProgressManager;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口请求客户端
 */
public class ApiClient {

    /**
     * Created once under the class lock in getInstance; every createService call goes through it.
     */
    private static ApiClient instance;

    private CallAdapter.Factory callAdapterFactory;
    private Converter.Factory   converterFactory;
    private OkHttpClient.Builder            okHttpClient;
    private String              baseUrl;

    public Retrofit retrofit;

    public static RequestBody buildImageBody(File selectedImg) {
        // A missing file fails here with a RuntimeException before any body is made.
        if (!selectedImg.exists()) throw new RuntimeException("the image not found");
        return RequestBody.create(MediaType.parse("image/png"), selectedImg);
    }

    public static RequestBody buildTextBody(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    public static ApiClient getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from building two clients.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * 创建请求服务的接口
     *
     * @param service 服务
     * @param <T>     泛型
     * @return 泛型
     */
    public static <T> T createService(Class<T> service) {
        // Each call asks Retrofit for a proxy of the given interface, and all proxies share one
        // client and base URL.
        return getInstance().retrofit.create(service);
    }

    private ApiClient() {
        // The server address that ApplicationSettingActivity keeps; empty means the default.
        baseUrl = (String) PreferenceHelper.getPreference(App.getInstance(), "BASE_URL", "");
        try {
            initRetrofit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private KeyStore createEmptyKeyStore(char[] password) throws GeneralSecurityException {
        KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading from a null stream gives an empty, usable store; no IOException can come
            // from reading here, so one is rethrown as an AssertionError.
            keyStore.load(null, password);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return keyStore;
    }

    private X509TrustManager createTrustManager(InputStream caInput) throws GeneralSecurityException {
        // Every certificate in the stream is read; an empty stream is refused rather than building
        // a trust manager that accepts nothing.
        Collection<? extends Certificate> caCerts =
                CertificateFactory.getInstance("X.509").generateCertificates(caInput);
        if (caCerts.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }
        char[] password = "password".toCharArray();
        KeyStore keyStore = createEmptyKeyStore(password);
        int index = 0;
        for (Certificate cert : caCerts) {
            String certificateAlias = Integer.toString(index++);
            keyStore.setCertificateEntry(certificateAlias, cert);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore, password);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The trust managers are built from this store alone, so only its certificates anchor
        // server chains.
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // Exactly one X509 trust manager is expected; anything else stops setup with an
        // IllegalStateException.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    private OkHttpClient.Builder getOkHttpClient() throws IOException {
        if (okHttpClient == null) {
            //开启证书是否可以
            if (openCertificate() != null) {
                final X509TrustManager trustManager;
                final SSLSocketFactory sslSocketFactory;
                try {
                    trustManager = createTrustManager(openCertificate());
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new TrustManager[]{trustManager}, null);
                    sslSocketFactory = sslContext.getSocketFactory();
                } catch (GeneralSecurityException e) {
                    throw new RuntimeException(e);
                }
                // Wrapping with ProgressManager, building and calling newBuilder gives a fresh
                // builder that keeps whatever the wrapper configured.
                okHttpClient = ProgressManager.getInstance().with(new OkHttpClient.Builder()).build().newBuilder();
                // The socket factory and its trust manager must belong together, which is why both
                // come from the same SSLContext setup.
                okHttpClient.sslSocketFactory(sslSocketFactory, trustManager);
                okHttpClient.build();
            } else {
                okHttpClient = ProgressManager.getInstance().with(new OkHttpClient.Builder()).build().newBuilder();
            }
        }
        return okHttpClient;
    }

    private <T extends CallAdapter.Factory> T getCallAdapterFactory() {
        if (callAdapterFactory == null) {
            callAdapterFactory = RxJavaCallAdapterFactory.create();
        }
        // The unchecked cast returns the factory as whatever subtype the caller asks for; a wrong
        // type fails only where the caller uses it.
        return (T) callAdapterFactory;
    }


    private <T extends Converter.Factory> T getConverterFactory() {
        if (converterFactory == null) {
            converterFactory = GsonConverterFactory.create();
        }
        return (T) converterFactory;
    }

    /**
     * @return 证书输入流
     * @throws IOException 打开本地asset文件出现的异常
     */
    public InputStream openCertificate() throws IOException {

        // Opens the bundled PEM from the app's assets; the caller owns the returned stream.
        return App.getInstance().getAssets().open("214863597880879.pem");
    }

    /**
     * 初始化 Retrofit 对象
     *
     * @throws IOException 证书读取失败
     */
    public void initRetrofit() throws IOException {

        OkHttpClient.Builder okHttpClientBuilder = getOkHttpClient();

        okHttpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // Every request then carries platform=android and the app's version code as
                // headers.
                return chain.proceed(chain.request()
                        .newBuilder()
                        .addHeader("platform", "android")
                        .addHeader("version_code", String.valueOf(AppStateUtils.getVersionCode()))
                        .build());
            }
        });

        // Connecting is given 10 seconds and waiting for each read up to 300 seconds.
        okHttpClientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(300L, TimeUnit.SECONDS);
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(okHttpClientBuilder.build())
                .baseUrl(HttpUrl.get(getBaseUrl()));
        callAdapterFactory = getCallAdapterFactory();
        converterFactory = getConverterFactory();
        if (callAdapterFactory != null) {
            builder.addCallAdapterFactory(callAdapterFactory);
        }
        if (converterFactory != null) {
            builder.addConverterFactory(converterFactory);
        }

        retrofit = builder.build();
    }

    /**
     * 获取每个请求的转换host前缀
     *
     * @return 字符串
     */
    public String getBaseUrl() {
        // Without a BASE_URL preference the fixed default is returned.
        if (TextUtils.isEmpty(baseUrl)) {
            return "https://www.app.example/";
        }
        return baseUrl;
    }
}
