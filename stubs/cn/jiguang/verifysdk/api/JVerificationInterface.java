// Stand-in for JVerification one-tap login: the service is not available here, so init and
// login report failure and the app falls back to its own SMS login.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class JVerificationInterface {
    /** Reported for every request; only 6000 would mean a login token. */
    public static final int CODE_NOT_AVAILABLE = 6001;
    private static final String MESSAGE = "one-tap login not available";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        if (callback != null) {
            MAIN.post(() -> callback.onResult(CODE_NOT_AVAILABLE, MESSAGE));
        }
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onResult(CODE_NOT_AVAILABLE, MESSAGE, "", new JSONObject()));
        }
    }

    public static void dismissLoginAuthActivity() {
    }
}
