// Replacement of BluetoothKit: told when a device connects (Constants.STATUS_CONNECTED) or drops.
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}
