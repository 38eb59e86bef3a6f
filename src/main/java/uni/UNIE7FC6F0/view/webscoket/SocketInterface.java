/*
 * Contract for sending bullet comments, switching them on or off, and sending rank data.
 */
package uni.UNIE7FC6F0.view.webscoket;

public interface SocketInterface {
    /** 发送弹幕 */
    void sendBarrage(SendBean sendBean);

    /** 关闭打开弹幕 */
    void barrageSwitch(Integer isOpen);

    /** 发送排行数据 */
    void sendRankData(MessageBean messageBean);
}
