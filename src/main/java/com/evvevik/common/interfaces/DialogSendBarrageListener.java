package com.evvevik.common.interfaces;

/**
 * 发送弹幕的回调
 */

public interface DialogSendBarrageListener {

    void sendBarrage(String context);

    /**
     * 返回键盘高度
     *
     * @param height
     */
    void keyboardHeight(int height);
}
