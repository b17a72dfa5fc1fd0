/* Stand-in for the maker's base library cn.sun.sbaselib (not served): keeps the cookies a response sets. */
package cn.sun.sbaselib.retrofit.convert;

import java.io.IOException;
import java.util.List;

import cn.sun.sbaselib.utils.Cfsp;
import okhttp3.Interceptor;
import okhttp3.Response;

public class ReceivedCookiesInterceptor implements Interceptor {
    static final String KEY = "SUN_COOKIES";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> cookies = response.headers("Set-Cookie");
        if (!cookies.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String c : cookies) {
                if (sb.length() > 0) sb.append("; ");
                sb.append(c.split(";")[0]);
            }
            Cfsp.getInstance().putString(KEY, sb.toString());
        }
        return response;
    }
}
