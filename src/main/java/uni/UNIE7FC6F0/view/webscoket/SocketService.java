/*
 * Keeps one live-course WebSocket connection alive and bridges it to EventBus. onStartCommand
 * reads the course, video type and activity extras; when the video type is 1, init builds the JSON
 * command templates, replaces any earlier client and connects. The socket's onOpen sends the login
 * command, and incoming texts containing com_type are reposted to EventBus as strings. Main-thread
 * EventBus subscribers for Integer, MessageBean and SendBean events turn UI requests into outgoing
 * commands, and a Handler runnable retries the connection or sends a ping every ten seconds until
 * onDestroy closes everything.
 */
package uni.UNIE7FC6F0.view.webscoket;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.evvevik.common.AppConstant;
import com.evvevik.common.interfaces.IUserPreferences;
import com.evvevik.common.utils.PreferenceManager;

import java.net.URI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import uni.UNIE7FC6F0.R;

public class SocketService extends Service {

    /**
     * Period in milliseconds between runs of runnableBarrage, both for the first run after init
     * and for each rerun.
     */
    private final int Time = 10000;
    private String courseId = "-1";
    /**
     * Taken from the videoType extra; only the value 1 makes onStartCommand call init, so other
     * values never open a socket.
     */
    private int is_live = 1;
    private boolean is_activity = false;
    private String activityId = "-1";
    private Handler handler;
    private JWebSocketClient socketClientBarrage;

    /**
     * Command templates built in init and reused: jsonObject1 is the com_type 1 login, jsonObject3
     * carries uploaded scores, and RecordsBarrage4 is shared by the switch and rank handlers, so
     * keys put by one stay in later sends of the other.
     */
    private JSONObject jsonObject3;
    private JSONObject jsonObject5;
    private JSONObject jsonObject6;
    private JSONObject jsonObject1;
    private JSONObject RecordsBarrage4;

    /**
     * SendBarrage is the bullet_message body whose content is overwritten on each send;
     * jsonSendBarrage wraps it as com_type 2.
     */
    private JSONObject SendBarrage;
    private JSONObject jsonSendBarrage;

