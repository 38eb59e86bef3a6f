/*
 * Bridges a Flutter screen on the "wifi_channel" method channel to a device's Wi-Fi setup. It uses
 * a WifiFunction built from productId when the intent's communicationProtocol is 107, and the
 * BluFiManager singleton otherwise. attach() picks the backend, registers its listeners and then
 * installs the Dart call handler, and singleResult wraps each incoming call so it is answered at
 * most once. Each call's result is parked in one of three AtomicReference slots. On the 107 path
 * that parked result is completed later by the WifiListener or a 10-second timer, while the BluFi
 * path answers from listeners registered per call. A newer call of the same kind, the finish call
 * and destroy() all flush parked results with notImplemented.
 */
package com.evvevik.flutter_middleware.wifi

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.cc.control.functions.WifiFunction
import com.cc.control.functions.WifiListener
import com.cc.control.blufi.espressif.BluFiManager
import com.cc.control.protocol.getDeviceFunction
import com.cc.control.vbToJson
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.listener.FlutterEventNotifier
import com.evvevik.flutter_middleware.tools.BaseEngineBinding
import io.flutter.plugin.common.MethodChannel
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference

class WifiEngineBinding(
    private val activity: Activity,
    flutterOption: FlutterOption,
) : BaseEngineBinding(activity, flutterOption) {

    /**
     * Null when the engine has no Dart executor; then no handler is installed and every outgoing
     * invokeMethod is skipped.
     */
    private val channel =
        engine?.dartExecutor?.binaryMessenger?.let { MethodChannel(it, "wifi_channel") }

    /**
     * Key under which BluFiManager listeners are registered and later removed.
     */
    private val bluFiManagerTag = javaClass.name

    /**
     * Read once on first access; a missing extra gives -1, which selects the BluFi path.
     */
    private val communicationProtocol by lazy { activity.intent.getIntExtra("communicationProtocol", -1) }
    private val productId by lazy { (activity.intent.getStringExtra("productId") ?: "") }

    /**
     * Scan results for the 107 path, filled by onWifiData between a wifi_list call and its timer,
     * and cleared at the start of each wifi_list call.
     */
    private val wifiList = ArrayList<WifiListBean>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each slot holds at most one Dart call awaiting a reply; getAndSet(null) lets exactly one of
     * the listener, timer or cleanup take and answer it.
     */
    private val pendingWifiListResult = AtomicReference<MethodChannel.Result?>(null)
    private val pendingWifiConnectResult = AtomicReference<MethodChannel.Result?>(null)
    private val pendingWifiInfoResult = AtomicReference<MethodChannel.Result?>(null)

    /**
     * Timer that ends the current scan window, kept so a new wifi_list call or cleanup can cancel
     * it.
     */
    private var delayedRunnable: Runnable? = null
    private var wifiFunction: WifiFunction? = null

    override fun attach() {
        super.attach()

        if (communicationProtocol == 107) {
            val deviceFunction = productId.getDeviceFunction()
            deviceFunction.initDevice()
            wifiFunction = deviceFunction.registerWifiFunction()
            wifiFunction?.setListener(object:WifiListener{
                override fun onWifiData(ssid: String, rssi: Int) {
                    // Deduplicates by SSID and keeps the first RSSI seen; the third field is
                    // always 0 here.
                    if (wifiList.all { it.ssid != ssid }) {
                        wifiList.add(WifiListBean(ssid, rssi, 0))
                    }
                }

                override fun onConnect(ssid: String?) {
                    // A non-blank SSID counts as connected: "Home" gives status 0, while null or "
                    // " gives 1.
                    val status = if (!ssid.isNullOrBlank()) 0 else 1
                    Log.d("WifiEngineBinding", "WIFI_CONNECT:$ssid  status:$status")
                    // A pending wifi_connect takes priority; if one exists, any pending wifi_info
                    // stays parked until a later onConnect.
                    val connectResult = pendingWifiConnectResult.getAndSet(null)
                    if (connectResult != null) {
                        val jsonObject = JSONObject()
                        jsonObject.put("wifiName", ssid ?: "")
                        jsonObject.put("status", status)
                        connectResult.success(jsonObject.toString())
                        return
                    }

                    // On the 107 path wifi_info is answered only here, with the same payload shape
                    // as a connect reply.
                    val infoResult = pendingWifiInfoResult.getAndSet(null)
                    if (infoResult != null) {
                        val jsonObject = JSONObject()
                        jsonObject.put("wifiName", ssid ?: "")
                        jsonObject.put("status", status)
                        infoResult.success(jsonObject.toString())
                    }
                }
            })
        } else {
            // On the BluFi path only disconnects are reported, as a wifi_bluetooth_error event
            // posted to the main looper before the channel is invoked.
            BluFiManager.addBluFiConnectListener(bluFiManagerTag) { s, isConnect ->
                if (!isConnect) {
                    Handler(Looper.getMainLooper()).post {
                        channel?.invokeMethod("wifi_bluetooth_error", false)
                    }
                }
            }
        }

        channel?.setMethodCallHandler { call, res ->
            val safeResult = singleResult(res)
            when (call.method) {
                "wifi_list" -> {
                    wifiList.clear()
                    Log.d("WifiEngineBinding", "获取wifi列表")
                    // Cancels any earlier scan timer so two windows never overlap; the earlier
                    // call is answered with notImplemented by replacePendingResult.
                    delayedRunnable?.let { handler.removeCallbacks(it) }
                    delayedRunnable = Runnable {
                        val listResult = pendingWifiListResult.getAndSet(null)
                        if (listResult != null) {
                            val jsonObject = JSONObject()
                            jsonObject.put("status", 0)
                            jsonObject.put("list", JSONArray(wifiList.vbToJson()))
                            Log.d("WifiEngineBinding", jsonObject.toString())
                            listResult.success(jsonObject.toString())
                        }
                    }

                    replacePendingResult(pendingWifiListResult, safeResult)
                    if (communicationProtocol == 107) {
                        wifiFunction?.getWifiList()
                        // Results arriving within 10000 ms are collected; the timer then sends
                        // status 0 with the accumulated list, which may be empty.
                        handler.postDelayed(delayedRunnable!!, 10000)
                    } else {
                        // This listener answers the call directly; the parked copy is consumed
                        // only by a later replacement or cleanup, where the wrapper ignores it if
                        // already answered.
                        BluFiManager.addWifiListListener(bluFiManagerTag) { blufiScanResults, status ->
                            val jsonObject = JSONObject()
                            jsonObject.put("status", status)
                            jsonObject.put("list", JSONArray(blufiScanResults.vbToJson()))
                            Log.d("WifiEngineBinding", jsonObject.toString())
                            safeResult.success(jsonObject.toString())
                        }
                        BluFiManager.getWifiList()
                    }
                }

                "wifi_channel_method_finish" -> {
                    // Flushes parked calls and the scan timer before the Flutter page is reported
                    // closed and the module is finished.
                    clearAllPendingResults()
                    FlutterEventNotifier.notifyFlutterPageClosed(
                        WifiFlutterActivity::class.java.name,
                        call.arguments
                    )
                    FlutterMiddleware.finishModuleByActivityName(WifiFlutterActivity::class.java.name)
                    safeResult.success(null)
                }

                "wifi_connect" -> {
                    // Arguments must serialize to JSON with string keys wifiName and wifiPassword;
                    // a missing key throws here, before any pending result is replaced.
                    val jsonObject = JSONObject(call.arguments.toString())
                    Log.d("WifiEngineBinding", "wifiConnect:$jsonObject")

                    val wifiName = jsonObject.getString("wifiName")
                    val wifiPassword = jsonObject.getString("wifiPassword")
                    replacePendingResult(pendingWifiConnectResult, safeResult)
                    if (communicationProtocol == 107) {
                        wifiFunction?.wifiConnect(wifiName, wifiPassword)
                    } else {
                        // Replies with the ssid and status BluFi reports; unlike the 107 path,
                        // status is not derived from the SSID.
                        BluFiManager.addWifiStatusListener(bluFiManagerTag) { ssid, status ->
                            Log.d("WifiEngineBinding", "WIFI_CONNECT:$ssid  status:$status")
                            val js = JSONObject()
                            js.put("wifiName", ssid)
                            js.put("status", status)
                            safeResult.success(js.toString())
                        }
                        BluFiManager.wifiConnect(wifiName, wifiPassword)
                    }
                }

                "wifi_info" -> {
                    Log.d("WifiEngineBinding", "WIFI_INFO")
                    replacePendingResult(pendingWifiInfoResult, safeResult)
                    if (communicationProtocol == 107) {
                        wifiFunction?.getWifiStatus()
                    } else {
                        BluFiManager.addWifiStatusListener(bluFiManagerTag) { ssid, status ->
                            Log.d("WifiEngineBinding", "WIFI_INFO:$ssid  status:$status")
                            val js = JSONObject()
                            js.put("wifiName", ssid)
                            js.put("status", status)
                            safeResult.success(js.toString())
                        }
                        BluFiManager.getWifiState()
                    }
                }

                else -> {
                    safeResult.notImplemented()
                }
            }
        }
    }

    /**
     * Parks newResult and retires the call it displaces with notImplemented so that call's Dart
     * future still completes. The identity check avoids cancelling a result re-parked in its own
     * slot, and exceptions from a reply that is already closed are swallowed.
     */
    private fun replacePendingResult(
        holder: AtomicReference<MethodChannel.Result?>,
        newResult: MethodChannel.Result
    ) {
        val old = holder.getAndSet(newResult)
        if (old != null && old !== newResult) {
            try {
                old.notImplemented()
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Used by the finish call and by destroy; each slot is emptied atomically, so a listener
     * firing at the same time cannot answer the same call again.
     */
    private fun clearAllPendingResults() {
        pendingWifiListResult.getAndSet(null)?.let {
            try {
                it.notImplemented()
            } catch (_: Throwable) {
            }
        }
        pendingWifiConnectResult.getAndSet(null)?.let {
            try {
                it.notImplemented()
            } catch (_: Throwable) {
            }
        }
        pendingWifiInfoResult.getAndSet(null)?.let {
            try {
                it.notImplemented()
            } catch (_: Throwable) {
            }
        }
        delayedRunnable?.let { handler.removeCallbacks(it) }
        delayedRunnable = null
    }

    // Wraps the result so that only the first reply is forwarded to Flutter.
    private fun singleResult(result: MethodChannel.Result): MethodChannel.Result {
        // Only the flag is guarded by the lock and the delegate is called outside it; the first of
        // success, error or notImplemented wins, and later calls return silently.
        var replied = false
        val lock = Any()
        return object : MethodChannel.Result {
            override fun success(result1: Any?) {
                synchronized(lock) {
                    if (replied) return
                    replied = true
                }
                try {
                    result.success(result1)
                } catch (t: Throwable) {
                    Log.w("WifiEngineBinding", "safeResult.success throw", t)
                }
            }

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                synchronized(lock) {
                    if (replied) return
                    replied = true
                }
                try {
                    result.error(errorCode, errorMessage, errorDetails)
                } catch (t: Throwable) {
                    Log.w("WifiEngineBinding", "safeResult.error throw", t)
                }
            }

            override fun notImplemented() {
                synchronized(lock) {
                    if (replied) return
                    replied = true
                }
                try {
                    result.notImplemented()
                } catch (t: Throwable) {
                    Log.w("WifiEngineBinding", "safeResult.notImplemented throw", t)
                }
            }
        }
    }

    /**
     * Pushes device details to the Dart side; does nothing when the channel is null.
     */
    fun sendData(iconUrl: String, mac: String, deviceJson: String, isNewUser: Boolean) {
        channel?.invokeMethod(
            "wifi_channel_method_bean", mapOf(
                "iconUrl" to iconUrl, "mac" to mac, "deviceModel" to deviceJson, "isNewUser" to isNewUser
            )
        )
    }

    /**
     * Listener removal is keyed by bluFiManagerTag; removeCallbacksAndMessages(null) drops the
     * scan timer and anything else posted on this handler.
     */
    override fun destroy() {
        super.destroy()
        clearAllPendingResults()
        BluFiManager.removeListListener(bluFiManagerTag)
        handler.removeCallbacksAndMessages(null)
        wifiFunction = null
    }
}
