/*
 * Callback contract: implementers receive a keyboard height and an orientation value.
 */
package uni.UNIE7FC6F0.utils;

public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height, int orientation);
}
