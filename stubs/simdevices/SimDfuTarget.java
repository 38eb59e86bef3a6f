// Stand-in for the firmware update target of a simulated device (part of the simulated devices, see
// SimDevices): Nordic's Secure DFU service 0xFE59 as its published protocol and the DFU library speak
// it. The control point 8EC90001 takes select, create, set packet receipt notification, calculate
// checksum and execute and answers each with a notification (0x60, op code, result[, data]); the
// packet characteristic 8EC90002 takes the bytes of the current object. The init packet (protobuf
// InitCommand: fw_version, hw_version, type, app_size, SHA-256 hash) is checked on execute; the
// image's offsets and CRC32 are kept as received, and when the last data object is executed the
// image is checked against the init packet's size and hash. An accepted image becomes the device's
// firmware (its device-information read then reports the new version) and the device resets,
// dropping the link. The state changes only through what is written to it.
package simdevices;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.UUID;
import java.util.zip.CRC32;

final class SimDfuTarget {
    static final UUID SERVICE = SimPeripheral.uuid16(0xFE59);
    static final UUID CONTROL_POINT = UUID.fromString("8ec90001-f315-4f60-9fb8-838830daea50");
    static final UUID PACKET = UUID.fromString("8ec90002-f315-4f60-9fb8-838830daea50");

    static final int OP_CREATE = 0x01, OP_SET_PRN = 0x02, OP_CHECKSUM = 0x03, OP_EXECUTE = 0x04,
            OP_SELECT = 0x06, OP_RESPONSE = 0x60;
    static final int SUCCESS = 0x01, OP_NOT_SUPPORTED = 0x02, INVALID_PARAMETER = 0x03,
            INSUFFICIENT_RESOURCES = 0x04, UNSUPPORTED_TYPE = 0x07, NOT_PERMITTED = 0x08, EXTENDED_ERROR = 0x0B;
    static final int EXT_INIT_COMMAND_INVALID = 0x04, EXT_FW_VERSION_FAILURE = 0x05, EXT_HW_VERSION_FAILURE = 0x06,
            EXT_WRONG_HASH_TYPE = 0x09, EXT_VERIFICATION_FAILED = 0x0C, EXT_INSUFFICIENT_SPACE = 0x0D;
    static final int COMMAND = 1, DATA = 2;

    /** Largest init packet and data object the target takes (an nRF52 bootloader's: 256 bytes, one 4 KiB page). */
    static final int COMMAND_MAX = 256, DATA_MAX = 4096;
    /** Room for the application image. */
    static final int IMAGE_MAX = 64 * 1024;
    /** Time from the last execute's answer to the reset, ms. */
    static final long RESET_MS = 500;
    /** The hardware version the init packet must name. */
    static final int HW_VERSION = 52;

    private final SimPeripheral device;

    private final byte[] command = new byte[COMMAND_MAX];
    private int commandSize = -1;
    private int commandOffset;

    /** The executed init command, or null. */
    private Init init;
    private final byte[] image = new byte[IMAGE_MAX];
    /** End of the current data object, -1 when none is created. */
    private int objectEnd = -1;
    /** Bytes of the image received; up to executed they are kept. */
    private int offset;
    private int executed;

    private int current;
    private int prn;
    private int sincePrn;

