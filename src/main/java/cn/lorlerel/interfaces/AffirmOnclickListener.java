package cn.lorlerel.interfaces;

/**
 * 返回事件监听器
 */

// Also the common module's listener, so the app's dialogs (DialogNetWork) take it.
public interface AffirmOnclickListener extends com.evvevik.common.interfaces.AffirmOnclickListener {
    /**
     * 确认
     */
    void Affirm();
}
