/* Stand-in for the maker's base library cn.sun.sbaselib (not served): adds the collected headers to each request. */
package cn.sun.sbaselib.retrofit.convert;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpCommonInterceptor implements Interceptor {
    private final Map<String, String> headers = new LinkedHashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder b = chain.request().newBuilder();
        synchronized (headers) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                if (h.getValue() != null) b.header(h.getKey(), h.getValue());
            }
        }
        return chain.proceed(b.build());
    }

    public static class Builder {
        private final HttpCommonInterceptor interceptor = new HttpCommonInterceptor();

        public Builder addHeaderParams(String key, String value) {
            synchronized (interceptor.headers) {
                interceptor.headers.put(key, value);
            }
            return this;
        }

        /** the same interceptor each time: callers check the client's list for it */
        public HttpCommonInterceptor build() {
            return interceptor;
        }
    }
}
