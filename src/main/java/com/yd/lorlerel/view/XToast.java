package com.yd.lorlerel.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain short toasts; the caller shows the returned toast.
 */
public class XToast {

    public static Toast normal(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, int resId) {
        return Toast.makeText(context, resId, Toast.LENGTH_SHORT);
    }
}
