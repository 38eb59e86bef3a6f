/*
 * Manages heart-rate Bluetooth devices. It scans through HeartDeviceControl, connects with one
 * delayed retry, checks connection state through BluetoothManager and stores the last device in
 * MMKV. Before connecting, it resolves a device type, either "100" (the backend lookup through
 * CommonApp.mCommonViewModel succeeds for the name) or "HRS_BROADCAST", and that type picks the
 * connect path. The resolved type is also cached per MAC, and that cache takes priority over the
 * stored product id when the last device is read back. connectRetryCount and currentDeviceType are
 * shared mutable state, reset by connect and updated from asynchronous callbacks.
 */
package com.evvevik.common

import android.os.Handler
import android.os.Looper
import com.cc.control.BluetoothManager
import com.evvevik.common.bean.DeviceConnectEnum
import com.evvevik.common.bean.DeviceSearchBean
import com.evvevik.common.utils.BluetoothEnum
import com.evvevik.common.utils.HeartDeviceControl
import com.tencent.mmkv.MMKV
import com.v.log.util.log

//蓝牙连接
object HeartDeviceManager {

    /**
     * Counts failed attempts for the current connect call. connect resets it to 0, and
     * innerConnect retries only while it is below 1, so each call gets one retry.
     */
    private var connectRetryCount = 0
    /**
     * Used only to post the delayed reconnect onto the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    var currentDisConnectDeviceMac: String = ""

    /**
     * Holds the last type chosen by resolveDeviceType or innerConnect, either "100" or
     * "HRS_BROADCAST". It is kept in memory only; the persistent copy is the per-MAC key.
     */
    var currentDeviceType : String = "HRS_BROADCAST"

    @Volatile
    var debugSimulatedHeartRateConnected: Boolean = false
        set(active) {
            // 模拟连接始终保持关闭
            field = false
        }

    private const val KEY_LAST_DEVICE_NAME = "hrs_last_device_name"
    private const val KEY_LAST_DEVICE_MAC = "hrs_last_device_mac"
    private const val KEY_LAST_DEVICE_PRODUCT_ID = "hrs_last_device_product_id"
    private const val KEY_LAST_DEVICE_MODEL_ID = "hrs_last_device_model_id"
    private const val KEY_LAST_DEVICE_USER_ID = "hrs_last_device_user_id"
    /**
     * The per-MAC type key is this prefix followed by the MAC, so each device keeps its own
     * resolved type.
     */
    private const val KEY_DEVICE_TYPE_PREFIX = "hrs_device_type_"

    /**
     * 扫描
     */
    fun startSearch(
        onSearchStatus: (BluetoothEnum) -> Unit,
        onSearchDevice: (DeviceSearchBean) -> Unit
    ) {
        HeartDeviceControl.startLocalSearch({
            onSearchStatus.invoke(it)
        }, {
            onSearchDevice.invoke(it)
        })
    }

    /**
     * 停止扫描
     */
    fun stopSearch() {
        HeartDeviceControl.stopSearch()
    }

