package com.quabevo.storymer.retrofit;

import cn.sun.sbaselib.base.BaseResponse;

public class BaseResponseUtils {

    /** a failed answer carrying only a message, for views that show onRefreshFail */
    public static BaseResponse onFail(String msg) {
        BaseResponse response = new BaseResponse();
        response.setCode(-1);
        response.setMsg(msg);
        return response;
    }
}
