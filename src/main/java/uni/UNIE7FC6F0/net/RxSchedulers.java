/*
 * Supplies the thread switch applied to requests and turns request errors into short Chinese
 * messages that BaseObserver passes to onFailure.
 */
package uni.UNIE7FC6F0.net;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

public class RxSchedulers {

    /**
     * Requests run on the io pool and their results come back on the main thread.
     */
    public static <T> ObservableTransformer<T, T> switchThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Package-private, for BaseObserver. The checks run from most to least specific: host and
     * connection errors share one text, timeouts have their own, and an HTTP error with code 500
     * yields "服务器错误(500)". Anything else falls back to its message, or to toString when the
     * message is null.
     */
    static String errorMessage(Throwable e) {
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return "网络连接错误";
        }
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        }
        if (e instanceof HttpException) {
            return "服务器错误(" + ((HttpException) e).code() + ")";
        }
        return e.getMessage() == null ? e.toString() : e.getMessage();
    }
}
