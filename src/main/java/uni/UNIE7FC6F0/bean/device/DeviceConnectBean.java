/*
 * Plain data holder with three string fields, an alias, a name and an image value, each read and
 * written through a plain getter and setter with no checks or defaults beyond null.
 */
package uni.UNIE7FC6F0.bean.device;

public class DeviceConnectBean {
    private String bluetoothAlias;//　别名
    private String name;//　名称
    private String twoLevelImage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBluetoothAlias() {
        return bluetoothAlias;
    }

    public void setBluetoothAlias(String bluetoothAlias) {
        this.bluetoothAlias = bluetoothAlias;
    }

    public String getTwoLevelImage() {
        return twoLevelImage;
    }

    public void setTwoLevelImage(String twoLevelImage) {
        this.twoLevelImage = twoLevelImage;
    }
}
