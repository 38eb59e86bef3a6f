// Replacement of BluetoothKit: result codes handed to the response callbacks.
package com.inuker.bluetooth.library;

public class Code {
    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;
    public static final int REQUEST_CANCELED = -2;
    public static final int ILLEGAL_ARGUMENT = -3;
    public static final int BLUETOOTH_DISABLED = -4;
    public static final int REQUEST_TIMEDOUT = -5;
}
