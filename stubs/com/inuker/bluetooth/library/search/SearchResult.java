// Replacement of BluetoothKit: one device seen during a search.
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {
    public final BluetoothDevice device;
    public final int rssi;
    public final byte[] scanRecord;
    /** The name in the advertisement when it is known without the device's cache (simulated devices). */
    private final String advertisedName;

    public SearchResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this(device, rssi, scanRecord, null);
    }

    public SearchResult(BluetoothDevice device, int rssi, byte[] scanRecord, String advertisedName) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.advertisedName = advertisedName;
    }

    /** The advertised name, or "" when the device has none. */
    @SuppressWarnings("MissingPermission")
    public String getName() {
        String name = advertisedName != null ? advertisedName : device.getName();
        return name != null ? name : "";
    }

    public String getAddress() {
        return device.getAddress();
    }
}
