/*
 * Static helpers with no shared state. Number formatters turn sport readings into display text,
 * and the float forms go through getFloat or Float, which round a BigDecimal built from
 * Float.toString. Image, keyboard and dialler helpers act directly on the views and activities
 * they are given. App and process queries ask PackageManager and ActivityManager and fall back to
 * "", 0 or false when the lookup throws or returns nothing. Calls are independent of one another,
 * so no order is required.
 */
package com.evvevik.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Small shared helpers: number formatting for sport data, Glide options, keyboard, app info,
 * permissions and notification settings.
 */
public class Utils {

    // ---------------- numbers ----------------

    /** The value as text, "--" when it is 0 or less (no data yet). */
    public static String hasValue(int value) {
        // Zero and negatives both give "--", so hasValue(5) is "5" and hasValue(0) is "--".
        return value > 0 ? String.valueOf(value) : "--";
    }

    public static String hasValue(float value) {
        // Only positive values reach getFloat, so 3.25f gives "3.3" and -1f gives "--".
        return value > 0 ? getFloat(value) : "--";
    }

    /** One decimal place ("12.3"). */
    public static String getFloat(float value) {
        // Rounding works on the printed decimal text, so 2.45f rounds from "2.45" to "2.5" rather
        // than from its binary value; toPlainString keeps large values out of exponent form.
        return new BigDecimal(Float.toString(value)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getFloat(double value) {
        // Narrowing to float happens first, so digits a float cannot hold are lost before
        // rounding.
        return getFloat((float) value);
    }

    /** Numeric text to one decimal place; text that is not a number comes back as it is. */
    public static String getFloat(String value) {
        try {
            // A null value throws inside parseFloat and is caught, so null comes back as null and
            // "abc" comes back as "abc".
            return getFloat(Float.parseFloat(value));
        } catch (Exception e) {
            return value;
        }
    }

    /** Rounded half up to two decimal places. */
    public static float getFloat2(float value) {
        // 1.005f prints as "1.005" and rounds half up to 1.01.
        return Float(value, 2);
    }

    /** Rounded half up to the given decimal places. */
    public static float Float(float value, int scale) {
        // A negative scale rounds to tens or hundreds, so Float(1234f, -2) gives 1200.0.
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    /** Two decimal places as text without trailing zeros ("1.5", "2"). */
    public static String Float2(double value) {
        BigDecimal decimal = new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP);
        // stripTrailingZeros turns 2.00 into "2" and 1.50 into "1.5", and toPlainString keeps 100
        // as "100" instead of "1E+2".
        String text = decimal.stripTrailingZeros().toPlainString();
        return text;
    }

    public static int FloatRound(float value) {
        // Math.round rounds halves toward positive infinity, so 2.5f gives 3 and -2.5f gives -2.
        return Math.round(value);
    }

    /** value / unit with two decimal places (metres to kilometres with unit 1000). */
    public static String floatToString(float value, int unit) {
        // A unit of 0 makes divide throw ArithmeticException, which is not caught here; 1234.5f
        // with unit 1000 gives "1.23".
        return new BigDecimal(Float.toString(value)).divide(BigDecimal.valueOf(unit), 2, RoundingMode.HALF_UP)
                .toPlainString();
    }

    /** Metres as kilometres with the given decimal places, cut off (1999 m, 2 gives "1.99"). */
    public static String getStringM2KM(int metres, int scale) {
        // RoundingMode.DOWN cuts toward zero, so -1999 m with scale 2 gives "-1.99".
        return BigDecimal.valueOf(metres).divide(BigDecimal.valueOf(1000), scale, RoundingMode.DOWN).toPlainString();
    }

    public static String getStringM2KM(float metres, int scale) {
        // The cast drops the fraction first, so 1999.9f is treated as 1999 m.
        return getStringM2KM((int) metres, scale);
    }

    // ---------------- images ----------------

    public static RequestOptions getGlideOptions(Context context) {
        // context is not read; DiskCacheStrategy.ALL keeps both the source and the transformed
        // image on disk.
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public static RequestOptions getGlideCircleCropOptions() {
        return RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /** Drops the view's bitmap background so it can be freed. */
    public static void recycleBackground(ImageView view) {
        if (view == null) {
            return;
        }
        // The drawable is read before it is cleared, so its bitmap can still be recycled once the
        // view no longer draws it; drawing a recycled bitmap throws.
        Drawable drawable = view.getDrawable();
        view.setImageDrawable(null);
        view.setBackground(null);
        // Only the image drawable's bitmap is recycled; the background is only detached.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null
                && !((BitmapDrawable) drawable).getBitmap().isRecycled()) {
            ((BitmapDrawable) drawable).getBitmap().recycle();
        }
    }

    // ---------------- input ----------------

    public static void hideInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was opened; a view with no window token has no
            // keyboard to hide.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showInput(View view) {
        if (view == null) {
            return;
        }
        // The view has to be focusable and hold focus before showSoftInput will open the keyboard
        // for it.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Hint text in the given size (sp), the typed text keeps the view's size. */
    public static void setEditTextHintWithSize(EditText editText, String hint, int sizeSp) {
        SpannableString text = new SpannableString(hint);
        // The true flag reads sizeSp as density-independent pixels, and the span covers the whole
        // hint only.
        text.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(text);
    }

    /** Opens the dialler with the number filled in. */
    public static void callInput(Activity activity, String phone) {
        // ACTION_DIAL only fills in the dialler and places no call; phone is added to "tel:" as it
        // is.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    // ---------------- app ----------------

    public static String getVerName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            // versionCode is the old int field, and 0 stands for a failed lookup.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The CHANNEL meta-data of the application, "" when absent. */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("CHANNEL");
                // meta-data values can be numbers, so CHANNEL 123 comes back as "123".
                return channel == null ? "" : channel.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static boolean isAppOnForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly after the package counts, so a process with a
            // ":"-suffixed name is never matched.
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Services are matched by their fully qualified class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    // ---------------- permissions and notifications ----------------

    public static boolean checkPermissions(String permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when every permission is granted. */
    public static boolean checkPermissions(String[] permissions, Context context) {
        // An empty array returns true, since no permission fails the check.
        for (String permission : permissions) {
            if (!checkPermissions(permission, context)) {
                return false;
            }
        }
        return true;
    }

    /** True when the app may show notifications. */
    public static boolean checkNotifySetting(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the system notification settings of this app. */
    public static void intentSettingNotify(Context context) {
        Intent intent = new Intent();
        // From Android O the per-app notification page is opened; older versions open the app
        // details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets an application or service context start the settings page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
