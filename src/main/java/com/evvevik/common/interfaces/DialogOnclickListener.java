package com.evvevik.common.interfaces;

/**
 * 返回事件监听器
 */

public interface DialogOnclickListener extends AffirmOnclickListener {
    /**
     * 取消
     */
    void Cancel();
}
