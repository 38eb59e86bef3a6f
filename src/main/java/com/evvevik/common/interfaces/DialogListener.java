package com.evvevik.common.interfaces;

import android.app.Dialog;

/**
 * des:多条目点击
 **/
public interface DialogListener {
    void onClock(Dialog dialog, int position);
}
