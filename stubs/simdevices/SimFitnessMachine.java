// Stand-in for a fitness machine (treadmill, indoor bike or rower) speaking the standard Fitness
// Machine Service 0x1826 (part of the simulated devices, see SimDevices). The control point 0x2AD9
// takes request control, reset, target speed, target inclination, target resistance, start/resume
// and stop/pause, answers each with a response indication (0x80, op code, result) and changes the
// machine's state; while running the machine's data characteristic notifies once a second
// (speed, distance, elapsed time, energy, cadence or stroke rate, incline or resistance), computed
// from that state.
package simdevices;

import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

public class SimFitnessMachine extends SimPeripheral {
    public enum Kind {
        TREADMILL(0x2ACD), BIKE(0x2AD2), ROWER(0x2AD1);

        final int data;

        Kind(int data) {
            this.data = data;
        }
    }

    static final UUID FTMS = uuid16(0x1826);
    static final UUID FEATURE = uuid16(0x2ACC);
    static final UUID CONTROL_POINT = uuid16(0x2AD9);

    static final int OP_REQUEST_CONTROL = 0x00, OP_RESET = 0x01, OP_SPEED = 0x02, OP_INCLINE = 0x03,
            OP_RESISTANCE = 0x04, OP_START = 0x07, OP_STOP_PAUSE = 0x08, OP_RESPONSE = 0x80;
    static final int SUCCESS = 0x01, NOT_SUPPORTED = 0x02, INVALID_PARAMETER = 0x03, NOT_PERMITTED = 0x05;

    /** Body weight the energy is worked out for, kg. */
    static final double WEIGHT_KG = 70;

    public final Kind kind;
    final UUID dataCharacter;

    private boolean controlled;
    private boolean running;
    private boolean paused;
    /** Speed set by the user, 0.01 km/h; the belt or flywheel runs at it while running. */
    private int targetSpeed;
    private int speed;
    /** 0.1 % */
    private int incline;
    private int resistance = 1;
    private int elapsed;
    private double distance;
    private double energy;
    private double strokes;

