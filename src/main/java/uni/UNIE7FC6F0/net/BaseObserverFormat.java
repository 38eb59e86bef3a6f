package uni.UNIE7FC6F0.net;

import com.evvevik.common.bean.BaseResponse;

/**
 * Like BaseObserver, but the reply is checked first: only status 200 reaches onSuccess, any other
 * status goes to onFailure with the server's message.
 */
public abstract class BaseObserverFormat<T extends BaseResponse> extends BaseObserver<T> {

    @Override
    public void onNext(T t) {
        if (t != null && t.getStatus() != 200) {
            onFailure(t.getMessage());
            return;
        }
        onSuccess(t);
    }
}
