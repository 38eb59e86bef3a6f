package com.evvevik.common;

import android.app.Activity;

import cn.qqtheme.framework.picker.WheelPicker;

/**
 * The province/city picker task of the newer screens: the same task, with a callback that also
 * hears when the picker is cancelled.
 */
public class AddressPickTask extends cn.lorlerel.Picker.AddressPickTask {

    public AddressPickTask(Activity activity) {
        super(activity);
    }

    public interface Callback extends cn.lorlerel.Picker.AddressPickTask.Callback, WheelPicker.OnCancelListener {
    }
}
