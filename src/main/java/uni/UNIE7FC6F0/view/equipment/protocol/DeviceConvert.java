package uni.UNIE7FC6F0.view.equipment.protocol;

import com.yd.lorlerel.utils.Convert;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

/**
 * Hex and byte forms of the device commands. The hex helpers (intToHexString, byteSum, byteXor,
 * ...) are those of {@link Convert}; the byte forms of addresses and lengths in OTA frames go low
 * byte first, as {@link DeviceByteParser} reads them.
 */
public class DeviceConvert extends Convert {

    /** The four bytes of value, low byte first. */
    public static byte[] intTo4ByteInt(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    /** The low two bytes of value, low byte first. */
    public static byte[] intToByteShort(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    /** Hex text ("0a1B", spaces ignored) as bytes. */
    public static byte[] stringToBytes(String hex) {
        String s = hex.replace(" ", "");
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** Cuts data into pieces of size bytes in order; the last piece holds the rest. */
    public static ArrayList<byte[]> dvSplitByteArr(byte[] data, int size) {
        ArrayList<byte[]> list = new ArrayList<>();
        for (int start = 0; start < data.length; start += size) {
            byte[] piece = new byte[Math.min(size, data.length - start)];
            System.arraycopy(data, start, piece, 0, piece.length);
            list.add(piece);
        }
        return list;
    }

    /** Sum of the unsigned bytes of data, as four bytes of hex, high byte first. */
    public static String bytesToHexSum(byte[] data) {
        int sum = 0;
        for (byte b : data) {
            sum += b & 0xFF;
        }
        return intTo4HexString(sum);
    }

    /** CRC-32 of the firmware file at path; 0 when the file cannot be read. */
    public static int OtaCrc(String path) {
        CRC32 crc = new CRC32();
        try (InputStream in = new FileInputStream(new File(path))) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                crc.update(buffer, 0, n);
            }
        } catch (IOException e) {
            return 0;
        }
        return (int) crc.getValue();
    }
}
