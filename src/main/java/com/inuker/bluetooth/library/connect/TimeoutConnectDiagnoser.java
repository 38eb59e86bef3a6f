/*
 * Diagnoses a failed connection by running a short legacy BLE scan for one MAC address and
 * reporting a result code through the callback. diagnose reports -106 or -107 early when the MAC,
 * Bluetooth state or adapter rule out scanning. Otherwise startLegacyLeScan keeps the strongest
 * RSSI seen for that address. After 1200 ms on the main looper it stops the scan and reports what
 * classify derives from that RSSI.
 */
package com.inuker.bluetooth.library.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.inuker.bluetooth.library.utils.BluetoothUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TimeoutConnectDiagnoser {

    public interface Callback {
        void onDiagnosed(int result);
    }

    // 诊断扫描时长
    private static final long DIAGNOSE_DURATION_MS = 1200L;

    // RSSI 弱信号阈值
    private static final int RSSI_WEAK_THRESHOLD = -85;

    private TimeoutConnectDiagnoser() {
    }

    public static void diagnose(final String mac, final Callback callback) {
        // With no callback no result can be delivered, so no scan is started.
        if (callback == null) {
            return;
        }

        if (TextUtils.isEmpty(mac)) {
            callback.onDiagnosed(-106);
            return;
        }

        if (!BluetoothUtils.isBluetoothEnabled()) {
            callback.onDiagnosed(-107);
            return;
        }

        final BluetoothAdapter adapter = BluetoothUtils.getBluetoothAdapter();
        if (adapter == null) {
            callback.onDiagnosed(-106);
            return;
        }

        startLegacyLeScan(adapter, mac, callback);
    }

    private static void startLegacyLeScan(final BluetoothAdapter adapter,
                                           final String mac,
                                           final Callback callback) {

        final Handler handler = new Handler(Looper.getMainLooper());
        final AtomicBoolean finished = new AtomicBoolean(false);
        // One-element array so the anonymous scan callback can update it; MIN_VALUE means the
        // device was never seen.
        final int[] bestRssi = new int[]{Integer.MIN_VALUE};

        final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                if (device == null || TextUtils.isEmpty(device.getAddress())) {
                    return;
                }
                // Addresses are compared ignoring case, so lowercase and uppercase MAC strings
                // both match.
                if (!mac.equalsIgnoreCase(device.getAddress())) {
                    return;
                }
                if (rssi > bestRssi[0]) {
                    bestRssi[0] = rssi;
                }
            }
        };

        final Runnable finishRunnable = new Runnable() {
            @Override
            public void run() {
                // compareAndSet lets only the first run stop the scan and report.
                if (!finished.compareAndSet(false, true)) {
                    return;
                }
                // A failure to stop the scan is only logged; the result is still reported.
                try {
                    adapter.stopLeScan(scanCallback);
                } catch (Throwable e) {
                    BluetoothLog.e(e);
                }
                callback.onDiagnosed(classify(bestRssi[0]));
            }
        };

        boolean started = false;
        try {
            started = adapter.startLeScan(scanCallback);
        } catch (Throwable e) {
            BluetoothLog.e(e);
        }
        // An exception from startLeScan leaves started false, so it reports -106 and schedules
        // nothing.
        if (!started) {
            callback.onDiagnosed(-106);
            return;
        }

        handler.postDelayed(finishRunnable, DIAGNOSE_DURATION_MS);
    }

    /**
     * For example, -90 and -85 both give -109 (weak), while -70 gives -110.
     */
    private static int classify(int rssi) {
        if (rssi == Integer.MIN_VALUE) {
            // 扫描不到
            return -108;
        }
        if (rssi <= RSSI_WEAK_THRESHOLD) {
            // 信号弱
            return -109;
        }
        // 信号强
        return -110;
    }
}