    private final ServiceBinder serviceBinder = new ServiceBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as when the system restarts a sticky service, skips all of this and keeps
        // the previous fields and connection.
        if (intent != null) {
            // getStringExtra returns null for an absent extra, replacing the "-1" default; putting
            // that null into the login object later removes the key instead of sending it.
            courseId = intent.getStringExtra("courseId");
            is_live = intent.getIntExtra("videoType", 1);
            is_activity = intent.getBooleanExtra("is_activity", false);
            activityId = intent.getStringExtra("activity_id");
            if (is_live == 1) {
                init();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class ServiceBinder extends Binder implements SocketInterface {
        @Override
        public void sendBarrage(SendBean sendBean) {

        }

        @Override
        public void barrageSwitch(Integer isOpen) {

        }

        @Override
        public void sendRankData(MessageBean messageBean) {

        }
    }

    public void init() {
        // Guarded because init can run again on each matching start command, and EventBus throws
        // when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        IUserPreferences userPreferences = PreferenceManager.getInstance().getUserPreferences();
        // Created on the thread running onStartCommand, the main thread, so the retry runnable and
        // the onClose repost both run there.
        handler = new Handler();
        jsonObject3 = new JSONObject();
        jsonObject5 = new JSONObject();
        jsonObject6 = new JSONObject();
        jsonObject1 = new JSONObject();
        RecordsBarrage4 = new JSONObject();
        jsonSendBarrage = new JSONObject();
        JSONObject login = new JSONObject();
        JSONObject score_board = new JSONObject();
        try {
            jsonObject1.put("com_type", 1);
            login.put("token", userPreferences.getUserToken());
            login.put("course_id", courseId);
            login.put("is_live", is_live);
            login.put("is_activity", is_activity ? 1 : 0);
            if (is_activity) {
                login.put("activity_id", activityId);
            }
            jsonObject1.put("login", login);
            jsonObject6.put("com_type", 6);
            // The same score_board object sits in both the com_type 6 and com_type 5 templates, so
            // the is_show_detail put just below appears in each.
            jsonObject6.put("online_status", score_board);
            jsonObject3.put("com_type", 3);
            jsonObject5.put("com_type", 5);
            score_board.put("is_show_detail", 1);
            jsonObject5.put("score_board", score_board);
            SendBarrage = new JSONObject();
            SendBarrage.put("msg_type", 1);
            SendBarrage.put("content", "");
            SendBarrage.put("uid", userPreferences.getUserId());
            SendBarrage.put("nickname", userPreferences.getNickName());
            SendBarrage.put("bullet_time", 0);
            jsonSendBarrage.put("com_type", 2);
            jsonSendBarrage.put("bullet_message", SendBarrage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        URI uri1 = URI.create(AppConstant.INSTANCE.getURL_SOCKET_LIVE_BARRAGE());
        // A repeated init closes the previous client before replacing it.
        if (socketClientBarrage != null) {
            socketClientBarrage.close();
        }
        socketClientBarrage = new JWebSocketClient(uri1) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                // Runs on each successful open, including after reconnect, so the server receives
                // the login again on every new connection.
                socketClientBarrage.send(jsonObject1.toString());
                Log.e("SocketService", "onOpen：" + jsonObject1.toString());
            }

            @Override
            public void onMessage(String text) {
                Log.e("SocketService", "onMessage：" + text);
                // Runs on the socket's own thread; only texts containing com_type are forwarded,
                // as String events, to EventBus subscribers.
                if (text.contains("com_type")) {
                    EventBus.getDefault().post(text);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // Schedules a retry after 5 seconds; the runnable removes its other pending posts
                // first, so this post and the 10-second timer collapse into one.
                handler.postDelayed(runnableBarrage, 5000);
                Log.e("SocketService", "onClose：" + code);
            }

            @Override
            public void onError(Exception ex) {
                Log.e("SocketService", "onError：" + ex.toString());
            }
        };
        // The timer starts before connecting; a fresh client is NOT_YET_CONNECTED, so
        // reconnectBarrage below calls connect().
        handler.postDelayed(runnableBarrage, Time);
        if (socketClientBarrage != null) {
            reconnectBarrage();
        }
    }

    public Runnable runnableBarrage = new Runnable() {
        @Override
        public void run() {
            // Removing any other pending copy first leaves at most one run queued, e.g. when
            // onClose posts at 5 s while a 10 s post is still waiting.
            handler.removeCallbacks(runnableBarrage);
            if (socketClientBarrage == null) {
                return;
            }
            // A closed client is reconnected and an open one gets the text 1, every 10 seconds
            // while the link holds; a client that is connecting or closing is left alone.
            if (socketClientBarrage.isClosed()) {
                reconnectBarrage();
            } else if (socketClientBarrage.isOpen()) {
                socketClientBarrage.send("1");
            }
            handler.postDelayed(runnableBarrage, Time);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RecodsBarrage(Integer isOpen) {
        if (socketClientBarrage == null) {
            return;
        }
        try {
            if (socketClientBarrage.isOpen()) {
                JSONObject bullet_switch = new JSONObject();
                bullet_switch.put("is_open", isOpen);

                RecordsBarrage4.put("com_type", 4);
                RecordsBarrage4.put("bullet_switch", bullet_switch);
                socketClientBarrage.send(RecordsBarrage4.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRankData(MessageBean messageBean) {
        if (socketClientBarrage == null) {
            return;
        }
        try {
            if (socketClientBarrage.isOpen()) {
                if (messageBean.getType() == 11) {
                    JSONObject score_board = new JSONObject();
                    score_board.put("is_show_detail", 1);

                    RecordsBarrage4.put("com_type", 5);
                    RecordsBarrage4.put("score_board", score_board);
                    // The text is built here, so this message carries 1 even though the same
                    // score_board object is changed to 0 next.
                    socketClientBarrage.send(RecordsBarrage4.toString());

                    score_board.put("is_show_detail", 0);
                    RecordsBarrage4.put("score_board", score_board);
                    RecordsBarrage4.put("com_type", 6);
                    socketClientBarrage.send(RecordsBarrage4.toString());
                } else if (messageBean.getType() == 13) {
                    JSONObject upload_score = new JSONObject();
                    // The strings are parsed as floats and truncated toward zero, e.g. "123.9"
                    // becomes 123; a null or non-numeric string throws an unchecked exception that
                    // the JSONException catch does not handle.
                    upload_score.put("calorie", (int) Float.parseFloat(messageBean.getCalorie()));
                    upload_score.put("rate_kcal", (int) Float.parseFloat(messageBean.getRate_kcal()));
                    upload_score.put("merit_status", 0);

                    jsonObject3.put("upload_score", upload_score);

                    Log.i("SocketService", jsonObject3.toString());

                    socketClientBarrage.send(jsonObject3.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SendBarrage(SendBean bean) {
        if (socketClientBarrage == null) {
            return;
        }
        try {
            if (socketClientBarrage.isOpen()) {
                SendBarrage.put("content", bean.getContent());
                jsonSendBarrage.put("bullet_message", SendBarrage);
                socketClientBarrage.send(jsonSendBarrage.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * connect() may be called only once per client, so it is used only in NOT_YET_CONNECTED and
     * its IllegalStateException is ignored; CLOSING or CLOSED clients use reconnect(), which
     * resets and connects again, and an open client is left as is.
     */
    private void reconnectBarrage() {
        if (!socketClientBarrage.isOpen()) {
            if (socketClientBarrage.getReadyState().equals(ReadyState.NOT_YET_CONNECTED)) {
                try {
                    socketClientBarrage.connect();
                } catch (IllegalStateException e) {

                }
            } else if (socketClientBarrage.getReadyState().equals(ReadyState.CLOSING)
                    || socketClientBarrage.getReadyState().equals(ReadyState.CLOSED)) {
                socketClientBarrage.reconnect();
            }
        }
    }

    /**
     * Closes the socket, clears every pending handler post and the runnable, and in finally nulls
     * the client whether or not close threw, so the EventBus handlers return early afterwards.
     */
    private void closeConnect() {
        try {
            if (null != socketClientBarrage) {
                socketClientBarrage.close();
                if (null != handler && null != runnableBarrage) {
                    handler.removeCallbacks(runnableBarrage);
                    handler.removeCallbacksAndMessages(null);
                    runnableBarrage = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            socketClientBarrage = null;
        }
    }

    private final int NOTIFICATION_ID = 9999;
    /**
     * NotificationChannel的名字
     */
    private static final String NOTIFICATION_CHANNEL_NAME = "backgroundLocation";
    private NotificationManager notificationManager = null;
    /**
     * Set once the channel exists, so buildNotification creates it only once per service instance.
     */
    boolean isCreateChannel = false;

    /**
     * Builds a notification saying the app runs in the background that opens the app's launch
     * activity when tapped; on API 26 and above it first creates a channel whose id is the package
     * name.
     */
    private Notification buildNotification() {
        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= 26) {
            if (null == notificationManager) {
                notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                // Configure the notification channel.
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, launchIntentForPackage,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSmallIcon(R.mipmap.ic_launcher) // 设置状态栏内的小图标
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在后台运行")
                .setContentIntent(pendingIntent) // 设置通知栏点击意图
                .setWhen(System.currentTimeMillis());
        return builder.build();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        // closeConnect nulls the client, so any event delivered before unregister returns early.
        closeConnect();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
