/* Stand-in for the maker's base library cn.sun.sbaselib (not served): reports the request body's size as sent. */
package cn.sun.sbaselib.retrofit.inteceptor;

import java.io.IOException;

import cn.sun.sbaselib.retrofit.impl.UploadListener;
import okhttp3.Interceptor;
import okhttp3.Response;

public class UpLoadProgressInterceptor implements Interceptor {
    private UploadListener listener;

    public UpLoadProgressInterceptor(UploadListener listener) {
        this.listener = listener;
    }

    public void setUploadListener(UploadListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (listener != null && chain.request().body() != null) {
            long len = chain.request().body().contentLength();
            listener.onProgress(len, len);
        }
        return response;
    }
}
