package com.evvevik.player.utils

/**
 * 弹出键盘高度回调
 */
interface KeyboardHeightObserver {
    /**
     * 回调方法，返回键盘高度以及屏幕方向
     *
     * @param height       键盘高度
     * @param orientation  屏幕方向
     */
    fun onKeyboardHeightChanged(height: Int, orientation: Int)

    /**
     * 键盘弹出（true）或收起（false）时回调一次
     */
    fun onKeyboardStatus(isShow: Boolean) {}
}
