/*
 * Callback pair receiving a raw string result on success or failure.
 */
package uni.UNIE7FC6F0.base;

/**
 * @description: 回调
 */

public interface CallBack {
    void onSucceed(String result);
    void onFail(String result);
}
