/*
 * Each GATT client opened on a simulated address gets a SimBluetoothGatt shadow whose peripheral
 * field is set by open(). When that field stays null, the overridden methods fall back to
 * Robolectric's behaviour, except refresh, which just returns false. Requests check the connected
 * flag on the calling thread, return at once, and queue their answer on one single-threaded
 * executor, so callbacks and device events reach the BluetoothGattCallback in queue order. A
 * notification reaches a characteristic only after discoverServices has filled the client's own
 * service copies and setCharacteristicNotification has registered its UUID. close() stops all
 * later delivery.
 */
package simdevices;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;

/**
 * Test-scoped bridge from Android's BluetoothGatt to the simulated devices, for code that opens its
 * own GATT connection (the Nordic DFU library) instead of going through the BluetoothKit replacement.
 * Add both shadows to a test's @Config(shadows = ...): BluetoothDevice.connectGatt to a simulated
 * address connects the simulated device (sharing the link with the phone's other clients), and the
 * BluetoothGatt's discover, read, write, notification and MTU requests go to it. The answers come on
 * a thread of their own, one after another, as Android's binder thread delivers them, once the
 * requesting thread waits for them (a radio round trip takes longer than that). Other addresses
 * keep Robolectric's own behaviour.
 */
public final class SimGattShadows {
    /** The largest ATT MTU the simulated devices agree to. */
    static final int MAX_MTU = 247;
    /** Longest wait of an answer for its requesting thread to wait for it, ms. */
    static final long RADIO_MS = 200;
    /**
     * UUID of the descriptor whose writes turn the device's notifications on or off in
     * writeDescriptor.
     */
    private static final UUID CLIENT_CONFIG = SimPeripheral.CLIENT_CONFIG;

    private SimGattShadows() {
    }

    @Implements(BluetoothDevice.class)
    public static class SimBluetoothDevice extends ShadowBluetoothDevice {
        /**
         * Each connectGatt overload lets Robolectric build the BluetoothGatt first; open then
         * attaches the simulation when the address belongs to a simulated device.
         */
        @Implementation
        protected BluetoothGatt connectGatt(Context context, boolean autoConnect, BluetoothGattCallback callback) {
            return SimBluetoothGatt.open(super.connectGatt(context, autoConnect, callback), callback);
        }

        @Implementation
        protected BluetoothGatt connectGatt(Context context, boolean autoConnect, BluetoothGattCallback callback,
                                            int transport) {
            return SimBluetoothGatt.open(super.connectGatt(context, autoConnect, callback, transport), callback);
        }

        @Implementation
        protected BluetoothGatt connectGatt(Context context, boolean autoConnect, BluetoothGattCallback callback,
                                            int transport, int phy) {
            return SimBluetoothGatt.open(super.connectGatt(context, autoConnect, callback, transport, phy), callback);
        }

        @Implementation
        protected BluetoothGatt connectGatt(Context context, boolean autoConnect, BluetoothGattCallback callback,
                                            int transport, int phy, Handler handler) {
            return SimBluetoothGatt.open(super.connectGatt(context, autoConnect, callback, transport, phy, handler),
                    callback);
        }
    }

    @Implements(BluetoothGatt.class)
    public static class SimBluetoothGatt extends ShadowBluetoothGatt {
        @RealObject
        private BluetoothGatt gatt;
        /**
         * Set only by start(); null means the address is not simulated, and the overridden methods
         * keep Robolectric's behaviour.
         */
        private SimPeripheral peripheral;
        private BluetoothGattCallback callback;
        /**
         * Single-threaded, so answers and device events reach the callback one at a time, in the
         * order they were queued.
         */
        private ExecutorService binder;
        /**
         * The executor's thread, recorded by its thread factory so deliver can tell when a request
         * was made from inside a callback.
         */
        private Thread binderThread;
        /**
         * One link object for the client's whole life; connect() after a disconnect joins the
         * device with it again.
         */
        private SimPeripheral.Link link;
        /**
         * Copies filled by discoverServices and emptied by refresh; getService and notification
         * delivery look only here.
         */
        private final List<BluetoothGattService> services = new ArrayList<>();
        /** Characteristics this client registered for (setCharacteristicNotification). */
        private final Set<UUID> registered = new HashSet<>();
        /**
         * Volatile because request threads and the binder thread both read and write these flags.
         */
        private volatile boolean connected;
        private volatile boolean closed;