    /**
     * 搜索上次连接的设备
     */
    fun searchLastDevice(
        onSuccess: ((DeviceSearchBean) -> Unit)? = null,
        onError: (() -> Unit)? = null
    ) {
        // Reports onError at once when no stored name and MAC exist, without starting a scan.
        val lastDevice = getLastDeviceInfo()
        if (lastDevice == null) {
            onError?.invoke()
            return
        }
        // Set on the first match, so later scan results and the final STOP status are ignored.
        // Without it, a STOP arriving after a match would also call onError.
        var isResolved = false
        startSearch(
            onSearchStatus = { status ->
                if (!isResolved && status == BluetoothEnum.STOP) {
                    // 扫描结束但没找到精确匹配 → onError
                    onError?.invoke()
                }
            },
            onSearchDevice = { device ->
                if (!isResolved && device.bluetoothName == lastDevice.name) {
                    isResolved = true
                    stopSearch()
                    // Prefers the per-MAC cached type when it is "100" or "HRS_BROADCAST",
                    // otherwise the stored product id. An empty scanned modelId falls back to the
                    // stored one.
                    val resolvedType = resolveCachedDeviceType(device.mac, lastDevice.productId)
                    val enrichedDevice = device.copy(
                        modelId = device.modelId.ifEmpty { lastDevice.modelId },
                        productId = resolvedType,
                        connectEnum = DeviceConnectEnum.OFF
                    )
                    // Rewrites the stored record with the scanned MAC and merged fields, keeping
                    // the stored deviceUserId.
                    saveLastDeviceInfo(
                        name = enrichedDevice.bluetoothName,
                        mac = enrichedDevice.mac,
                        productId = enrichedDevice.productId,
                        modelId = enrichedDevice.modelId,
                        deviceUserId = lastDevice.deviceUserId
                    )
                    onSuccess?.invoke(enrichedDevice)
                }
            }
        )
    }

    /**
     * 解析设备类型（内部）
     */
    private fun resolveDeviceType(
        blueName: String,
        mac: String,
        fallbackType: String,
        onResolved: (deviceType: String) -> Unit
    ) {
        // A successful backend lookup by Bluetooth name marks the device as "100" regardless of
        // fallbackType.
        CommonApp.mCommonViewModel.searchMrkHeart(blueName, {
            currentDeviceType = "100"
            saveResolvedDeviceType(mac, "100")
            onResolved.invoke("100")
        }, {
            // The lookup failed, so the result is "100" only if the MAC cache or the caller's type
            // already says "100". For example, fallback "HRS_BROADCAST" with cache "100" gives
            // "100"; with no cached value it gives "HRS_BROADCAST".
            val cachedType = getResolvedDeviceType(mac)
            val resolvedType = if (cachedType == "100" || fallbackType == "100") {
                "100"
            } else {
                "HRS_BROADCAST"
            }
            currentDeviceType = resolvedType
            saveResolvedDeviceType(mac, resolvedType)
            onResolved.invoke(resolvedType)
        })
    }

    /**
     * 连接蓝牙设备
     */
    fun connect(
        deviceType: String,
        blueName: String,
        mac: String,
        success: (() -> Unit)? = null,
        fail: (() -> Unit)? = null
    ) {
        // Resets here rather than in innerConnect, so the retry call keeps the count and stops
        // after one retry.
        connectRetryCount = 0
        resolveDeviceType(blueName, mac, deviceType) { resolvedType ->
            innerConnect(resolvedType, blueName, mac, success, fail)
        }
    }

    private fun innerConnect(
        deviceType: String,
        blueName: String,
        mac: String,
        success: (() -> Unit)?,
        fail: (() -> Unit)?
    ) {
        HeartDeviceControl.connect(
            deviceType,
            blueName,
            mac,
            {
                "innerConnect 此处走了".log("innerConnect")
                connectRetryCount = 0
                // A "100" device needs a second backend step after the Bluetooth link is up. If
                // the lookup or connectHeartDevice fails, the link is dropped and fail is called.
                // Broadcast devices succeed as soon as the link connects.
                if (deviceType == "100") {
                    // 走 productId 为 100 的流程
                    CommonApp.mCommonViewModel.searchMrkHeart(blueName, {
                        "打印后台返回的数据：：；Bean-$it".log("20250316")
                        currentDeviceType = "100"
                        saveResolvedDeviceType(mac, "100")
                        // 连接设备
                        CommonApp.mCommonViewModel.connectHeartDevice(
                            bean = it,
                            onSuccess = {
                                success?.invoke()
                            },
                            onError = {
                                // 关闭蓝牙连接
                                disConnect(mac, deviceType)
                                fail?.invoke()
                            }
                        )
                    }, {
                        disConnect(mac, deviceType)
                        fail?.invoke()
                    })
                } else {
                    currentDeviceType = "HRS_BROADCAST"
                    saveResolvedDeviceType(mac, "HRS_BROADCAST")
                    success?.invoke()
                }
            },
            {
                // Example: the first failure sees 0, sets it to 1, disconnects and retries after
                // 1000 ms. A second failure sees 1, resets it to 0 and calls fail.
                if (connectRetryCount < 1) {
                    connectRetryCount++
                    "连接失败，正在进行第${connectRetryCount}次重试...".log("HeartDeviceManager")
                    // Disconnects the failed link before scheduling the retry with the same type,
                    // name, MAC and callbacks.
                    disConnect(mac, deviceType)
                    mainHandler.postDelayed({
                        innerConnect(deviceType, blueName, mac, success, fail)
                    }, 1000)
                } else {
                    "连接失败已达最大重试次数".log("HeartDeviceManager")
                    connectRetryCount = 0
                    fail?.invoke()
                }
            }
        )
    }

