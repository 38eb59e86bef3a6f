package uni.UNIE7FC6F0.view.equipment.ota;

import java.util.List;
import java.util.UUID;

import uni.UNIE7FC6F0.view.equipment.protocol.DeviceConvert;

/**
 * OTA of the LSW devices (ClientManager's OTA type 6): the image is written in packets of one ATT
 * payload (mtu - 3 bytes), each without response and after the previous one was written; progress
 * follows the packets and the last one ends the update. The owner's ON_DESTROY stops it.
 */
public class LSWOta extends BaseDeviceOta {
    private List<byte[]> packets;

    @Override
    void onFileData(byte[] fileData) {
        packets = DeviceConvert.dvSplitByteArr(fileData, Math.max(mtu - 3, 20));
        sendPacket(0);
    }

    private void sendPacket(int index) {
        if (isFinish) {
            return;
        }
        if (index >= packets.size()) {
            listener.onSuccess();
            return;
        }
        writeNoRsp(packets.get(index), packets.size(), index, () -> sendPacket(index + 1));
    }

    @Override
    protected void onBluetoothNotify(UUID service, UUID characteristic, byte[] value) {
        // The packets are paced by the write results; notifications carry nothing this update waits for.
    }
}
