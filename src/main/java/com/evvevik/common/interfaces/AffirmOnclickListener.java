package com.evvevik.common.interfaces;

/**
 * 返回事件监听器
 */

public interface AffirmOnclickListener {
    /**
     * 确认
     */
    void Affirm();
}
