package com.lw.internalmarkiting.task;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

/**
 * Observer that ignores every event but errors, which it logs; subclasses override what they
 * need.
 */
public class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e);
    }

    @Override
    public void onComplete() {
    }
}
