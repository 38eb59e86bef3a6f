// Stand-in for the scale SDK's relocated BluetoothKit copy: the BluetoothKit replacement's type.
package com.dornenex.bluetooth.library.connect.response;

public interface BleReadResponse extends com.inuker.bluetooth.library.connect.response.BleReadResponse {
}
