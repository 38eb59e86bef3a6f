// Replacement of BluetoothKit: result of a write request (Code.REQUEST_SUCCESS or an error code).
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {
    void onResponse(int code);
}
