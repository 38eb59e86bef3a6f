package uni.UNIE7FC6F0.view.equipment.protocol;

/**
 * Reads numbers from a device frame at a moving position, low byte first.
 */
public class DeviceByteParser {
    private final byte[] data;
    private int position;

    public DeviceByteParser(byte[] data) {
        this.data = data;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** The next four bytes as an int, low byte first. */
    public int readByte32() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value |= (data[position + i] & 0xFF) << (8 * i);
        }
        position += 4;
        return value;
    }
}