        /** Connects a new GATT client to the simulated device of its address, if there is one. */
        static BluetoothGatt open(BluetoothGatt gatt, BluetoothGattCallback callback) {
            SimPeripheral peripheral = SimDevices.find(gatt.getDevice().getAddress());
            // A null callback also leaves the shadow unstarted, so such a client gets
            // Robolectric's behaviour.
            if (peripheral != null && callback != null) {
                SimBluetoothGatt shadow = Shadow.extract(gatt);
                shadow.start(peripheral, callback);
            }
            return gatt;
        }

        private void start(SimPeripheral device, BluetoothGattCallback cb) {
            peripheral = device;
            callback = cb;
            binder = Executors.newSingleThreadExecutor(r -> {
                binderThread = new Thread(r, "sim-gatt-binder " + device.address);
                binderThread.setDaemon(true);
                return binderThread;
            });
            link = new SimPeripheral.Link() {
                @Override
                public void onNotify(UUID service, UUID character, byte[] value) {
                    // Copied before queueing, so later changes to the device's array don't alter
                    // what the callback sees.
                    byte[] data = value.clone();
                    event(() -> {
                        BluetoothGattCharacteristic c = characteristic(service, character);
                        // A notification is dropped unless the characteristic is in the discovered
                        // copies and its UUID was registered through
                        // setCharacteristicNotification.
                        if (c != null && registered.contains(character)) {
                            c.setValue(data);
                            callback.onCharacteristicChanged(gatt, c, data);
                        }
                    });
                }

                @Override
                public void onDisconnected() {
                    // the device went away (reset or out of range): the remote side ended the link
                    event(() -> {
                        // No second disconnection is reported once disconnect() has already
                        // reported one.
                        if (connected) {
                            connected = false;
                            callback.onConnectionStateChange(gatt, 0x13, BluetoothProfile.STATE_DISCONNECTED);
                        }
                    });
                }
            };
            connectLink();
        }

        private void connectLink() {
            // Joining the device and raising the flag happen on the binder thread, after the
            // requesting thread has started waiting.
            deliver(() -> {
                peripheral.join(link);
                connected = true;
                callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            });
        }

        /**
         * Answers a request on the binder thread, unless the client closed. As over the air, the
         * answer comes after the requesting thread has gone on to wait for it.
         */
        private void deliver(Runnable r) {
            Thread caller = Thread.currentThread();
            event(() -> {
                // A request made from inside a callback comes from the binder thread itself. That
                // thread stays RUNNABLE while it polls, so settle would always run out the full
                // RADIO_MS; the step is skipped there.
                if (caller != binderThread) {
                    settle(caller);
                }
                r.run();
            });
        }

        /** Reports what the device did on the binder thread, unless the client closed. */
        private void event(Runnable r) {
            // After close() nothing new is queued on the executor it shut down.
            if (closed) {
                return;
            }
            binder.execute(() -> {
                // Checked again inside the task: close() may run while tasks are still queued, and
                // those are then dropped.
                if (!closed) {
                    r.run();
                }
            });
        }

        /** Until the thread waits (or RADIO_MS passed): a round trip takes longer than getting to the wait. */
        private static void settle(Thread caller) {
            // A RADIO_MS of 200 sets a deadline 200,000,000 ns ahead; polling every 100,000 ns
            // makes at most about 2000 checks.
            long end = System.nanoTime() + RADIO_MS * 1_000_000L;
            while (System.nanoTime() < end) {
                Thread.State state = caller.getState();
                if (state == Thread.State.WAITING || state == Thread.State.TIMED_WAITING
                        || state == Thread.State.TERMINATED) {
                    return;
                }
                LockSupport.parkNanos(100_000);
            }
        }

        private BluetoothGattCharacteristic characteristic(UUID service, UUID character) {
            // Looks in the client's discovered copies, so nothing is found before discoverServices
            // has answered or after refresh.
            for (BluetoothGattService s : services) {
                if (s.getUuid().equals(service)) {
                    return s.getCharacteristic(character);
                }
            }
            return null;
        }

