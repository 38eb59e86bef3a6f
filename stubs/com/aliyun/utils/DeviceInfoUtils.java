// Stand-in for the Aliyun player SDK's device info: reports a phone.
package com.aliyun.utils;

public class DeviceInfoUtils {

    public static String getTerminalType() {
        return "phone";
    }
}