    SimFitnessMachine(Kind kind, String name, String address, String model) {
        super(name, address, model, "1.0.0", 0x1826);
        this.kind = kind;
        this.dataCharacter = uuid16(kind.data);
        BluetoothGattService ftms = service(FTMS);
        characteristic(ftms, FEATURE, READ);
        characteristic(ftms, dataCharacter, NOTIFY);
        characteristic(ftms, CONTROL_POINT, WRITE | INDICATE);
        dfu = new SimDfuTarget(this);
        targetSpeed = kind == Kind.TREADMILL ? 100 : 0;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    /** km/h */
    public synchronized double getSpeed() {
        return speed / 100.0;
    }

    /** % */
    public synchronized double getIncline() {
        return incline / 10.0;
    }

    public synchronized int getResistance() {
        return resistance;
    }

    public synchronized int getElapsedSeconds() {
        return elapsed;
    }

    /** metres */
    public synchronized int getDistance() {
        return (int) distance;
    }

    /** Cadence (bike, rpm) or stroke rate (rower, strokes a minute) while running. */
    public synchronized int getCadence() {
        return cadence();
    }

    /** Rower's strokes since the start. */
    public synchronized int getStrokes() {
        return (int) strokes;
    }

    /** How hard the user works, 0 (resting) up to about 1 (hard). */
    synchronized double effort() {
        if (!running) {
            return 0;
        }
        switch (kind) {
            case TREADMILL:
                return Math.min(1, speed / 1400.0 + incline / 300.0);
            default:
                return Math.min(1, (power() - 20) / 250.0);
        }
    }

    @Override
    byte[] onRead(UUID character) {
        if (!character.equals(FEATURE)) {
            return null;
        }
        // machine features (total distance, inclination / resistance, expended energy, heart rate,
        // elapsed time, cadence and power but on the treadmill) and target settings (speed /
        // inclination or resistance), little-endian
        int features = (1 << 2) | (1 << 9) | (1 << 10) | (1 << 12)
                | (kind == Kind.TREADMILL ? 1 << 3 : 1 << 7) | (kind == Kind.TREADMILL ? 0 : 1 << 1 | 1 << 14);
        int targets = kind == Kind.TREADMILL ? 0x03 : 0x04;
        return new byte[]{(byte) features, (byte) (features >> 8), 0, 0, (byte) targets, 0, 0, 0};
    }

    @Override
    void onWrite(UUID character, byte[] value) {
        if (!character.equals(CONTROL_POINT) || value.length == 0) {
            return;
        }
        int op = value[0] & 0xFF;
        int result = control(op, value);
        send(FTMS, CONTROL_POINT, new byte[]{(byte) OP_RESPONSE, (byte) op, (byte) result});
    }

    private int control(int op, byte[] value) {
        if (op == OP_REQUEST_CONTROL) {
            controlled = true;
            return SUCCESS;
        }
        if (op > OP_STOP_PAUSE || op == 0x05 || op == 0x06) {
            return NOT_SUPPORTED;
        }
        if (!controlled) {
            return NOT_PERMITTED;
        }
        switch (op) {
            case OP_RESET:
                running = false;
                paused = false;
                speed = 0;
                clearSession();
                return SUCCESS;
            case OP_SPEED:
                if (kind != Kind.TREADMILL) {
                    return NOT_SUPPORTED;
                }
                if (value.length < 3 || uint16(value, 1) > 2000) {
                    return INVALID_PARAMETER;
                }
                targetSpeed = uint16(value, 1);
                if (running) {
                    speed = targetSpeed;
                }
                return SUCCESS;
            case OP_INCLINE:
                if (kind != Kind.TREADMILL) {
                    return NOT_SUPPORTED;
                }
                if (value.length < 3) {
                    return INVALID_PARAMETER;
                }
                int slope = (short) uint16(value, 1);
                if (slope < 0 || slope > 150) {
                    return INVALID_PARAMETER;
                }
                incline = slope;
                return SUCCESS;
            case OP_RESISTANCE:
                if (kind == Kind.TREADMILL) {
                    return NOT_SUPPORTED;
                }
                if (value.length < 2 || value[1] < 1 || value[1] > 32) {
                    return INVALID_PARAMETER;
                }
                resistance = value[1];
                return SUCCESS;
            case OP_START:
                if (!running && !paused) {
                    clearSession();
                }
                running = true;
                paused = false;
                speed = kind == Kind.TREADMILL ? Math.max(targetSpeed, 100) : 2000;
                return SUCCESS;
            default: // stop (1) or pause (2)
                if (value.length < 2 || (value[1] != 1 && value[1] != 2)) {
                    return INVALID_PARAMETER;
                }
                running = false;
                paused = value[1] == 2;
                speed = 0;
                return SUCCESS;
        }
    }

    private void clearSession() {
        elapsed = 0;
        distance = 0;
        energy = 0;
        strokes = 0;
    }

    @Override
    void onDisconnect() {
        controlled = false;
    }

    private int cadence() {
        if (!running) {
            return 0;
        }
        return kind == Kind.ROWER ? 22 + resistance / 4 : 75 - resistance;
    }

    /** Watts */
    private int power() {
        if (!running) {
            return 0;
        }
        return kind == Kind.TREADMILL ? 0 : 20 + resistance * cadence() / 3;
    }

    @Override
    synchronized void tick() {
        if (running) {
            elapsed++;
            if (kind == Kind.TREADMILL) {
                distance += speed / 100.0 / 3.6;
                // about 1 kcal per kg and km on the flat, more uphill
                energy += WEIGHT_KG * (speed / 100.0 / 3600) * (1 + incline / 100.0);
            } else {
                speed = kind == Kind.BIKE ? cadence() * 40 : 1200 + resistance * 20;
                distance += speed / 100.0 / 3.6;
                // about a quarter of the work done turns into motion
                energy += power() / 4184.0 * 4;
                if (kind == Kind.ROWER) {
                    strokes += cadence() / 60.0;
                }
            }
        }
        if (running || paused) {
            send(FTMS, dataCharacter, dataFrame());
        }
    }

    /** One data record in the layout of the machine's data characteristic. */
    synchronized byte[] dataFrame() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int kcal = (int) energy;
        int heartRate = SimDevices.heartRate();
        switch (kind) {
            case TREADMILL:
                // speed, total distance, inclination, expended energy, heart rate, elapsed time
                putUint16(out, (1 << 2) | (1 << 3) | (1 << 7) | (1 << 8) | (1 << 10));
                putUint16(out, speed);
                putUint24(out, (int) distance);
                putUint16(out, incline);
                putUint16(out, 0);
                energy(out, kcal);
                out.write(heartRate);
                putUint16(out, elapsed);
                break;
            case BIKE:
                // speed, cadence, total distance, resistance, power, energy, heart rate, elapsed time
                putUint16(out, (1 << 2) | (1 << 4) | (1 << 5) | (1 << 6) | (1 << 8) | (1 << 9) | (1 << 11));
                putUint16(out, speed);
                putUint16(out, cadence() * 2);
                putUint24(out, (int) distance);
                putUint16(out, resistance);
                putUint16(out, power());
                energy(out, kcal);
                out.write(heartRate);
                putUint16(out, elapsed);
                break;
            default:
                // stroke rate and count, total distance, pace (s / 500 m), power, resistance, energy,
                // heart rate, elapsed time
                putUint16(out, (1 << 2) | (1 << 3) | (1 << 5) | (1 << 7) | (1 << 8) | (1 << 9) | (1 << 11));
                out.write(cadence() * 2);
                putUint16(out, (int) strokes);
                putUint24(out, (int) distance);
                putUint16(out, speed > 0 ? (int) Math.round(500 / (speed / 360.0)) : 0);
                putUint16(out, power());
                putUint16(out, resistance);
                energy(out, kcal);
                out.write(heartRate);
                putUint16(out, elapsed);
                break;
        }
        return out.toByteArray();
    }

    private void energy(ByteArrayOutputStream out, int kcal) {
        putUint16(out, kcal);
        putUint16(out, elapsed > 0 ? kcal * 3600 / elapsed : 0);
        out.write(elapsed > 0 ? Math.min(255, kcal * 60 / elapsed) : 0);
    }
}
