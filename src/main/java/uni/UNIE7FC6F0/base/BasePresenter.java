/*
 * Collects a presenter's RxJava subscriptions in one CompositeDisposable so that unSubscribe can
 * dispose them together; mView and mModel are left for subclasses to set.
 */
package uni.UNIE7FC6F0.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * @description: BasePresenter
 */

public class BasePresenter<V extends BaseView, M extends BaseModel> {
    protected V mView;
    protected M mModel;

    private CompositeDisposable compositeDisposable;

    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it, so a new one is made after
        // unSubscribe.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    protected void unSubscribe() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }
}
