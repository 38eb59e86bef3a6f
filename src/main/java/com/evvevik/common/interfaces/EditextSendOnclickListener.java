package com.evvevik.common.interfaces;

/**
 * 发送弹幕监听器
 */

public interface EditextSendOnclickListener {
    /**
     * 发送弹幕
     */
    void SendBarrage(String s);
}
