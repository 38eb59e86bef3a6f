// Replacement of BluetoothKit: result of a unnotify request (Code.REQUEST_SUCCESS or an error code).
package com.inuker.bluetooth.library.connect.response;

public interface BleUnnotifyResponse {
    void onResponse(int code);
}
