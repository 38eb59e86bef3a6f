// Stand-in for the iComon scale SDK: settings of the device manager.
package cn.icomon.icdevicemanager.model.other;

import android.content.Context;

public class ICDeviceManagerConfig {
    public Context context;
}