        @Implementation
        protected boolean connect() {
            if (peripheral == null) {
                return super.connect();
            }
            // A live link is not joined twice; a closed client never reconnects, and connect
            // returns false.
            if (!connected && !closed) {
                connectLink();
            }
            return !closed;
        }

        @Implementation
        protected void disconnect() {
            if (peripheral == null) {
                super.disconnect();
                return;
            }
            // Nothing is reported when the link is already down; otherwise the device is left and
            // a disconnected state with GATT_SUCCESS follows.
            deliver(() -> {
                if (connected) {
                    connected = false;
                    peripheral.leave(link);
                    callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
                }
            });
        }

        @Implementation
        protected void close() {
            if (peripheral == null) {
                super.close();
                return;
            }
            // Set first, so events already queued are dropped when they run and nothing new is
            // queued.
            closed = true;
            if (connected) {
                connected = false;
                peripheral.leave(link);
            }
            // shutdown lets queued tasks run; they find closed set and do nothing.
            binder.shutdown();
        }

        /** Hidden BluetoothGatt.refresh(): clears the client's service cache. */
        @Implementation
        protected boolean refresh() {
            if (peripheral == null) {
                return false;
            }
            services.clear();
            return true;
        }

        @Implementation
        protected boolean discoverServices() {
            if (peripheral == null) {
                return super.discoverServices();
            }
            if (!connected) {
                return false;
            }
            // Each discovery replaces the cache with fresh copies; true is returned before the
            // answer arrives in onServicesDiscovered.
            deliver(() -> {
                services.clear();
                services.addAll(copy(peripheral.getServices()));
                callback.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
            });
            return true;
        }

        /** The client's own copies of the device's services, as discovery builds them. */
        private static List<BluetoothGattService> copy(List<BluetoothGattService> from) {
            List<BluetoothGattService> out = new ArrayList<>();
            for (BluetoothGattService s : from) {
                // Only UUIDs, type, properties and permissions are copied, not values, so values
                // set on the client's copies don't touch the device's objects.
                BluetoothGattService service = new BluetoothGattService(s.getUuid(), s.getType());
                for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
                    BluetoothGattCharacteristic copy = new BluetoothGattCharacteristic(c.getUuid(), c.getProperties(),
                            c.getPermissions());
                    for (BluetoothGattDescriptor d : c.getDescriptors()) {
                        copy.addDescriptor(new BluetoothGattDescriptor(d.getUuid(), d.getPermissions()));
                    }
                    service.addCharacteristic(copy);
                }
                out.add(service);
            }
            return out;
        }

        @Implementation
        protected List<BluetoothGattService> getServices() {
            return peripheral == null ? super.getServices() : new ArrayList<>(services);
        }

        @Implementation
        protected BluetoothGattService getService(UUID uuid) {
            if (peripheral == null) {
                return super.getService(uuid);
            }
            for (BluetoothGattService s : services) {
                if (s.getUuid().equals(uuid)) {
                    return s;
                }
            }
            return null;
        }

        @Implementation
        protected boolean requestMtu(int mtu) {
            if (peripheral == null) {
                return super.requestMtu(mtu);
            }
            if (!connected) {
                return false;
            }
            // The MTU is clamped between 23 and MAX_MTU: asking 517 answers 247, and asking 10
            // answers 23; 23 is the smallest ATT MTU.
            deliver(() -> callback.onMtuChanged(gatt, Math.min(Math.max(mtu, 23), MAX_MTU), BluetoothGatt.GATT_SUCCESS));
            return true;
        }

        @Implementation
        protected boolean setCharacteristicNotification(BluetoothGattCharacteristic c, boolean enable) {
            if (peripheral == null) {
                return super.setCharacteristicNotification(c, enable);
            }
            // Only this client's registration changes, keyed by characteristic UUID alone; the
            // device itself is told through a write to the client-config descriptor.
            if (enable) {
                registered.add(c.getUuid());
            } else {
                registered.remove(c.getUuid());
            }
            return connected;
        }

