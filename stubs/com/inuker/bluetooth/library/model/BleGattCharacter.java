// Replacement of BluetoothKit: a discovered GATT characteristic (UUID and property bits).
package com.inuker.bluetooth.library.model;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

public class BleGattCharacter {
    private final UUID uuid;
    private final int property;

    public BleGattCharacter(BluetoothGattCharacteristic characteristic) {
        this.uuid = characteristic.getUuid();
        this.property = characteristic.getProperties();
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getProperty() {
        return property;
    }
}
