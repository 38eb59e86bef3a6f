package uni.UNIE7FC6F0.view.webscoket;

/**
 * A barrage the live screens post on the EventBus; SocketService.SendBarrage sends its content
 * over the barrage socket. type is the message's kind (the screens post 2).
 */
public class SendBean {
    private final String content;
    private final int type;

    public SendBean(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
