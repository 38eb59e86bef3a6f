// Stand-in for the Bluetooth fitness devices of a home (no device can be had here): a treadmill, an
// indoor bike and a rower with the Fitness Machine Service, a heart-rate band and a body-fat scale.
// Switched on by the system property simdevices.on=true (off unless set); then the BluetoothKit
// replacement's search finds these devices and its connect, read, write and notify go to them
// instead of Android's BluetoothGatt, and the iComon scale SDK stand-in finds the scale. Devices
// keep their state while the process runs; every connected device ticks once a second on the main
// thread.
package simdevices;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SimDevices {
    public static final String SWITCH = "simdevices.on";
    private static final long TICK_MS = 1000;

    private static List<SimPeripheral> devices;
    private static final List<SimPeripheral> connected = new ArrayList<>();
    private static Handler handler;
    private static final Runnable TICK = new Runnable() {
        @Override
        public void run() {
            for (SimPeripheral device : all()) {
                device.tick();
            }
            synchronized (connected) {
                if (!connected.isEmpty()) {
                    handler.postDelayed(this, TICK_MS);
                }
            }
        }
    };

    private SimDevices() {
    }

    public static boolean isOn() {
        return Boolean.parseBoolean(System.getProperty(SWITCH));
    }

    /** The simulated devices, built on first use. */
    public static synchronized List<SimPeripheral> all() {
        if (devices == null) {
            devices = Arrays.asList(
                    new SimFitnessMachine(SimFitnessMachine.Kind.TREADMILL, "MRK-T05-SIM", "C0:4D:52:4B:00:01", "T05"),
                    new SimFitnessMachine(SimFitnessMachine.Kind.BIKE, "MRK-S05-SIM", "C0:4D:52:4B:00:02", "S05"),
                    new SimFitnessMachine(SimFitnessMachine.Kind.ROWER, "MRK-R05-SIM", "C0:4D:52:4B:00:03", "R05"),
                    new SimHeartBand("MRK-HR01-SIM", "C0:4D:52:4B:00:04"),
                    new SimScale("MRK Health Scale SIM", "C0:4D:52:4B:00:05"),
                    new SimScale("MRK Body Scale SIM", "C0:4D:52:4B:00:41"));
        }
        return devices;
    }

    /** Back to the devices' first state, all links dropped (a new run). */
    public static synchronized void reset() {
        synchronized (connected) {
            connected.clear();
            if (handler != null) {
                handler.removeCallbacks(TICK);
            }
        }
        devices = null;
    }

    /** The device with this address, or null (also when the simulation is off). */
    public static SimPeripheral find(String address) {
        if (!isOn() || address == null) {
            return null;
        }
        for (SimPeripheral device : all()) {
            if (device.address.equalsIgnoreCase(address)) {
                return device;
            }
        }
        return null;
    }

    public static SimFitnessMachine machine(SimFitnessMachine.Kind kind) {
        for (SimPeripheral device : all()) {
            if (device instanceof SimFitnessMachine && ((SimFitnessMachine) device).kind == kind) {
                return (SimFitnessMachine) device;
            }
        }
        return null;
    }

    public static SimHeartBand band() {
        for (SimPeripheral device : all()) {
            if (device instanceof SimHeartBand) {
                return (SimHeartBand) device;
            }
        }
        return null;
    }

    public static SimScale scale() {
        for (SimPeripheral device : all()) {
            if (device instanceof SimScale) {
                return (SimScale) device;
            }
        }
        return null;
    }

    /** The effort of the hardest-working running machine, 0 to 1. */
    static double effort() {
        double effort = 0;
        for (SimPeripheral device : all()) {
            if (device instanceof SimFitnessMachine) {
                effort = Math.max(effort, ((SimFitnessMachine) device).effort());
            }
        }
        return effort;
    }

    /** The band's heart rate while it is worn (connected), else 0. */
    static int heartRate() {
        SimHeartBand band = band();
        return band != null && band.isConnected() ? band.getHeartRate() : 0;
    }

    static void connected(SimPeripheral device) {
        synchronized (connected) {
            boolean start = connected.isEmpty();
            if (!connected.contains(device)) {
                connected.add(device);
            }
            if (start) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                handler.removeCallbacks(TICK);
                handler.postDelayed(TICK, TICK_MS);
            }
        }
    }

    static void disconnected(SimPeripheral device) {
        synchronized (connected) {
            connected.remove(device);
        }
    }
}
