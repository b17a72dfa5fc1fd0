/*
 * Runs an RxJava Observable on the io scheduler, delivers its results on the Android main thread
 * and keeps each observer in one CompositeDisposable, so dispos can cancel every request this
 * manager started.
 */
package com.quabevo.storymer.staticManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

open class BaseManager {
    private var mCompositeDisposable: CompositeDisposable? = null
    private fun <T> addSubscribeTask(ob: Observable<T>?, observer: DisposableObserver<T>?) {
        addObserver(observer)
        if (observer != null) {
            // The true flag delays errors until the items already queued for the main thread have
            // been delivered.
            ob?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread(), true)
                ?.subscribe(observer)
        }
    }

    protected fun <T> startHttpTask(ob: Observable<T>?, observer: DisposableObserver<T>?) {
        addSubscribeTask(ob, observer)
    }

    fun dispos() {
        if (null != mCompositeDisposable) {
            if (!mCompositeDisposable!!.isDisposed) {
                // clear disposes the tracked observers but leaves the container usable, so later
                // startHttpTask calls still work.
                mCompositeDisposable!!.clear()
            }
        }
    }

    protected fun addObserver(observer: Disposable?) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable!!.add(observer!!)
    }
}
