/*
 * Empty abstract layer over FlutterBaseActivity that the BLE screen activities extend.
 */
package com.evvevik.flutter_middleware.ble

import com.evvevik.flutter_middleware.FlutterBaseActivity

abstract class FlutterBLEBaseActivity : FlutterBaseActivity() {

}
