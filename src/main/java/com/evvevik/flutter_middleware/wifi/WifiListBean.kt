/*
 * Holds one scanned Wi-Fi network: its SSID, signal strength and type.
 */
package com.evvevik.flutter_middleware.wifi

data class WifiListBean(val ssid: String,val rssi: Int, val type: Int)