        @Implementation
        protected boolean readCharacteristic(BluetoothGattCharacteristic c) {
            if (peripheral == null) {
                return super.readCharacteristic(c);
            }
            if (!connected || (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
                return false;
            }
            deliver(() -> {
                byte[] value = peripheral.read(c.getService().getUuid(), c.getUuid());
                // A null from the device is answered as GATT_READ_NOT_PERMITTED with an empty
                // value.
                int status = value != null ? BluetoothGatt.GATT_SUCCESS : BluetoothGatt.GATT_READ_NOT_PERMITTED;
                byte[] data = value != null ? value : new byte[0];
                c.setValue(data);
                callback.onCharacteristicRead(gatt, c, data, status);
            });
            return true;
        }

        @Implementation
        protected boolean writeCharacteristic(BluetoothGattCharacteristic c) {
            if (peripheral == null) {
                return super.writeCharacteristic(c);
            }
            return write(c, c.getValue());
        }

        @Implementation(minSdk = Build.VERSION_CODES.TIRAMISU)
        protected int writeCharacteristic(BluetoothGattCharacteristic c, byte[] value, int writeType) {
            if (peripheral == null) {
                return super.writeCharacteristic(c, value, writeType);
            }
            // The write type is set on the characteristic before the write; the value passed, not
            // the characteristic's own, is sent.
            c.setWriteType(writeType);
            return write(c, value) ? 0 : 201; // BluetoothStatusCodes.SUCCESS / ERROR_GATT_WRITE_REQUEST_BUSY
        }

        /** The device takes the value; the write's answer comes first, then what the write made it send. */
        private boolean write(BluetoothGattCharacteristic c, byte[] value) {
            // A refused request queues nothing, so no onCharacteristicWrite follows.
            if (!connected || value == null) {
                return false;
            }
            // Copied now, so changes the caller makes to its array after the call don't reach the
            // device.
            byte[] data = value.clone();
            deliver(() -> {
                // connected is checked again because the link may drop between the request and its
                // turn on the binder thread. Anything the device sends during peripheral.write is
                // queued behind this task, so the write answer reaches the callback first.
                boolean ok = connected && peripheral.write(c.getService().getUuid(), c.getUuid(), data);
                callback.onCharacteristicWrite(gatt, c,
                        ok ? BluetoothGatt.GATT_SUCCESS : BluetoothGatt.GATT_WRITE_NOT_PERMITTED);
            });
            return true;
        }

        @Implementation
        protected boolean writeDescriptor(BluetoothGattDescriptor d) {
            if (peripheral == null) {
                return super.writeDescriptor(d);
            }
            return writeDescriptor(d, d.getValue()) == 0;
        }

        @Implementation(minSdk = Build.VERSION_CODES.TIRAMISU)
        protected int writeDescriptor(BluetoothGattDescriptor d, byte[] value) {
            if (peripheral == null) {
                return super.writeDescriptor(d, value);
            }
            // Client-config values are two bytes; a shorter value is refused with 201 and nothing
            // is queued.
            if (!connected || value == null || value.length < 2) {
                return 201;
            }
            byte[] data = value.clone();
            deliver(() -> {
                boolean ok = false;
                // Only the client-config descriptor reaches the device; a write to any other
                // descriptor answers GATT_WRITE_NOT_PERMITTED.
                if (d.getUuid().equals(CLIENT_CONFIG)) {
                    BluetoothGattCharacteristic c = d.getCharacteristic();
                    // Only the first byte decides: 01 00 and 02 00 both enable notifications, and
                    // 00 00 disables them.
                    ok = peripheral.setNotify(c.getService().getUuid(), c.getUuid(), data[0] != 0);
                }
                // The descriptor keeps the written value even when the write was refused, and
                // readDescriptor later returns it.
                d.setValue(data);
                callback.onDescriptorWrite(gatt, d, ok ? BluetoothGatt.GATT_SUCCESS : BluetoothGatt.GATT_WRITE_NOT_PERMITTED);
            });
            return 0;
        }

        @Implementation
        protected boolean readDescriptor(BluetoothGattDescriptor d) {
            if (peripheral == null) {
                return super.readDescriptor(d);
            }
            if (!connected) {
                return false;
            }
            deliver(() -> {
                // The device is not asked: the answer is the value last written to this descriptor
                // object, or DISABLE_NOTIFICATION_VALUE if none was, always with GATT_SUCCESS.
                byte[] value = d.getValue() != null ? d.getValue() : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
                callback.onDescriptorRead(gatt, d, BluetoothGatt.GATT_SUCCESS, value);
            });
            return true;
        }
    }
}
