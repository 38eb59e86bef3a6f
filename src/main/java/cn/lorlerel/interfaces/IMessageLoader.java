package cn.lorlerel.interfaces;

/**
 * 消息加载器
 */
public interface IMessageLoader {
    /**
     * 更新消息内容
     * @param message
     */
    void updateMessage(String message);

    /**
     * 更新消息内容
     * @param resId
     */
    void updateMessage(int resId);

    /**
     * 设置加载窗口是否可以取消
     * @param cancelable
     */
    void setCancelable(boolean cancelable);

    /**
     * 添加加载窗口取消的监听器
     * @param receiver
     */
    void setLoadingCancelListener(DialogOnclickListener receiver);

    void show();

    boolean isLoading();

    void dismiss();

    void recycle();
}
