package com.quabevo.storymer.utils.hk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Parameter encryption for the partner pages.
 */
public class EncryparamUtils {

    /**
     * 3DES (DESede/ECB/PKCS5Padding) of the UTF-8 data, as Base64 without line breaks. The key is
     * the UTF-8 bytes of key made 24 bytes long: a 16-byte key is used as K1 K2 K1, a shorter one
     * is padded with zero bytes and a longer one cut.
     */
    public static String encryptThreeDESECB(String data, String key) throws Exception {
        if (data == null || key == null) {
            throw new IllegalArgumentException("data and key are required");
        }
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, toKey(key));
        byte[] result = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    private static SecretKey toKey(String key) {
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        byte[] key24 = new byte[24];
        if (raw.length == 16) {
            System.arraycopy(raw, 0, key24, 0, 16);
            System.arraycopy(raw, 0, key24, 16, 8);
        } else {
            System.arraycopy(raw, 0, key24, 0, Math.min(raw.length, 24));
        }
        SecretKey secretKey = new SecretKeySpec(key24, "DESede");
        Arrays.fill(key24, (byte) 0);
        return secretKey;
    }
}
