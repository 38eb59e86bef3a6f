package cn.lorlerel.interfaces;

/**
 * 返回事件监听器
 */

// Also the common module's listener, so the app's dialogs (DialogNetWork) take it.
public interface DialogOnclickListener extends AffirmOnclickListener, com.evvevik.common.interfaces.DialogOnclickListener {
    /**
     * 取消
     */
    void Cancel();
}
