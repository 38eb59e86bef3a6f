package uni.UNIE7FC6F0.net;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one request: the reply goes to onSuccess as it came, any error (network, HTTP,
 * parsing) to onFailure with its message. Status codes inside the reply are left to the caller.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(RxSchedulers.errorMessage(e));
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(String message);
}
