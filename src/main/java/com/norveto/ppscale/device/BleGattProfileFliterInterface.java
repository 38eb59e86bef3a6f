/*
 * Receives the service and characteristic UUIDs found for device info, notifications, writes and
 * battery reads. PPBlutoothPeripheralIceController implements it and acts only on notify and
 * write.
 */
package com.norveto.ppscale.device;

import com.inuker.bluetooth.library.model.BleGattCharacter;

import java.util.List;
import java.util.UUID;

/**
 * BleProfileFilter 找到的服务与特征
 */
public interface BleGattProfileFliterInterface {
    void targetDeviceInfo(UUID serviceUUID, List<BleGattCharacter> devInfoCharacter);

    void targetNotify(UUID serviceUUID, UUID uuid);

    void targetWrite(UUID serviceUUID, UUID uuid);

    void batteryRead(UUID serviceUUID, UUID characterUUID);
}
