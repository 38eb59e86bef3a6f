package uni.UNIE7FC6F0.bean;

/**
 * EventBus event of ClientManager: the training device has connected (true).
 */
public class EquipmentConnectBean {
    private final boolean connect;

    public EquipmentConnectBean(boolean connect) {
        this.connect = connect;
    }

    public boolean isConnect() {
        return connect;
    }
}
