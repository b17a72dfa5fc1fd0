/* Stands in for the app's backend (not reachable here): one parsed request to the stand-in. */
package com.quabevo.storymer.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A request as the handlers see it: the relative path ("login", "merchant/get_info"), the form
 * fields (x-www-form-urlencoded, or the text parts of a multipart body), the uploaded files and
 * the Token header. The "sign" field the app adds to every form is dropped.
 */
final class Call {
    final String method;
    final String path;
    final String token;
    /** the AppVersion header (the app's version, e.g. "1.4.1"), or "" */
    final String appVersion;
    final Map<String, String> fields = new LinkedHashMap<>();
    /** multipart file parts: part name to bytes */
    final Map<String, byte[]> files = new HashMap<>();

    private Call(String method, String path, String token, String appVersion) {
        this.method = method;
        this.path = path;
        this.token = token == null ? "" : token.trim();
        this.appVersion = appVersion == null ? "" : appVersion.trim();
    }

    static Call parse(RecordedRequest r) {
        String path = r.getPath() == null ? "/" : r.getPath();
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        while (path.startsWith("/")) path = path.substring(1);
        Call call = new Call(r.getMethod(), path, r.getHeader("Token"), r.getHeader("AppVersion"));
        byte[] body = r.getBody().readByteArray();
        String type = r.getHeader("Content-Type") == null ? "" : r.getHeader("Content-Type");
        if (type.startsWith("multipart/")) {
            call.readMultipart(body, type);
        } else if (body.length > 0) {
            call.readForm(new String(body, StandardCharsets.UTF_8));
        }
        call.fields.remove("sign");
        return call;
    }

    private void readForm(String body) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    /** Splits a multipart body; ISO-8859-1 keeps every byte as one char, so files survive. */
    private void readMultipart(byte[] body, String contentType) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) return;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(m.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = NAME.matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                files.put(name.group(1), bytes);
            } else {
                fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** The field's trimmed value, or "" when it was not sent. */
    String get(String name) {
        String v = fields.get(name);
        return v == null ? "" : v.trim();
    }

    /** The first of the names that was sent non-empty, or "". */
    String any(String... names) {
        for (String n : names) {
            if (!get(n).isEmpty()) return get(n);
        }
        return "";
    }

    /** The field's value; a missing or empty field answers 400 with the given msg. */
    String need(String name, String msgWhenEmpty) {
        String v = get(name);
        if (v.isEmpty()) throw Reply.fail(msgWhenEmpty);
        return v;
    }

    /** "page" as the presenters send it (1 on refresh, 2, 3, ... on load more). */
    int page() {
        return positive(get("page"), 1);
    }

    /** No presenter sends a page size; "limit" is honoured when present. */
    int limit() {
        return positive(get("limit"), 10);
    }

    private static int positive(String s, int dflt) {
        try {
            int n = Integer.parseInt(s);
            return n > 0 ? n : dflt;
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
