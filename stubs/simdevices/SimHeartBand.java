// Stand-in for a heart-rate chest band speaking the standard Heart Rate Service 0x180D (part of the
// simulated devices, see SimDevices): it notifies the heart rate measurement 0x2A37 once a second
// and answers the battery level 0x2A19. The heart rate follows the effort of the running simulated
// machine with a lag: each second it moves a fifth of the way towards the rate that effort asks for.
package simdevices;

import android.bluetooth.BluetoothGattService;

import java.util.UUID;

public class SimHeartBand extends SimPeripheral {
    static final UUID HEART_RATE = uuid16(0x180D);
    static final UUID MEASUREMENT = uuid16(0x2A37);
    static final UUID BATTERY = uuid16(0x180F);
    static final UUID BATTERY_LEVEL = uuid16(0x2A19);

    static final int RESTING = 68, MAXIMUM = 185;

    private double rate = RESTING;

    SimHeartBand(String name, String address) {
        super(name, address, "HRB-1", "1.0.0", 0x180D);
        BluetoothGattService heart = service(HEART_RATE);
        characteristic(heart, MEASUREMENT, NOTIFY);
        BluetoothGattService battery = service(BATTERY);
        characteristic(battery, BATTERY_LEVEL, READ | NOTIFY);
    }

    public synchronized int getHeartRate() {
        return (int) Math.round(rate);
    }

    @Override
    byte[] onRead(UUID character) {
        return character.equals(BATTERY_LEVEL) ? new byte[]{85} : null;
    }

    @Override
    void onWrite(UUID character, byte[] value) {
    }

    @Override
    synchronized void tick() {
        double target = RESTING + (MAXIMUM - RESTING) * SimDevices.effort();
        rate += (target - rate) / 5;
        // flags 0: heart rate as uint8
        send(HEART_RATE, MEASUREMENT, new byte[]{0, (byte) getHeartRate()});
    }
}
