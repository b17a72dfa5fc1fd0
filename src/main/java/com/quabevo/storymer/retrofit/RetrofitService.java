/*
 * Builds two Retrofit clients, one for the server URL and one for the upload URL, that share
 * HttpManager's OkHttp client, Gson conversion and RxJava 2 adapters. On first use, either getter
 * builds both together.
 */
package com.quabevo.storymer.retrofit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit instances of the backend (ApiService) and of the upload host (WapService),
 * rebuilt whenever HttpManager changes the request headers.
 */
public class RetrofitService {
    /**
     * volatile lets the getters see a setInstance result from another thread without locking.
     */
    private static volatile Retrofit apiRetrofit;
    private static volatile Retrofit wapRetrofit;

    public static synchronized void setInstance() {
        apiRetrofit = build(ApiServiceManager.getServerUrl());
        wapRetrofit = build(ApiServiceManager.getUploadUrl());
    }

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so both configured URLs need
     * one.
     */
    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpManager.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    static Retrofit getApiRetrofit() {
        if (apiRetrofit == null) setInstance();
        return apiRetrofit;
    }

    static Retrofit getWapRetrofit() {
        if (wapRetrofit == null) setInstance();
        return wapRetrofit;
    }
}
