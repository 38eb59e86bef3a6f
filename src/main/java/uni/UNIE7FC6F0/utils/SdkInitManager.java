/*
 * Sets up the app's third-party SDKs once, and only after the user has agreed to the privacy
 * agreement. init checks the stored consent and a static flag, then runs Flutter data setup. Next,
 * registerDeviceChannel registers with WeChat, configures Bugly crash reporting and initializes
 * JVerificationInterface. After that init starts the log and tracking initializers and finally
 * launches push initialization on a background thread. The autoLogin field is written as a side
 * effect of registerDeviceChannel, so it stays false until a consented init has run. isMainProcess
 * is a standalone helper that init does not call.
 */
package uni.UNIE7FC6F0.utils;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.blankj.utilcode.util.MetaDataUtils;
import com.igexin.sdk.PushManager;
import com.evvevik.common.AppConstant;
import com.evvevik.common.CommonApp;
import com.evvevik.common.log.MeritLogInitializer;
import com.evvevik.common.track.MeritTrackInitializer;
import com.evvevik.common.utils.FlutterUtils;
import com.evvevik.common.utils.PreferenceManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.v.log.util.LogExtKt;

public class SdkInitManager {
    private static final String TAG = "SdkInitManager";
    /**
     * Set on the first consented call and never reset here, so every later call to init returns
     * without doing anything.
     */
    private static boolean isInit = false;
    /**
     * Result of JVerificationInterface.checkVerifyEnable, written only inside
     * registerDeviceChannel; false until init has run with consent.
     */
    public static boolean autoLogin = false;
    public static void init(Context context){
        boolean agreedPrivacy = PreferenceManager.getInstance().getUserPreferences().getAgreePrivacyAgreement();
        // The flag is set before any SDK work, so if a later step throws, later calls still skip
        // initialization rather than retrying it.
        if (agreedPrivacy && !isInit) {
            isInit = true;
            FlutterUtils.INSTANCE.initData(context);
            // Runs before the log and tracking initializers, so autoLogin is already filled when
            // init returns.
            registerDeviceChannel(context);
            MeritLogInitializer.INSTANCE.initialize(CommonApp.instance);
            MeritTrackInitializer.INSTANCE.initialize(CommonApp.instance);
            CommonApp.instance.initTrack();
            // Returns at once; push setup finishes on its own thread, so init does not wait for
            // it.
            initSdk(context);
            LogExtKt.logI("第三方初始化");
        }
    }
    private static void initSdk(Context context){
        new Thread(() -> {
            //个推
            PushManager.getInstance().preInit(context);
            // preInit is called before initialize on the same thread, keeping that order; this
            // thread is started at most once because init is guarded by isInit.
            PushManager.getInstance().initialize(context);

        }).start();
    }
    private static void logPush(String msg) {
        Log.i("PUSH_LOG", msg);
    }
    private static void registerDeviceChannel(Context context) {
        //微信
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Registers the app again each time the WeChat refresh broadcast arrives, reusing the api
        // object captured above.
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        };
        context.registerReceiver(broadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        //bugly
        CrashReport.setIsDevelopmentDevice(context, CommonApp.isDebug(context));
        final CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // The ANDROID_ID is reported as the Bugly device id, and the device model field is filled
        // with the manufacturer name.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        strategy.setDeviceID(androidId);
        strategy.setDeviceModel(Build.MANUFACTURER);
        strategy.setAppChannel(MetaDataUtils.getMetaDataInApp("CHANNEL_NAME")); //应用渠道
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", CommonApp.isDebug(context), strategy);
        // Tags every crash report with the debug flag and the API base URL, so a report shows
        // which build and server it came from.
        CrashReport.putUserData(context, "测试版本",""+CommonApp.isDebug(context));
        CrashReport.putUserData(context, "请求域名", AppConstant.INSTANCE.getBaseApiUrl());

        //极光认证
        JCollectionAuth.setAuth(context, true);
        JVerificationInterface.setDebugMode(CommonApp.isDebug(context));
        // Checked before JVerificationInterface.init is called; the stored result is what other
        // code reads through autoLogin.
        autoLogin = JVerificationInterface.checkVerifyEnable(context);
        // The callback ignores both the result code and the content, so init failures are not
        // reported here.
        JVerificationInterface.init(context, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String content) {

            }
        });



    }

    public static boolean isMainProcess(Context application) {
        String packageName = application.getPackageName();
        int myPid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) application
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            // True only when an entry has this process's pid and its name equals the package name
            // exactly, so any process with a different name returns false.
            if (appProcess.pid == myPid && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
