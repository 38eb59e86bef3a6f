package cn.lorlerel.interfaces;

import android.app.Dialog;

/**
 * des:多条目点击
 **/
// Also the common module's listener, so the app's dialogs take it.
public interface DialogListener extends com.evvevik.common.interfaces.DialogListener {
    void onClock(Dialog dialog, int position);
}
