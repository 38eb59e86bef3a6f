/*
 * Result callbacks for a view: typed success value or failure message.
 */
package uni.UNIE7FC6F0.base;

/**
 * @description: BaseView
 */

public interface BaseView<T>{


    void onSucceed(T result);

    void onFail(String result);
}
