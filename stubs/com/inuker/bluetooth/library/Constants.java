// Replacement of BluetoothKit: connection status values.
package com.inuker.bluetooth.library;

public class Constants {
    /** Passed to BleConnectStatusListener. */
    public static final int STATUS_CONNECTED = 0x10;
    public static final int STATUS_DISCONNECTED = 0x20;

    /** Returned by BluetoothClient.getConnectStatus (the values of BluetoothProfile.STATE_*). */
    public static final int STATUS_DEVICE_DISCONNECTED = 0;
    public static final int STATUS_DEVICE_CONNECTING = 1;
    public static final int STATUS_DEVICE_CONNECTED = 2;
    public static final int STATUS_DEVICE_DISCONNECTING = 3;

    public static String getStatusText(int status) {
        switch (status) {
            case STATUS_CONNECTED:
                return "Connected";
            case STATUS_DISCONNECTED:
                return "Disconnected";
            default:
                return "unknown " + status;
        }
    }
}
