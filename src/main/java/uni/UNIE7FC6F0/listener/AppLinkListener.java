/*
 * A single callback with no arguments, for reporting that something succeeded.
 */
package uni.UNIE7FC6F0.listener;

public interface AppLinkListener {
    void onSuccess();
}
