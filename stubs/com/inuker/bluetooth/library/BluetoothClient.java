// Replacement of BluetoothKit: connects, reads, writes and switches notifications through Android's
// BluetoothGatt (one request at a time per device), searches through BluetoothAdapter, and reports
// every result on the main thread. With the simulated devices switched on (simdevices.SimDevices),
// the search finds them and connections to their addresses go to them instead.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.inuker.bluetooth.library.utils.BluetoothUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import simdevices.SimDevices;
import simdevices.SimPeripheral;

@SuppressWarnings({"MissingPermission", "deprecation"})
public class BluetoothClient {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long REQUEST_TIMEOUT_MS = 10000;
    /** Time the simulated devices take to connect and list their services. */
    private static final long SIM_CONNECT_MS = 200;
    /** Interval at which a simulated device advertises while a search phase runs. */
    private static final long SIM_ADVERTISE_MS = 500;
    private static final int READ = 0, WRITE = 1, WRITE_NO_RSP = 2, NOTIFY = 3, UNNOTIFY = 4;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new HashMap<>();
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    private final List<BluetoothStateListener> stateListeners = new ArrayList<>();
    private BroadcastReceiver stateReceiver;
    private Search search;

    public BluetoothClient(Context context) {
        this.context = context;
    }

    // ---- connection ----

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        connection(mac).connect(options != null ? options : new BleConnectOptions.Builder().build(), response);
    }

    public void disconnect(String mac) {
        Connection connection = connections.get(mac);
        if (connection != null) {
            connection.disconnect();
        }
    }

    /** One of Constants.STATUS_DEVICE_*. */
    public int getConnectStatus(String mac) {
        Connection connection = connections.get(mac);
        return connection != null ? connection.state : Constants.STATUS_DEVICE_DISCONNECTED;
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list == null) {
            list = new ArrayList<>();
            statusListeners.put(mac, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list != null) {
            list.remove(listener);
        }
    }

    private void dispatchStatus(String mac, int status) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list != null) {
            for (BleConnectStatusListener listener : new ArrayList<>(list)) {
                listener.onConnectStatusChanged(mac, status);
            }
        }
    }

    // ---- requests ----

    public void read(String mac, UUID service, UUID character, BleReadResponse response) {
        connection(mac).enqueue(new Request(READ, service, character, null, (code, value) -> {
            if (response != null) {
                response.onResponse(code, value);
            }
        }));
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        enqueueWrite(WRITE, mac, service, character, value, response);
    }

    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        enqueueWrite(WRITE_NO_RSP, mac, service, character, value, response);
    }

    private void enqueueWrite(int type, String mac, UUID service, UUID character, byte[] value,
                              BleWriteResponse response) {
        connection(mac).enqueue(new Request(type, service, character, value, (code, ignored) -> {
            if (response != null) {
                response.onResponse(code);
            }
        }));
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        final Connection connection = connection(mac);
        connection.enqueue(new Request(NOTIFY, service, character, null, (code, ignored) -> {
            if (code == Code.REQUEST_SUCCESS && response != null) {
                connection.notifiers.put(key(service, character), response);
            }
            if (response != null) {
                response.onResponse(code);
            }
        }));
    }

    public void unnotify(String mac, UUID service, UUID character, BleUnnotifyResponse response) {
        final Connection connection = connection(mac);
        connection.notifiers.remove(key(service, character));
        connection.enqueue(new Request(UNNOTIFY, service, character, null, (code, ignored) -> {
            if (response != null) {
                response.onResponse(code);
            }
        }));
    }

    // ---- adapter ----

    public boolean isBluetoothOpened() {
        return BluetoothUtils.isBluetoothEnabled();
    }

    public boolean openBluetooth() {
        return BluetoothUtils.openBluetooth();
    }

    /** A BluetoothDevice.BOND_* value; BOND_NONE for an unknown address. */
    public int getBondState(String mac) {
        BluetoothDevice device = BluetoothUtils.getRemoteDevice(mac);
        return device != null ? device.getBondState() : BluetoothDevice.BOND_NONE;
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        if (listener == null || stateListeners.contains(listener)) {
            return;
        }
        stateListeners.add(listener);
        if (stateReceiver == null && context != null) {
            stateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                        for (BluetoothStateListener l : new ArrayList<>(stateListeners)) {
                            l.onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
                        }
                    }
                }
            };
            context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.remove(listener);
        if (stateListeners.isEmpty() && stateReceiver != null) {
            context.unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
    }

    // ---- search ----

    /** Cancels a search still running, then runs the request's phases in order. */
    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        search = new Search(request.getTasks().iterator(), response);
        search.start();
    }

    public void stopSearch() {
        Search running = search;
        search = null;
        if (running != null) {
            running.cancel();
        }
    }

    // ---- internals ----

    private static String key(UUID service, UUID character) {
        return service + "/" + character;
    }

    private Connection connection(String mac) {
        Connection connection = connections.get(mac);
        if (connection == null) {
            connection = new Connection(mac);
            connections.put(mac, connection);
        }
        return connection;
    }

    private interface Done {
        void done(int code, byte[] value);
    }

    private static final class Request {
        final int type;
        final UUID service;
        final UUID character;
        final byte[] value;
        final Done done;

        Request(int type, UUID service, UUID character, byte[] value, Done done) {
            this.type = type;
            this.service = service;
            this.character = character;
            this.value = value;
            this.done = done;
        }
    }

    /** One device: its BluetoothGatt, connect attempts and the queue of requests. */
    private final class Connection extends BluetoothGattCallback {
        final String mac;
        final Map<String, BleNotifyResponse> notifiers = new HashMap<>();
        final ArrayDeque<Request> queue = new ArrayDeque<>();
        final List<BleConnectResponse> connectResponses = new ArrayList<>();
        final Runnable connectTimeout = () -> connectStepFailed(Code.REQUEST_TIMEDOUT);
        final Runnable requestTimeout = () -> complete(Code.REQUEST_TIMEDOUT, null);
        int state = Constants.STATUS_DEVICE_DISCONNECTED;
        BluetoothGatt gatt;
        /** The simulated device this connection goes to instead of gatt. */
        SimPeripheral sim;
        BleGattProfile profile;
        BleConnectOptions options;
        int connectTries;
        int discoverTries;
        boolean discovering;
        Request current;

        Connection(String mac) {
            this.mac = mac;
        }

        void connect(BleConnectOptions options, BleConnectResponse response) {
            if (state == Constants.STATUS_DEVICE_CONNECTED && profile != null) {
                if (response != null) {
                    response.onResponse(Code.REQUEST_SUCCESS, profile);
                }
                return;
            }
            if (response != null) {
                connectResponses.add(response);
            }
            if (state == Constants.STATUS_DEVICE_CONNECTING) {
                return;
            }
            this.options = options;
            connectTries = 0;
            discoverTries = 0;
            openGatt();
        }

        void openGatt() {
            if (!BluetoothUtils.isBluetoothEnabled()) {
                finishConnect(Code.BLUETOOTH_DISABLED);
                return;
            }
            // Addresses that a simulated device claims are connected to that device with no GATT
            // connection, whereas the library opens a GATT connection for every address. Because
            // the enabled check above runs first, a simulated device still needs Bluetooth
            // switched on.
            SimPeripheral peripheral = SimDevices.find(mac);
            if (peripheral != null) {
                openSim(peripheral);
                return;
            }
            BluetoothDevice device = BluetoothUtils.getRemoteDevice(mac);
            if (device == null) {
                finishConnect(Code.ILLEGAL_ARGUMENT);
                return;
            }
            state = Constants.STATUS_DEVICE_CONNECTING;
            discovering = false;
            gatt = Build.VERSION.SDK_INT >= 23
                    ? device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE)
                    : device.connectGatt(context, false, this);
            if (gatt == null) {
                connectStepFailed(Code.REQUEST_FAILED);
                return;
            }
            handler.postDelayed(connectTimeout, options.getConnectTimeout());
        }

        /** Connects and discovers the simulated device's services as a GATT connection would. */
        void openSim(SimPeripheral peripheral) {
            state = Constants.STATUS_DEVICE_CONNECTING;
            sim = peripheral;
            peripheral.connect(new SimPeripheral.Link() {
                @Override
                public void onNotify(UUID service, UUID character, byte[] value) {
                    byte[] data = copy(value);
                    handler.post(() -> {
                        BleNotifyResponse notifier = sim == peripheral ? notifiers.get(key(service, character)) : null;
                        if (notifier != null) {
                            notifier.onNotify(service, character, data);
                        }
                    });
                }

                @Override
                public void onDisconnected() {
                    handler.post(() -> {
                        if (sim == peripheral) {
                            closeGatt();
                            dispatchStatus(mac, Constants.STATUS_DISCONNECTED);
                        }
                    });
                }
            });
            // A simulated connection succeeds SIM_CONNECT_MS after it starts unless it was closed
            // or replaced in the meantime. The options' connect and discovery timeouts and retries
            // play no part here, while the library applies them to each connection.
            handler.postDelayed(() -> {
                if (sim != peripheral || state != Constants.STATUS_DEVICE_CONNECTING) {
                    return;
                }
                profile = new BleGattProfile(peripheral.getServices());
                state = Constants.STATUS_DEVICE_CONNECTED;
                finishConnect(Code.REQUEST_SUCCESS);
                dispatchStatus(mac, Constants.STATUS_CONNECTED);
            }, SIM_CONNECT_MS);
        }

        void discover() {
            discovering = true;
            if (!gatt.discoverServices()) {
                connectStepFailed(Code.REQUEST_FAILED);
                return;
            }
            handler.postDelayed(connectTimeout, options.getServiceDiscoverTimeout());
        }

        /** Retries discovery, then the whole connection, as the options allow; else fails. */
        void connectStepFailed(int code) {
            handler.removeCallbacks(connectTimeout);
            if (discovering && gatt != null && discoverTries++ < options.getServiceDiscoverRetry()) {
                discover();
                return;
            }
            closeGatt();
            if (connectTries++ < options.getConnectRetry()) {
                discoverTries = 0;
                openGatt();
                return;
            }
            finishConnect(code);
        }

        void finishConnect(int code) {
            if (code != Code.REQUEST_SUCCESS) {
                state = Constants.STATUS_DEVICE_DISCONNECTED;
            }
            List<BleConnectResponse> responses = new ArrayList<>(connectResponses);
            connectResponses.clear();
            for (BleConnectResponse response : responses) {
                response.onResponse(code, code == Code.REQUEST_SUCCESS ? profile : null);
            }
        }

        void closeGatt() {
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                gatt = null;
            }
            if (sim != null) {
                sim.disconnect();
                sim = null;
            }
            state = Constants.STATUS_DEVICE_DISCONNECTED;
            profile = null;
            discovering = false;
            notifiers.clear();
            handler.removeCallbacks(requestTimeout);
            List<Request> pending = new ArrayList<>(queue);
            if (current != null) {
                pending.add(0, current);
            }
            queue.clear();
            current = null;
            for (Request request : pending) {
                request.done.done(Code.REQUEST_FAILED, null);
            }
        }

        void disconnect() {
            handler.removeCallbacks(connectTimeout);
            boolean wasConnected = state == Constants.STATUS_DEVICE_CONNECTED;
            closeGatt();
            finishConnect(Code.REQUEST_CANCELED);
            if (wasConnected) {
                dispatchStatus(mac, Constants.STATUS_DISCONNECTED);
            }
        }

        void enqueue(Request request) {
            if (sim != null && Looper.myLooper() != Looper.getMainLooper()) {
                handler.post(() -> enqueue(request));
                return;
            }
            if (state != Constants.STATUS_DEVICE_CONNECTED || (gatt == null && sim == null)) {
                request.done.done(Code.REQUEST_FAILED, null);
                return;
            }
            queue.add(request);
            next();
        }

        void next() {
            if (current != null || queue.isEmpty() || (gatt == null && sim == null)) {
                return;
            }
            current = queue.poll();
            if (!start(current)) {
                complete(Code.REQUEST_FAILED, null);
                return;
            }
            handler.postDelayed(requestTimeout, REQUEST_TIMEOUT_MS);
        }

        boolean start(Request request) {
            if (sim != null) {
                return startSim(request);
            }
            BluetoothGattService service = gatt.getService(request.service);
            BluetoothGattCharacteristic c = service != null ? service.getCharacteristic(request.character) : null;
            if (c == null) {
                return false;
            }
            switch (request.type) {
                case READ:
                    return gatt.readCharacteristic(c);
                case WRITE:
                case WRITE_NO_RSP:
                    c.setWriteType(request.type == WRITE ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                            : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    c.setValue(request.value);
                    return gatt.writeCharacteristic(c);
                default:
                    boolean on = request.type == NOTIFY;
                    BluetoothGattDescriptor descriptor = c.getDescriptor(CLIENT_CONFIG);
                    if (!gatt.setCharacteristicNotification(c, on) || descriptor == null) {
                        return false;
                    }
                    descriptor.setValue(!on ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                            : (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                            ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                            : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                    return gatt.writeDescriptor(descriptor);
            }
        }

        /** Runs a request on the simulated device; its answer comes on the main thread, as GATT's would. */
        boolean startSim(Request request) {
            SimPeripheral peripheral = sim;
            byte[] value = null;
            boolean done;
            switch (request.type) {
                case READ:
                    value = peripheral.read(request.service, request.character);
                    done = value != null;
                    break;
                case WRITE:
                case WRITE_NO_RSP:
                    done = peripheral.write(request.service, request.character, request.value);
                    break;
                default:
                    done = peripheral.setNotify(request.service, request.character, request.type == NOTIFY);
                    break;
            }
            if (done) {
                byte[] result = value;
                handler.post(() -> {
                    if (sim == peripheral) {
                        complete(Code.REQUEST_SUCCESS, result);
                    }
                });
            }
            return done;
        }

        void complete(int code, byte[] value) {
            handler.removeCallbacks(requestTimeout);
            Request request = current;
            current = null;
            if (request != null) {
                request.done.done(code, value);
            }
            next();
        }

        // BluetoothGattCallback runs on a binder thread: everything is handed to the main thread.

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    handler.removeCallbacks(connectTimeout);
                    discover();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    BluetoothLog.d("disconnected " + mac + " status " + status);
                    if (state == Constants.STATUS_DEVICE_CONNECTING) {
                        connectStepFailed(Code.REQUEST_FAILED);
                    } else {
                        closeGatt();
                        dispatchStatus(mac, Constants.STATUS_DISCONNECTED);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (g != gatt || !discovering) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    connectStepFailed(Code.REQUEST_FAILED);
                    return;
                }
                handler.removeCallbacks(connectTimeout);
                discovering = false;
                profile = new BleGattProfile(g.getServices());
                state = Constants.STATUS_DEVICE_CONNECTED;
                finishConnect(Code.REQUEST_SUCCESS);
                dispatchStatus(mac, Constants.STATUS_CONNECTED);
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = copy(c.getValue());
            handler.post(() -> complete(codeOf(status), value));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            handler.post(() -> complete(codeOf(status), null));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            handler.post(() -> complete(codeOf(status), null));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            byte[] value = copy(c.getValue());
            UUID service = c.getService().getUuid();
            UUID character = c.getUuid();
            handler.post(() -> {
                BleNotifyResponse notifier = notifiers.get(key(service, character));
                if (notifier != null) {
                    notifier.onNotify(service, character, value);
                }
            });
        }
    }

    private static int codeOf(int gattStatus) {
        return gattStatus == BluetoothGatt.GATT_SUCCESS ? Code.REQUEST_SUCCESS : Code.REQUEST_FAILED;
    }

    private static byte[] copy(byte[] value) {
        return value != null ? value.clone() : new byte[0];
    }

    /** Runs the phases of a search one after another on the main thread. */
    private final class Search implements BluetoothAdapter.LeScanCallback, Runnable {
        final Iterator<int[]> tasks;
        final SearchResponse response;
        final BluetoothAdapter adapter = BluetoothUtils.getBluetoothAdapter();
        int[] task;
        BroadcastReceiver classicReceiver;

        Search(Iterator<int[]> tasks, SearchResponse response) {
            this.tasks = tasks;
            this.response = response;
        }

        void start() {
            if (!BluetoothUtils.isBluetoothEnabled()) {
                search = null;
                response.onSearchCanceled();
                return;
            }
            response.onSearchStarted();
            run();
        }

        /** Ends the running phase and starts the next, or reports the end. */
        @Override
        public void run() {
            stopTask();
            if (!tasks.hasNext()) {
                if (search == this) {
                    search = null;
                }
                response.onSearchStopped();
                return;
            }
            task = tasks.next();
            // While the simulated devices are on, no radio scan runs in any phase. A BLE phase
            // reports only the simulated devices and a classic phase reports nothing, whereas the
            // library scans the air in each phase.
            if (SimDevices.isOn()) {
                if (task[0] == SearchRequest.SEARCH_TYPE_BLE) {
                    // each simulated device advertises a little after the phase starts, then again
                    // every SIM_ADVERTISE_MS until the phase ends, as a device seen by a scan does
                    for (SimPeripheral peripheral : SimDevices.all()) {
                        // The first report comes after the shorter of SIM_CONNECT_MS and half the
                        // phase: 200 ms for a 10000 ms phase, 150 ms for a 300 ms one.
                        advertise(task, peripheral, BluetoothUtils.getRemoteDevice(peripheral.address),
                                Math.min(SIM_CONNECT_MS, task[1] / 2));
                    }
                }
            } else if (task[0] == SearchRequest.SEARCH_TYPE_BLE) {
                adapter.startLeScan(this);
            } else {
                classicReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (device != null) {
                            found(device, intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE), null);
                        }
                    }
                };
                context.registerReceiver(classicReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
                adapter.startDiscovery();
            }
            handler.postDelayed(this, task[1]);
        }

        /** Reports the simulated device's advertisement after delay, and again while the phase runs. */
        void advertise(int[] phase, SimPeripheral peripheral, BluetoothDevice device, long delay) {
            handler.postDelayed(() -> {
                if (search == this && task == phase && device != null) {
                    // A simulated advertisement carries a fixed RSSI of -60 and the simulated
                    // device's own name, where a real scan result carries the measured signal
                    // strength.
                    response.onDeviceFounded(new SearchResult(device, -60, peripheral.scanRecord(), peripheral.name));
                    advertise(phase, peripheral, device, SIM_ADVERTISE_MS);
                }
            }, delay);
        }

        void stopTask() {
            if (task == null) {
                return;
            }
            if (SimDevices.isOn()) {
                task = null;
                return;
            }
            if (task[0] == SearchRequest.SEARCH_TYPE_BLE) {
                adapter.stopLeScan(this);
            } else {
                adapter.cancelDiscovery();
                context.unregisterReceiver(classicReceiver);
                classicReceiver = null;
            }
            task = null;
        }

        void cancel() {
            handler.removeCallbacks(this);
            stopTask();
            response.onSearchCanceled();
        }

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            handler.post(() -> found(device, rssi, scanRecord));
        }

        void found(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (search == this && task != null) {
                response.onDeviceFounded(new SearchResult(device, rssi, scanRecord));
            }
        }
    }
}
