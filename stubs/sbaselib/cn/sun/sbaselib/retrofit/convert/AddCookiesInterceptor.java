/* Stand-in for the maker's base library cn.sun.sbaselib (not served): sends the kept cookies. */
package cn.sun.sbaselib.retrofit.convert;

import java.io.IOException;

import cn.sun.sbaselib.utils.Cfsp;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookiesInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String cookie = Cfsp.getInstance().getString(ReceivedCookiesInterceptor.KEY);
        Request.Builder b = chain.request().newBuilder();
        if (!cookie.isEmpty()) b.header("Cookie", cookie);
        return chain.proceed(b.build());
    }
}
