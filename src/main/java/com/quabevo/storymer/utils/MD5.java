/*
 * Computes MD5 digests as hex strings through HexDump.toHex: from a string's UTF-8 bytes, from a
 * byte array, or by streaming a file. RequestBodyUtils signs its parameters with getStringMD5.
 */
package com.quabevo.storymer.utils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class MD5 {
    /**
     * @param string 待计算md5的字符串
     */
    public static String getStringMD5(String string) {
        // Null or whitespace-only input gives null; trim is used only for this check, so " a " is
        // hashed with its spaces.
        if (string != null && string.trim().length() >= 1) {
            try {
                return getMD5(string.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e.getMessage(), e);
            }
        }
        return null;
    }

    public static String getMD5(byte[] bytes) {
        try {
            // Any failure, including a missing MD5 algorithm, is rethrown unchecked.
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(bytes);
            return HexDump.toHex(digest);

        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * 根据文件流计算md5，适合大文件
     */
    public static String getStreamMD5(String inputFile) {
        // Reads in 4096-byte chunks so memory use does not grow with file size; a missing or
        // unreadable file gives null.
        String md5 = null;
        MessageDigest messagedigest;
        BufferedInputStream in = null;
        try {
            byte[] buffer = new byte[4096];
            int len;
            messagedigest = MessageDigest.getInstance("MD5");
            in = new BufferedInputStream(new FileInputStream(inputFile));
            while ((len = in.read(buffer)) > 0) {
                messagedigest.update(buffer, 0, len);
            }
            in.close();
            md5 = HexDump.toHex(messagedigest.digest());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on the exception path; on success it was already closed above.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return md5;
    }


}