    SimDfuTarget(SimPeripheral device) {
        this.device = device;
        BluetoothGattService dfu = device.service(SERVICE);
        SimPeripheral.characteristic(dfu, CONTROL_POINT, SimPeripheral.WRITE | SimPeripheral.NOTIFY);
        SimPeripheral.characteristic(dfu, PACKET, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
    }

    boolean handles(UUID character) {
        return character.equals(CONTROL_POINT) || character.equals(PACKET);
    }

    /** The version as fw_version carries it: major * 10000 + minor * 100 + patch. */
    static int versionNumber(String version) {
        String[] parts = version.split("\\.");
        int number = 0;
        for (int i = 0; i < 3; i++) {
            number = number * 100 + (i < parts.length ? Integer.parseInt(parts[i].trim()) : 0);
        }
        return number;
    }

    static String versionName(int number) {
        return (number / 10000) + "." + (number / 100 % 100) + "." + (number % 100);
    }

    void write(UUID character, byte[] value) {
        if (character.equals(PACKET)) {
            packet(value);
        } else if (value.length > 0) {
            control(value);
        }
    }

    void onDisconnect() {
        prn = 0;
        sincePrn = 0;
    }

    private void packet(byte[] value) {
        if (current == COMMAND && commandSize >= 0) {
            if (commandOffset + value.length > commandSize) {
                return; // more than the object holds: dropped
            }
            System.arraycopy(value, 0, command, commandOffset, value.length);
            commandOffset += value.length;
        } else if (current == DATA && objectEnd >= 0) {
            if (offset + value.length > objectEnd) {
                return;
            }
            System.arraycopy(value, 0, image, offset, value.length);
            offset += value.length;
        } else {
            return;
        }
        if (prn > 0 && ++sincePrn >= prn) {
            sincePrn = 0;
            respond(OP_CHECKSUM, SUCCESS, checksum());
        }
    }

    private void control(byte[] value) {
        int op = value[0] & 0xFF;
        switch (op) {
            case OP_SELECT:
                if (value.length < 2 || (value[1] != COMMAND && value[1] != DATA)) {
                    respond(op, UNSUPPORTED_TYPE);
                    return;
                }
                current = value[1];
                ByteArrayOutputStream info = new ByteArrayOutputStream();
                putUint32(info, current == COMMAND ? COMMAND_MAX : DATA_MAX);
                info.write(checksum(), 0, 8);
                respond(op, SUCCESS, info.toByteArray());
                return;
            case OP_CREATE:
                respond(op, create(value));
                return;
            case OP_SET_PRN:
                if (value.length < 3) {
                    respond(op, INVALID_PARAMETER);
                    return;
                }
                prn = SimPeripheral.uint16(value, 1);
                sincePrn = 0;
                respond(op, SUCCESS);
                return;
            case OP_CHECKSUM:
                respond(op, SUCCESS, checksum());
                return;
            case OP_EXECUTE:
                execute();
                return;
            default:
                respond(op, OP_NOT_SUPPORTED);
        }
    }

    private int create(byte[] value) {
        if (value.length < 6 || (value[1] != COMMAND && value[1] != DATA)) {
            return value.length < 6 ? INVALID_PARAMETER : UNSUPPORTED_TYPE;
        }
        int size = uint32(value, 2);
        if (value[1] == COMMAND) {
            if (size <= 0 || size > COMMAND_MAX) {
                return INSUFFICIENT_RESOURCES;
            }
            current = COMMAND;
            commandSize = size;
            commandOffset = 0;
            sincePrn = 0;
            return SUCCESS;
        }
        if (init == null) {
            return NOT_PERMITTED;
        }
        if (size <= 0 || size > DATA_MAX) {
            return INSUFFICIENT_RESOURCES;
        }
        // an object not executed is given up: the new one starts after the last executed one
        offset = executed;
        if (offset + size > init.appSize) {
            return INVALID_PARAMETER;
        }
        current = DATA;
        objectEnd = offset + size;
        sincePrn = 0;
        return SUCCESS;
    }

    private void execute() {
        if (current == COMMAND) {
            if (commandSize < 0 || commandOffset != commandSize) {
                respond(OP_EXECUTE, NOT_PERMITTED);
                return;
            }
            Init parsed = Init.parse(Arrays.copyOf(command, commandSize));
            int error = validate(parsed);
            if (error != 0) {
                init = null;
                respondExtended(error);
                return;
            }
            if (init == null || !Arrays.equals(init.hash, parsed.hash)) {
                offset = 0;
                executed = 0;
            }
            init = parsed;
            respond(OP_EXECUTE, SUCCESS);
            return;
        }
        if (current != DATA || objectEnd < 0 || offset != objectEnd) {
            respond(OP_EXECUTE, NOT_PERMITTED);
            return;
        }
        executed = offset;
        objectEnd = -1;
        if (executed < init.appSize) {
            respond(OP_EXECUTE, SUCCESS);
            return;
        }
        // the whole image is in: it must be the one the init packet describes; either way the
        // transfer is over and its init packet and progress are cleared
        Init done = init;
        init = null;
        offset = 0;
        executed = 0;
        commandSize = -1;
        commandOffset = 0;
        if (!Arrays.equals(sha256(Arrays.copyOf(image, done.appSize)), done.hash)) {
            respondExtended(EXT_VERIFICATION_FAILED);
            return;
        }
        respond(OP_EXECUTE, SUCCESS);
        reset(versionName(done.fwVersion));
    }

    /** A moment after its answer went out the bootloader resets: the new firmware runs, the link drops. */
    private void reset(String version) {
        Thread reset = new Thread(() -> {
            try {
                Thread.sleep(RESET_MS);
            } catch (InterruptedException e) {
                return;
            }
            synchronized (device) {
                device.firmware = version;
                device.dropLink();
            }
        }, "sim-dfu-reset " + device.address);
        reset.setDaemon(true);
        reset.start();
    }

    /** 0 when the init command may be carried out, else the extended error. */
    private int validate(Init parsed) {
        if (parsed == null || parsed.opCode != 1 || parsed.type != 0 || parsed.appSize <= 0) {
            return EXT_INIT_COMMAND_INVALID;
        }
        if (parsed.hashType != 3 || parsed.hash == null || parsed.hash.length != 32) {
            return EXT_WRONG_HASH_TYPE;
        }
        if (parsed.hwVersion != HW_VERSION) {
            return EXT_HW_VERSION_FAILURE;
        }
        if (!parsed.debug && parsed.fwVersion <= versionNumber(device.firmware)) {
            return EXT_FW_VERSION_FAILURE;
        }
        if (parsed.appSize > IMAGE_MAX) {
            return EXT_INSUFFICIENT_SPACE;
        }
        return 0;
    }

    /** Offset and CRC32 of the current object type: the init packet, or the image received so far. */
    private byte[] checksum() {
        CRC32 crc = new CRC32();
        int size;
        if (current == COMMAND) {
            size = Math.max(commandOffset, 0);
            crc.update(command, 0, size);
        } else {
            size = offset;
            crc.update(image, 0, size);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        putUint32(out, size);
        putUint32(out, (int) crc.getValue());
        return out.toByteArray();
    }

    private void respond(int op, int result) {
        respond(op, result, new byte[0]);
    }

    private void respond(int op, int result, byte[] data) {
        byte[] frame = new byte[3 + data.length];
        frame[0] = (byte) OP_RESPONSE;
        frame[1] = (byte) op;
        frame[2] = (byte) result;
        System.arraycopy(data, 0, frame, 3, data.length);
        device.send(SERVICE, CONTROL_POINT, frame);
    }

    private void respondExtended(int error) {
        respond(OP_EXECUTE, EXTENDED_ERROR, new byte[]{(byte) error});
    }

    private static void putUint32(ByteArrayOutputStream out, int value) {
        SimPeripheral.putUint16(out, value & 0xFFFF);
        SimPeripheral.putUint16(out, value >>> 16);
    }

    private static int uint32(byte[] value, int at) {
        return SimPeripheral.uint16(value, at) | (SimPeripheral.uint16(value, at + 2) << 16);
    }

    /** SHA-256 in the byte order the init packet carries it (least significant byte first). */
    static byte[] sha256(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            for (int i = 0; i < digest.length / 2; i++) {
                byte b = digest[i];
                digest[i] = digest[digest.length - 1 - i];
                digest[digest.length - 1 - i] = b;
            }
            return digest;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fields of an unsigned or signed init packet (Packet > Command > InitCommand) the target checks. */
    static final class Init {
        int opCode = -1;
        int fwVersion;
        int hwVersion = -1;
        int type = -1;
        int appSize;
        int hashType = -1;
        byte[] hash;
        boolean debug;

        static Init parse(byte[] packet) {
            try {
                Init init = new Init();
                byte[] command = field(packet, 1);
                if (command == null) {
                    byte[] signed = field(packet, 2);
                    command = signed != null ? field(signed, 1) : null;
                }
                if (command == null) {
                    return null;
                }
                init.opCode = (int) varint(command, 1, -1);
                byte[] body = field(command, 2);
                if (body == null) {
                    return null;
                }
                init.fwVersion = (int) varint(body, 1, 0);
                init.hwVersion = (int) varint(body, 2, -1);
                init.type = (int) varint(body, 4, -1);
                init.appSize = (int) varint(body, 7, 0);
                init.debug = varint(body, 9, 0) != 0;
                byte[] hash = field(body, 8);
                if (hash != null) {
                    init.hashType = (int) varint(hash, 1, -1);
                    init.hash = field(hash, 2);
                }
                return init;
            } catch (RuntimeException e) {
                return null; // not a protobuf message
            }
        }

        /** The last length-delimited field with this number, or null. */
        private static byte[] field(byte[] message, int number) {
            byte[] found = null;
            for (int[] at = {0}; at[0] < message.length; ) {
                long key = readVarint(message, at);
                int wire = (int) (key & 7);
                long value = skip(message, at, wire);
                if (key >>> 3 == number && wire == 2) {
                    found = Arrays.copyOfRange(message, (int) (value >>> 32), (int) value);
                }
            }
            return found;
        }

        /** The last varint field with this number, or the default. */
        private static long varint(byte[] message, int number, long fallback) {
            long found = fallback;
            for (int[] at = {0}; at[0] < message.length; ) {
                long key = readVarint(message, at);
                int wire = (int) (key & 7);
                long value = skip(message, at, wire);
                if (key >>> 3 == number && wire == 0) {
                    found = value;
                }
            }
            return found;
        }

        /** Moves past a field's value: a varint's value, or a length-delimited field's start << 32 | end. */
        private static long skip(byte[] message, int[] at, int wire) {
            switch (wire) {
                case 0:
                    return readVarint(message, at);
                case 2:
                    int length = (int) readVarint(message, at);
                    int start = at[0];
                    at[0] = start + length;
                    if (length < 0 || at[0] > message.length) {
                        throw new IllegalArgumentException("truncated");
                    }
                    return ((long) start << 32) | at[0];
                case 5:
                    at[0] += 4;
                    return 0;
                case 1:
                    at[0] += 8;
                    return 0;
                default:
                    throw new IllegalArgumentException("wire type " + wire);
            }
        }

        private static long readVarint(byte[] message, int[] at) {
            long value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                byte b = message[at[0]++];
                value |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
            }
            throw new IllegalArgumentException("varint");
        }
    }
}
