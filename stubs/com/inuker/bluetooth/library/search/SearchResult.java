// Replacement of BluetoothKit: one device seen during a search.
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {
    public final BluetoothDevice device;
    public final int rssi;
    public final byte[] scanRecord;

    public SearchResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    /** The advertised name, or "" when the device has none. */
    @SuppressWarnings("MissingPermission")
    public String getName() {
        String name = device.getName();
        return name != null ? name : "";
    }

    public String getAddress() {
        return device.getAddress();
    }
}
