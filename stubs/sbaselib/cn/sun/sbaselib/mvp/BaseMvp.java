/* Stand-in for the maker's base library cn.sun.sbaselib (not served): the MVP contracts of the app's screens. */
package cn.sun.sbaselib.mvp;

import android.content.Context;

import cn.sun.sbaselib.base.BaseResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class BaseMvp {

    public interface BaseView<T> {
        void onRefreshSuccess(BaseResponse<T> entity);

        void onRefreshFail(BaseResponse entity);

        void onError(String msg, boolean isToast);
    }

    public interface BaseLoadView<T> extends BaseView<T> {
        void onLoadSuccess(BaseResponse<T> entity);

        void onLoadFail(BaseResponse entity);
    }

    public abstract static class RxPresenter<V> {
        protected V mView;
        protected Context mContext;
        protected CompositeDisposable mCompositeDisposable;

        public void attachView(V view) {
            mView = view;
        }

        public void attachView(Context context, V view) {
            mContext = context;
            mView = view;
        }

        public void detachView() {
            if (mCompositeDisposable != null) mCompositeDisposable.clear();
            mView = null;
        }

        protected <T> void startHttpTask(Observable<T> ob, DisposableObserver<T> observer) {
            if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
            mCompositeDisposable.add(ob.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread(), true)
                    .subscribeWith(observer));
        }
    }

    public abstract static class RxLoadPresenter<V extends BaseLoadView> extends RxPresenter<V> {
        /** the next page a load-more asks for */
        protected int mPageIndex = 1;
    }
}
