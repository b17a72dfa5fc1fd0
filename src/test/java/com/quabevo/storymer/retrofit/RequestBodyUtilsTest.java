/*
 * Checks RequestBodyUtils.getParams, which signs request parameters. It sorts the keys, joins them
 * as key=value pairs with "&", leaves out any existing "sign", appends the lower-cased
 * organization key, and stores the MD5 of the result under "sign". Also checks that the upload and
 * cookie clients from HttpManager add interceptors only to themselves.
 */
package com.quabevo.storymer.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.quabevo.storymer.utils.ConfigUtils;
import com.quabevo.storymer.utils.MD5;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request signature every backend call carries. */
@RunWith(RobolectricTestRunner.class)
public class RequestBodyUtilsTest {
    /**
     * The key is lower-cased here to match the key the signature uses.
     */
    private final String key = ConfigUtils.getInstance().getOrganization_Key().toLowerCase();

    @Test
    public void signsSortedParamsWithOrganizationKeyAndReplacesOldSign() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", "13800138000");
        params.put("amount", "12.50");
        params.put("sign", "stale");

        Map<String, String> signed = RequestBodyUtils.getInstance().getParams(params);

        // "amount" sorts before "phone", so the signed text is "amount=12.50&phone=13800138000"
        // plus the key; the "stale" sign is not part of it.
        assertEquals(MD5.getStringMD5("amount=12.50&phone=13800138000" + key), signed.get("sign"));
        assertEquals("13800138000", signed.get("phone"));
    }

    @Test
    public void emptyParamsCarryOnlyTheKeySign() {
        // An empty map gives just the key to sign, and the result holds only "sign".
        Map<String, String> signed = RequestBodyUtils.getInstance().getParams(new HashMap<>());

        assertEquals(1, signed.size());
        assertEquals(MD5.getStringMD5(key), signed.get("sign"));
        assertFalse(signed.get("sign").isEmpty());
    }

    /** an upload client or a cookie client adds its interceptors to itself, not to the clients after it */
    @Test
    public void uploadAndCookieClientsCarryOnlyTheirOwnInterceptors() {
        int plain = HttpManager.getOkHttpClient().interceptors().size();
        // Each client is built twice, so any interceptors piling up on a shared builder would show
        // in the second build.
        HttpManager.getOkHttpsClient((written, total) -> { });
        OkHttpClient upload = HttpManager.getOkHttpsClient((written, total) -> { });
        HttpManager.getOkHttpClientCookies();
        OkHttpClient cookies = HttpManager.getOkHttpClientCookies();

        // The upload client adds one interceptor and the cookie client adds two; the plain client
        // keeps its original count.
        assertEquals(plain + 1, upload.interceptors().size());
        assertEquals(plain + 2, cookies.interceptors().size());
        assertEquals(plain, HttpManager.getOkHttpClient().interceptors().size());
    }
}
