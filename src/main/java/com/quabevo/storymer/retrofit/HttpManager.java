/*
 * Holds one static OkHttpClient.Builder that every getter builds from, so timeouts, interceptors
 * and the SSL factory added by any call stay in every client built later. initParams is the setup
 * path: on its first run it sets timeouts and a retry interceptor, then adds fixed and caller
 * headers to a header interceptor and calls RetrofitService.setInstance. The upload, cookie and
 * HTTPS getters either change the shared builder (SSL factory, the single upload-progress
 * interceptor) or derive a one-off client with newBuilder, which leaves the shared builder as it
 * was.
 */
package com.quabevo.storymer.retrofit;

import android.text.TextUtils;

import cn.sun.sbaselib.retrofit.convert.AddCookiesInterceptor;
import cn.sun.sbaselib.retrofit.convert.HttpCommonInterceptor;
import cn.sun.sbaselib.retrofit.convert.ReceivedCookiesInterceptor;
import cn.sun.sbaselib.retrofit.convert.RetryConnectInterceptor;
import cn.sun.sbaselib.retrofit.https.SSLSocketFactoryManager;
import cn.sun.sbaselib.retrofit.impl.UploadListener;
import cn.sun.sbaselib.retrofit.inteceptor.UpLoadProgressInterceptor;
import cn.sun.sbaselib.utils.Utils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpManager {
    //默认连接超时时间
    private static final int DEFAULT_TIME_OUT = 5;
    //默认读取超时时间
    private static final int DEFAULT_READ_TIME_OUT = 60;
    /**
     * Shared by all getters; anything added to it is carried into every client built afterwards.
     */
    private static OkHttpClient.Builder builder = new OkHttpClient.Builder();
    /**
     * Static as well, so headers from every initParams call build up in it.
     */
    private static HttpCommonInterceptor.Builder headerBuilder = new HttpCommonInterceptor.Builder();
    /**
     * The last map passed to initParams, kept by reference; getHeaderPar and isExitToken read it.
     */
    private static Map<String, String> headerMap;
    //默认重试次数
    private static final int DEFAULT_RETRY_NUM = 1;

    public static void initParams(Map<String, String> headerPar) {
        headerMap = headerPar;
        // An empty interceptor list marks the first call, so timeouts and the single retry
        // interceptor are set only once even if initParams runs repeatedly.
        if (builder.interceptors() == null || builder.interceptors().size() <= 0) {
            builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
            builder.writeTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
            builder.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
            RetryConnectInterceptor retryConnectInterceptor = new RetryConnectInterceptor(DEFAULT_RETRY_NUM);
            builder.addInterceptor(retryConnectInterceptor);
        }

        // These two fixed headers are added on every call, before the caller's entries.
        headerBuilder.addHeaderParams("Content-Type", "application/x-www-form-urlencoded");
        headerBuilder.addHeaderParams("User-Agent", System.getProperty("http.agent"));


        if (headerPar != null && headerPar.size() > 0) {
            for (Map.Entry<String, String> header : headerPar.entrySet()) {
                // Each caller value passes through Utils.isEmptySetValue before it becomes a
                // header.
                headerBuilder.addHeaderParams(header.getKey(), Utils.isEmptySetValue(header.getValue()));
            }
        }
        // Adds the header interceptor only when the list does not already contain one equal to the
        // interceptor built here, so whether it is added again depends on how
        // HttpCommonInterceptor compares instances.
        if (!builder.interceptors().contains(headerBuilder.build())) {
            builder.addInterceptor(headerBuilder.build());
        }
        // Runs after the builder and headers are updated.
        RetrofitService.setInstance();

    }

    public static Map<String, String> getHeaderPar() {
        return headerMap;
    }

    public static OkHttpClient getOkHttpClient() {
        // A plain default client is returned only when the shared builder is null; otherwise the
        // client has every setting added so far.
        if (builder == null) return new OkHttpClient.Builder().build();
        return builder.build();
    }

    /**
     * When SSLSocketFactoryManager has a factory, it is set on the shared builder, so later
     * clients from the other getters use it too.
     */
    public static OkHttpClient getOkHttpClients() {
        if (builder == null) {
            builder = new OkHttpClient.Builder();
            if (SSLSocketFactoryManager.getSSLSocketFactory() != null) {
                builder.sslSocketFactory(SSLSocketFactoryManager.getSSLSocketFactory());
            }
            return builder.build();
        }
        if (SSLSocketFactoryManager.getSSLSocketFactory() != null) {
            builder.sslSocketFactory(SSLSocketFactoryManager.getSSLSocketFactory());
        }


        return builder.build();
    }

    static OkHttpClient getOkHttpClient(Map<String, String> headerPar) {
        initParams(headerPar);
        return builder.build();
    }

    /**
     * True only when the stored header map has a non-empty value under the lower-case key "token".
     */
    public static boolean isExitToken() {
        if (null == headerMap || headerMap.size() <= 0) {
            return false;
        }
        if (headerMap.containsKey("token") && !TextUtils.isEmpty(headerMap.get("token"))) {
            return true;
        }
        return false;
    }

    /**
     * Created and added to the shared builder on the first non-null listener; later listeners are
     * swapped into it, so this method adds at most one such interceptor.
     */
    private static UpLoadProgressInterceptor interceptor;

    public static OkHttpClient getOkHttpClient(UploadListener listener) {
        // With a null listener the client is built as is, and any earlier listener stays attached.
        if (listener != null) {
            if (null == interceptor) {
                interceptor = new UpLoadProgressInterceptor(listener);
                builder.addInterceptor(interceptor);
            } else interceptor.setUploadListener(listener);
        }

        return builder.build();
    }

    /**
     * The progress interceptor goes only on a derived client, so it does not persist, but the SSL
     * factory is set on the shared builder.
     */
    static OkHttpClient getOkHttpsClient(UploadListener listener) {
        if (SSLSocketFactoryManager.getSSLSocketFactory() != null) {
            builder.sslSocketFactory(SSLSocketFactoryManager.getSSLSocketFactory());
        }
        if (listener != null) {
            UpLoadProgressInterceptor interceptor = new UpLoadProgressInterceptor(listener);
            return builder.build().newBuilder()
                    .addInterceptor(interceptor)
                    .build();

        }
        return builder.build();
    }

    /**
     * Both cookie interceptors are added to a derived client on each call, leaving the shared
     * builder without them.
     */
    public static OkHttpClient getOkHttpClientCookies() {
        return builder.build().newBuilder()
                .addInterceptor(new AddCookiesInterceptor()) //自定义的，添加cookie的拦截器
                .addInterceptor(new ReceivedCookiesInterceptor())//自定义的，接受cookie的拦截器(保持当前会话)
                .build();
    }

    public static OkHttpClient getOkHttpClientHttps() {
        if (SSLSocketFactoryManager.getSSLSocketFactory() != null)
            builder.sslSocketFactory(SSLSocketFactoryManager.getSSLSocketFactory());
        return builder.build();
    }

}
