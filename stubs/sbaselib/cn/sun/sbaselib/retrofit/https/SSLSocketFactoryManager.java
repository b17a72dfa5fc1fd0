/* Stand-in for the maker's base library cn.sun.sbaselib (not served): no pinned certificates, so the platform default. */
package cn.sun.sbaselib.retrofit.https;

import javax.net.ssl.SSLSocketFactory;

public class SSLSocketFactoryManager {
    public static SSLSocketFactory getSSLSocketFactory() {
        return null;
    }
}
