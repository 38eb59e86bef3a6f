// Stand-in for a body-fat scale (part of the simulated devices, see SimDevices). A person steps on
// it (by default a few seconds after it is connected, with the weight and impedance of the
// simdevices.person setting, "kg,ohm"); over three seconds it reports two settling weights and
// then the stable weight with the foot-to-foot impedance. Over GATT it speaks the standard Weight
// Scale (0x2A9D, settling weights) and Body Composition (0x2A9C, final weight and impedance)
// measurements, which the ppscale path reads (through its decoder stand-in, AdvertisementDispatcher);
// the iComon SDK stand-in takes the same readings through a Reading listener.
package simdevices;

import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

public class SimScale extends SimPeripheral {
    static final UUID WEIGHT_SCALE = uuid16(0x181D);
    static final UUID WEIGHT_MEASUREMENT = uuid16(0x2A9D);
    static final UUID BODY_COMPOSITION = uuid16(0x181B);
    static final UUID BODY_MEASUREMENT = uuid16(0x2A9C);
    static final UUID USER_CONTROL_POINT = uuid16(0x2A9F);

    /** Receives the readings of a weighing. */
    public interface Reading {
        void onWeight(double kg, int impedanceOhm, boolean stable);
    }

    private Reading reading;
    private double weightKg;
    private int impedance;
    /** Seconds since the person stepped on, -1 when nobody is on the scale. */
    private int step = -1;
    private int idle;

    SimScale(String name, String address) {
        super(name, address, "BFS-4", "1.0.0", 0x181B);
        BluetoothGattService weight = service(WEIGHT_SCALE);
        characteristic(weight, WEIGHT_MEASUREMENT, INDICATE);
        BluetoothGattService body = service(BODY_COMPOSITION);
        characteristic(body, USER_CONTROL_POINT, WRITE | INDICATE);
        characteristic(body, BODY_MEASUREMENT, INDICATE);
    }

    public synchronized void setReading(Reading reading) {
        this.reading = reading;
    }

    /** A person steps on the scale. */
    public synchronized void stepOn(double kg, int impedanceOhm) {
        weightKg = kg;
        impedance = impedanceOhm;
        step = 0;
    }

    @Override
    void onWrite(UUID character, byte[] value) {
    }

    @Override
    void onDisconnect() {
        step = -1;
        idle = 0;
    }

    @Override
    synchronized void tick() {
        if (step < 0) {
            // the person of the setting steps on once, a few seconds after the scale is connected
            if (++idle == 3) {
                String[] person = System.getProperty("simdevices.person", "68.5,500").split(",");
                stepOn(Double.parseDouble(person[0].trim()), Integer.parseInt(person[1].trim()));
            }
            return;
        }
        step++;
        boolean stable = step >= 3;
        double kg = stable ? weightKg : weightKg * (step == 1 ? 0.6 : 0.97);
        // weights in 0.005 kg
        int raw = (int) Math.round(kg / 0.005);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (stable) {
            // flags: impedance and weight present; body fat percentage not worked out by the scale
            putUint16(out, (1 << 9) | (1 << 10));
            putUint16(out, 0);
            putUint16(out, impedance * 10);
            putUint16(out, raw);
            send(BODY_COMPOSITION, BODY_MEASUREMENT, out.toByteArray());
            step = -1;
            idle = Integer.MIN_VALUE;
        } else {
            out.write(0);
            putUint16(out, raw);
            send(WEIGHT_SCALE, WEIGHT_MEASUREMENT, out.toByteArray());
        }
        if (reading != null) {
            reading.onWeight(Math.round(kg * 100) / 100.0, stable ? impedance : 0, stable);
        }
    }
}
