package com.quabevo.storymer.retrofit;

import com.quabevo.storymer.BuildConfig;

/**
 * Hands out the backend services. The hosts are settings: the system properties
 * "storymer.server.url" and "storymer.upload.url" (defaults BuildConfig.SERVER_URL and
 * SERVER_UPLOAD_URL).
 */
public class ApiServiceManager {

    public static String getServerUrl() {
        return System.getProperty("storymer.server.url", BuildConfig.SERVER_URL);
    }

    public static String getUploadUrl() {
        return System.getProperty("storymer.upload.url", BuildConfig.SERVER_UPLOAD_URL);
    }

    public static ApiService createApiRequestService() {
        return RetrofitService.getApiRetrofit().create(ApiService.class);
    }

    public static WapService createWapRequestService() {
        return RetrofitService.getWapRetrofit().create(WapService.class);
    }
}