    /**
     * 断开连接
     */
    fun disConnect(mac: String, productId: String) {
        HeartDeviceControl.disConnect(false, mac, productId)
    }

    /**
     * 校验该不该解绑
     * 在连接蓝牙之前，需要先判断一下
     * 如果设备列表里有产品id为 100 的设备，走一下解绑
     */
    fun getDeviceIsNeedUnBind(
        blueName: String,
        success: (() -> Unit)? = null,
        fail: ((Boolean) -> Unit)?
    ) {
        // fail(true) means the backend lookup by name failed. fail(false) means the device-list
        // request or the unbind failed. success means nothing needed unbinding or the unbind
        // finished.
        CommonApp.mCommonViewModel.searchMrkHeart(blueName, {
            "打印后台返回的数据：：；Bean-$it".log("20250316")
            CommonApp.mCommonViewModel.getDeviceList(onError = {
                if (fail != null) {
                    fail?.invoke(false)
                }

            }) {
                // 拿到这些数据，检查有没有产品id为 100 的设备。

                val target = it.records.firstOrNull { it.productId == "100" }
                "查询设备：：target::${target}".log("20250316")
                if (target != null) {
                    // 存在！ 走解绑
                    CommonApp.mCommonViewModel.unBindDevice(target.deviceUserRelId,{
                        if (success != null) {
                            success()
                        }
                    }, onError = {
                        if (fail != null) {
                            fail?.invoke(false)
                        }
                    })
                }else{
                    if (success != null) {
                        success()
                    }
                }
            }
        }, onError = {
            // 应该没有对应的设备
            if (fail != null) {
                fail(true)
            }
        })
    }


    // ──────────────────────────────────────────────────────────
    // 最后一次连接设备的信息（MMKV 持久化）
    // ──────────────────────────────────────────────────────────

    /**
     * 保存上次成功连接的设备信息
     */
    fun saveLastDeviceInfo(
        name: String,
        mac: String,
        productId: String,
        modelId: String?,
        deviceUserId: String?
    ) {
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode(KEY_LAST_DEVICE_NAME, name)
        mmkv.encode(KEY_LAST_DEVICE_MAC, mac)
        mmkv.encode(KEY_LAST_DEVICE_PRODUCT_ID, productId)
        mmkv.encode(KEY_LAST_DEVICE_MODEL_ID, modelId ?: "")
        mmkv.encode(KEY_LAST_DEVICE_USER_ID, deviceUserId ?: "")
        // Keeps the per-MAC type cache in step, so a later resolveCachedDeviceType for this MAC
        // returns this product id when it is one of the two known types.
        saveResolvedDeviceType(mac, productId)
    }

    /**
     * 保存设备类型（按 MAC 隔离）
     */
    private fun saveResolvedDeviceType(mac: String, productId: String) {
        // An empty MAC writes nothing, and getResolvedDeviceType returns null for it.
        if (mac.isEmpty()) return
        MMKV.defaultMMKV().encode(KEY_DEVICE_TYPE_PREFIX + mac, productId)
    }

