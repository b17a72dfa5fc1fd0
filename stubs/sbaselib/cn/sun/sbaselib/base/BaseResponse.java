/* Stand-in for the maker's base library cn.sun.sbaselib (not served): the backend's answer envelope. */
package cn.sun.sbaselib.base;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    /** the one code the backend answers for success */
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() { return code; }

    public void setCode(int code) { this.code = code; }

    public String getMsg() { return msg; }

    public void setMsg(String msg) { this.msg = msg; }

    public T getData() { return data; }

    public void setData(T data) { this.data = data; }

    public boolean isSuccess() { return code == SUCCESS; }
}
