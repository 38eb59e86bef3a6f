package uni.UNIE7FC6F0.utils;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Download speed of this app while a video buffers: once a second the bytes received since the
 * last tick are sent to the handler as message 100 with the speed as text ("12 kb/s").
 */
public class NetWorkSpeedUtils {
    private final Context context;
    private final Handler handler;
    private long lastBytes;
    private long lastTime;
    private Timer timer;

    public NetWorkSpeedUtils(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void startShowNetSpeed() {
        lastBytes = receivedBytes();
        lastTime = System.currentTimeMillis();
        stopShowNetSpeed();
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long bytes = receivedBytes();
                long now = System.currentTimeMillis();
                long speed = (bytes - lastBytes) * 1000 / Math.max(now - lastTime, 1) / 1024;
                lastBytes = bytes;
                lastTime = now;
                Message message = handler.obtainMessage(100, speed + " kb/s");
                handler.sendMessage(message);
            }
        }, 1000, 1000);
    }

    public void stopShowNetSpeed() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private long receivedBytes() {
        long bytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }
}
