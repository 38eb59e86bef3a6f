/*
 * Probes a device's MTU on a raw GATT link: on connect it asks for 512 bytes, then stores the
 * granted size on the bean that ClientManager holds for this type and MAC, and disconnects.
 */
package uni.UNIE7FC6F0.view.equipment.ota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;

import uni.UNIE7FC6F0.utils.LogUtils;
import uni.UNIE7FC6F0.view.equipment.protocol.ClientManager;

public class MtuGattCallback extends BluetoothGattCallback {
    private String type, mac;

    public MtuGattCallback(String type, String mac) {
        this.type = type;
        this.mac = mac;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            LogUtils.LogD("MtuGattCallback1", status + "==" + newState + "==" + 512);
            // The device may grant less than 512; onMtuChanged records whatever it grants.
            gatt.requestMtu(512);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Closing on disconnect frees the GATT client, including after the disconnect in
            // onMtuChanged.
            gatt.close();
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        // The size is stored whatever the status is.
        ClientManager.getInstance().getEquipmentBlueBean(type, mac).setMtu(mtu);
        gatt.disconnect();
        LogUtils.LogD("MtuGattCallback2", status + "==" + mtu);
    }
}