    /**
     * 读取设备类型（按 MAC 隔离）
     */
    fun getResolvedDeviceType(mac: String): String? {
        if (mac.isEmpty()) return null
        return MMKV.defaultMMKV().decodeString(KEY_DEVICE_TYPE_PREFIX + mac)
    }

    /**
     * 解析设备类型：MMKV 缓存为 100 或 HRS_BROADCAST 时取缓存，否则用 fallbackType
     */
    fun resolveCachedDeviceType(mac: String, fallbackType: String): String {
        val cached = getResolvedDeviceType(mac)
        // Any other cached value, including null for an unseen MAC, falls through to fallbackType.
        return if (cached == "100" || cached == "HRS_BROADCAST") {
            cached
        } else {
            fallbackType
        }
    }

    /**
     * 判断当前是否有已连接的心率设备
     * 同时检查 productId=100 的设备和 BLE 广播设备(HRS_BROADCAST)两条通道，
     * 以及 MMKV 中缓存的最后设备类型
     */
    fun isHeartRateDeviceConnected(): Boolean {
        // Checks both known channels first. The cached type adds a check only when it is neither
        // of them.
        return isHeartRateTypeConnected("100") ||
                isHeartRateTypeConnected("HRS_BROADCAST") ||
                run {
                    val lastDevice = getLastDeviceInfo()
                    // With no stored device, cachedType is empty and isHeartRateTypeConnected
                    // returns false.
                    val cachedType = lastDevice?.let { resolveCachedDeviceType(it.mac, it.productId) }.orEmpty()
                    isHeartRateTypeConnected(cachedType)
                }
    }

    private fun isHeartRateTypeConnected(type: String): Boolean {
        if (type.isEmpty()) return false
        // The type counts as connected if either BluetoothManager reports it or its connect bean's
        // flag is set.
        return BluetoothManager.isConnect(type) || BluetoothManager.getConnectBean(type).isConnect
    }

    /**
     * 读取上次连接的设备信息，无则返回 null
     */
    fun getLastDeviceInfo(): HeartRateBean? {
        val mmkv = MMKV.defaultMMKV()
        val name = mmkv.decodeString(KEY_LAST_DEVICE_NAME) ?: ""
        val mac = mmkv.decodeString(KEY_LAST_DEVICE_MAC) ?: ""
        // Both name and MAC are required; if either is missing, there is no last device.
        if (name.isEmpty() || mac.isEmpty()) return null
        // A missing product id defaults to "HRS_BROADCAST", and the per-MAC cache can still
        // override it.
        val productId = mmkv.decodeString(KEY_LAST_DEVICE_PRODUCT_ID) ?: "HRS_BROADCAST"
        val resolvedProductId = resolveCachedDeviceType(mac, productId)
        return HeartRateBean(
            name = name,
            mac = mac,
            productId = resolvedProductId,
            modelId = mmkv.decodeString(KEY_LAST_DEVICE_MODEL_ID) ?: "",
            deviceUserId = mmkv.decodeString(KEY_LAST_DEVICE_USER_ID) ?: ""
        )
    }

    fun removeDeviceInfo() {
        val mmkv = MMKV.defaultMMKV()
        // The MAC is read before its key is removed, because it is needed to build the per-MAC
        // type key cleared below.
        val mac = mmkv.decodeString(KEY_LAST_DEVICE_MAC) ?: ""
        mmkv.removeValueForKey(KEY_LAST_DEVICE_NAME)
        mmkv.removeValueForKey(KEY_LAST_DEVICE_MAC)
        mmkv.removeValueForKey(KEY_LAST_DEVICE_PRODUCT_ID)
        mmkv.removeValueForKey(KEY_LAST_DEVICE_MODEL_ID)
        mmkv.removeValueForKey(KEY_LAST_DEVICE_USER_ID)
        if (mac.isNotEmpty()) {
            mmkv.removeValueForKey(KEY_DEVICE_TYPE_PREFIX + mac)
        }
    }
}
