package cn.lorlerel.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Number formats of the training screens, Glide options, soft keyboard, permissions and app
 * information.
 */
public class Utils {

    /** One decimal: 3.14f is "3.1". */
    public static String getFloat(float value) {
        return String.format(Locale.CHINA, "%.1f", value);
    }

    /** Rounded half up to two decimals. */
    public static float getFloat2(float value) {
        return Float(value, 2);
    }

    /** Rounded half up to scale decimals. */
    public static float Float(float value, int scale) {
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    /** Two decimals: 1.5 is "1.50". */
    public static String Float2(double value) {
        return String.format(Locale.CHINA, "%.2f", value);
    }

    public static int FloatRound(float value) {
        return Math.round(value);
    }

    /** Two decimals. */
    public static String floatToString(float value) {
        return String.format(Locale.CHINA, "%.2f", value);
    }

    /** value / divisor with two decimals: metres 1500 over 1000 is "1.50". */
    public static String floatToString(float value, int divisor) {
        return floatToString(value / divisor);
    }

    /** "--" for 0 (no reading), else the number. */
    public static String hasValue(int value) {
        return value == 0 ? "--" : String.valueOf(value);
    }

    /** Metres as kilometres with scale decimals, cut off (not rounded): 1999 m, 2 is "1.99". */
    public static String getStringM2KM(int meters, int scale) {
        return new BigDecimal(meters).divide(new BigDecimal(1000), scale, RoundingMode.DOWN).toPlainString();
    }

    /** Options of list images: a grey placeholder while loading and on error. */
    public static RequestOptions getGlideOptions(Context context) {
        return new RequestOptions()
                .placeholder(android.R.color.darker_gray)
                .error(android.R.color.darker_gray);
    }

    public static RequestOptions getGlideCircleCropOptions() {
        return RequestOptions.circleCropTransform();
    }

    public static void showInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Opens the dialer with the number filled in. */
    public static void callInput(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean checkPermissions(String permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether every one of the permissions is granted. */
    public static boolean checkPermissions(String[] permissions, Context context) {
        for (String permission : permissions) {
            if (!checkPermissions(permission, context)) {
                return false;
            }
        }
        return true;
    }

    /** The app's version name, "" when unknown. */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The CHANNEL_NAME meta-data of the app, "" when absent. */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object channel = meta == null ? null : meta.get("CHANNEL_NAME");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Opens the system notification settings of the app. */
    public static void intentSettingNotify(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Class<?> service, Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (service.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
