package com.quabevo.storymer.retrofit;

import com.quabevo.storymer.bean.UploadBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The upload host (BuildConfig.SERVER_UPLOAD_URL): it answers the uploaded file's bean itself,
 * not the backend's envelope.
 */
public interface WapService {

    @Multipart
    @POST("file_upload")
    Observable<UploadBean> upload(@Part List<MultipartBody.Part> photos);
}
