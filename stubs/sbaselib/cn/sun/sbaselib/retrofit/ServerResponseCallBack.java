/* Stand-in for the maker's base library cn.sun.sbaselib (not served): one backend call's observer. */
package cn.sun.sbaselib.retrofit;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

public abstract class ServerResponseCallBack<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T response);

    public abstract void onFailure(String msg);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        String msg;
        if (e instanceof HttpException) msg = "服务器异常(" + ((HttpException) e).code() + ")";
        else if (e instanceof IOException) msg = "网络连接失败，请检查网络";
        else msg = "数据解析失败";
        onFailure(msg);
    }

    @Override
    public void onComplete() {
    }
}
