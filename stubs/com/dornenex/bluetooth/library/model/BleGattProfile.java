// Stand-in for the scale SDK's relocated BluetoothKit copy: the BluetoothKit replacement's type.
package com.dornenex.bluetooth.library.model;

import android.bluetooth.BluetoothGattService;

import java.util.List;

public class BleGattProfile extends com.inuker.bluetooth.library.model.BleGattProfile {

    public BleGattProfile(List<BluetoothGattService> services) {
        super(services);
    }
}
