/* Stands in for the app's backend (not reachable here): the answer envelope {code, msg, data}. */
package com.quabevo.storymer.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The envelope cn.sun.sbaselib.base.BaseResponse reads. 200 is the one success code; a failure
 * is thrown as {@link Failure} and answered with its own code (400 by default) and a Chinese msg.
 */
final class Reply {
    static final int OK = 200;
    /** the code that ends the app's session (token missing or expired) */
    static final int LOGOUT = 300000;

    final int code;
    final String msg;
    final JsonElement data;
    /** fields put beside code/msg/data (only file_upload uses this) */
    final JsonObject topLevel = new JsonObject();

    private Reply(int code, String msg, JsonElement data) {
        this.code = code;
        this.msg = msg;
        this.data = data == null ? JsonNull.INSTANCE : data;
    }

    static Reply ok(JsonElement data) {
        return new Reply(OK, "请求成功", data);
    }

    static Reply ok(String msg, JsonElement data) {
        return new Reply(OK, msg, data);
    }

    /** Success with only a msg; data is an empty object so no caller meets a null. */
    static Reply done(String msg) {
        return new Reply(OK, msg, new JsonObject());
    }

    static Reply error(int code, String msg) {
        return new Reply(code, msg, null);
    }

    static Reply error(Failure f) {
        return new Reply(f.code, f.getMessage(), f.data);
    }

    static Failure fail(String msg) {
        return new Failure(400, msg);
    }

    static Failure fail(int code, String msg) {
        return new Failure(code, msg);
    }

    String toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        for (String k : topLevel.keySet()) o.add(k, topLevel.get(k));
        return o.toString();
    }

    /** Thrown by a handler to answer an error envelope (data: what the caller needs to go on). */
    static final class Failure extends RuntimeException {
        final int code;
        final JsonElement data;

        Failure(int code, String msg) {
            this(code, msg, null);
        }

        Failure(int code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }
}
