/*
 * Sets up third-party SDKs for the app on a background thread, and only once the stored
 * preferences show that the user accepted the privacy agreement. init runs registerDeviceChannel
 * first, then starts tracking, and then initializes the push SDK. registerDeviceChannel registers
 * with WeChat, starts crash reporting and sets up phone verification, storing its availability in
 * the shared static autoLogin. isMainProcess is separate: it checks whether the current process is
 * the app's main one.
 */
package uni.UNIE7FC6F0.utils;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.igexin.sdk.PushManager;
import com.evvevik.common.CommonApp;
import com.evvevik.common.utils.PreferenceManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PushHelper {

    private static final String TAG = "PushHelper";
    /**
     * Set only on the worker thread started by init, so it reads false until that thread runs, or
     * for good if the agreement was not accepted.
     */
    public static boolean autoLogin = false;

    /**
     * Does exactly what init does.
     */
    public static void preInit(Context context) {
        init(context);
    }

    public static void init(Context context) {
        // init returns at once, before any SDK is set up.
        new Thread(() -> {
            if (PreferenceManager.getInstance().getUserPreferences().getAgreePrivacyAgreement()) {
                registerDeviceChannel(context);
                CommonApp.instance.initTrack();
                initSdk(context);
            }
        }).start();
    }

    private static void initSdk(Context context) {
        PushManager.getInstance().preInit(context);
        PushManager.getInstance().initialize(context);
    }

    private static void logPushMessage(String content) {
        Log.i("PUSH_LOG", content);
    }

    /**
     * 注册设备信息
     *
     * @param context:
     *            Context
     */
    private static void registerDeviceChannel(Context context) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WX_APP_ID");

        //建议动态监听微信启动广播进行注册到微信
        context.registerReceiver(new BroadcastReceiver() {
            // Registers with WeChat again each time WeChat broadcasts its refresh action.
            @Override
            public void onReceive(Context context, Intent intent) {

                // 将该app注册到微信
                api.registerApp("YOUR_WX_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // 指定 bugly上申请的App ID, 调试时可以开启debug模式
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", CommonApp.isDebug(context));
        JVerificationInterface.setDebugMode(CommonApp.isDebug(context));
        // Captured before init is called, so the init callback logs this earlier result.
        autoLogin = JVerificationInterface.checkVerifyEnable(context);
        JVerificationInterface.init(context, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                Log.i("JVerificationInterface", "[init] code = " + code + " result = " + result+" consists = "+autoLogin);
            }
        });
    }

    public static boolean isMainProcess(Context context) {
        String processName = context.getPackageName();
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
            // True only when a running entry has this pid and a name exactly equal to the package
            // name.
            if (process.pid == pid && process.processName.equals(processName)) {
                return true;
            }
        }
        return false;
    }
}
