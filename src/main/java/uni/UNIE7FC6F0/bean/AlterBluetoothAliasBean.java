/*
 * Holds a Bluetooth alias string alongside an id string, each with a plain getter and setter, and
 * both stay null until set.
 */
package uni.UNIE7FC6F0.bean;

public class AlterBluetoothAliasBean {

    private String bluetoothAlias;
    private String id;

    public String getBluetoothAlias() {
        return bluetoothAlias;
    }

    public void setBluetoothAlias(String bluetoothAlias) {
        this.bluetoothAlias = bluetoothAlias;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
