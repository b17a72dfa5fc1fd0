/* Stand-in for the maker's base library cn.sun.sbaselib (not served): retries a failed call. */
package cn.sun.sbaselib.retrofit.convert;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RetryConnectInterceptor implements Interceptor {
    private final int maxRetry;

    public RetryConnectInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        IOException last = null;
        for (int i = 0; i <= maxRetry; i++) {
            try {
                return chain.proceed(chain.request());
            } catch (IOException e) {
                last = e;
            }
        }
        throw last;
    }
}
