// Stand-in for the scale SDK's relocated BluetoothKit copy: the BluetoothKit replacement's type.
package com.dornenex.bluetooth.library.model;

import android.bluetooth.BluetoothGattCharacteristic;

public class BleGattCharacter extends com.inuker.bluetooth.library.model.BleGattCharacter {

    public BleGattCharacter(BluetoothGattCharacteristic characteristic) {
        super(characteristic);
    }
}
