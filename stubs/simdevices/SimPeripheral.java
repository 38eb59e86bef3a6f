// Stand-in for a Bluetooth LE fitness device (part of the simulated devices, see SimDevices): its
// GATT services, reads, writes and notifications, reached through the BluetoothKit replacement
// instead of Android's BluetoothGatt. Subclasses give the device's behaviour.
package simdevices;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public abstract class SimPeripheral {
    static final UUID CLIENT_CONFIG = uuid16(0x2902);
    static final UUID DEVICE_INFO = uuid16(0x180A);
    static final UUID MODEL_NUMBER = uuid16(0x2A24);
    static final UUID SERIAL_NUMBER = uuid16(0x2A25);
    static final UUID FIRMWARE_REVISION = uuid16(0x2A26);

    static final int READ = BluetoothGattCharacteristic.PROPERTY_READ;
    static final int WRITE = BluetoothGattCharacteristic.PROPERTY_WRITE;
    static final int NOTIFY = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
    static final int INDICATE = BluetoothGattCharacteristic.PROPERTY_INDICATE;

    /** What the connected client receives. */
    public interface Link {
        void onNotify(UUID service, UUID character, byte[] value);

        void onDisconnected();
    }

    public final String name;
    public final String address;
    public final String model;
    String firmware;
    private final int advertisedService;
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final Set<UUID> notifying = new HashSet<>();
    private Link link;
    /** Further GATT clients of the phone sharing the link (Android hands notifications to each). */
    private final List<Link> clients = new ArrayList<>();
    /** The firmware update target, for a device that has one. */
    SimDfuTarget dfu;

    SimPeripheral(String name, String address, String model, String firmware, int advertisedService) {
        this.name = name;
        this.address = address;
        this.model = model;
        this.firmware = firmware;
        this.advertisedService = advertisedService;
        BluetoothGattService info = service(DEVICE_INFO);
        characteristic(info, MODEL_NUMBER, READ);
        characteristic(info, SERIAL_NUMBER, READ);
        characteristic(info, FIRMWARE_REVISION, READ);
    }

    static UUID uuid16(int id) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", id));
    }

    final BluetoothGattService service(UUID uuid) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        services.add(service);
        return service;
    }

    static void characteristic(BluetoothGattService service, UUID uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & (NOTIFY | INDICATE)) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        service.addCharacteristic(c);
    }

    /** Advertising data: flags, the main service's 16-bit UUID and the complete local name. */
    public byte[] scanRecord() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        out.write(3);
        out.write(0x03);
        out.write(advertisedService & 0xFF);
        out.write(advertisedService >> 8);
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        out.write(bytes.length + 1);
        out.write(0x09);
        out.write(bytes, 0, bytes.length);
        return out.toByteArray();
    }

    public List<BluetoothGattService> getServices() {
        return services;
    }

    private BluetoothGattCharacteristic find(UUID service, UUID character) {
        for (BluetoothGattService s : services) {
            if (s.getUuid().equals(service)) {
                return s.getCharacteristic(character);
            }
        }
        return null;
    }

    public synchronized void connect(Link link) {
        this.link = link;
        notifying.clear();
        SimDevices.connected(this);
    }

    public synchronized void disconnect() {
        if (!clients.isEmpty()) {
            // the link stays up for the phone's other clients
            link = clients.remove(0);
            return;
        }
        link = null;
        if (dfu != null) {
            dfu.onDisconnect();
        }
        notifying.clear();
        onDisconnect();
        SimDevices.disconnected(this);
    }

    /** The device drops the link (e.g. switched off). */
    synchronized void dropLink() {
        Link old = link;
        List<Link> others = new ArrayList<>(clients);
        clients.clear();
        disconnect();
        if (old != null) {
            old.onDisconnected();
        }
        for (Link client : others) {
            client.onDisconnected();
        }
    }

    /** Another GATT client of the phone opens the link, or shares it when it is up. */
    public synchronized void join(Link client) {
        if (link == null) {
            connect(client);
        } else if (link != client && !clients.contains(client)) {
            clients.add(client);
        }
    }

    /** That client closes; the link drops with its last client. */
    public synchronized void leave(Link client) {
        if (!clients.remove(client) && link == client) {
            disconnect();
        }
    }

    public synchronized boolean isConnected() {
        return link != null;
    }

    /** Null when the characteristic is missing or not readable. */
    public synchronized byte[] read(UUID service, UUID character) {
        BluetoothGattCharacteristic c = find(service, character);
        if (link == null || c == null || (c.getProperties() & READ) == 0) {
            return null;
        }
        if (character.equals(MODEL_NUMBER)) {
            return model.getBytes(StandardCharsets.UTF_8);
        }
        if (character.equals(SERIAL_NUMBER)) {
            return address.replace(":", "").getBytes(StandardCharsets.UTF_8);
        }
        if (character.equals(FIRMWARE_REVISION)) {
            return firmware.getBytes(StandardCharsets.UTF_8);
        }
        return onRead(character);
    }

    /** False when the characteristic is missing or not writable (the write fails). */
    public synchronized boolean write(UUID service, UUID character, byte[] value) {
        BluetoothGattCharacteristic c = find(service, character);
        if (link == null || c == null || (c.getProperties() & (WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
            return false;
        }
        if (dfu != null && dfu.handles(character)) {
            dfu.write(character, value != null ? value : new byte[0]);
        } else {
            onWrite(character, value != null ? value : new byte[0]);
        }
        return true;
    }

    /** Writes the client configuration descriptor; false without notify/indicate. */
    public synchronized boolean setNotify(UUID service, UUID character, boolean on) {
        BluetoothGattCharacteristic c = find(service, character);
        if (link == null || c == null || (c.getProperties() & (NOTIFY | INDICATE)) == 0) {
            return false;
        }
        if (on) {
            notifying.add(character);
        } else {
            notifying.remove(character);
        }
        return true;
    }

    /** Sends a notification or indication if the client switched it on. */
    final void send(UUID service, UUID character, byte[] value) {
        Link target = link;
        if (target != null && notifying.contains(character)) {
            target.onNotify(service, character, value);
            for (Link client : new ArrayList<>(clients)) {
                client.onNotify(service, character, value);
            }
        }
    }

    byte[] onRead(UUID character) {
        return null;
    }

    abstract void onWrite(UUID character, byte[] value);

    void onDisconnect() {
    }

    /** Once a second while connected. */
    abstract void tick();

    static void putUint16(ByteArrayOutputStream out, int value) {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    static void putUint24(ByteArrayOutputStream out, int value) {
        putUint16(out, value);
        out.write((value >> 16) & 0xFF);
    }

    static int uint16(byte[] value, int offset) {
        return (value[offset] & 0xFF) | ((value[offset + 1] & 0xFF) << 8);
    }
}
