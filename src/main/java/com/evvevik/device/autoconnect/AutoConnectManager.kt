/*
 * Keeps retrying a Bluetooth connection to the last connected device while an activity is alive.
 * onCreate registers forever-observers on the view model's last-device list and on four
 * LiveDataBus keys, and each of them starts or cancels one coroutine job in the owner's lifecycle
 * scope. That job and lastBean are the shared state. onCreate must run before any job can launch,
 * and onDestroy removes the observers.
 */
package com.evvevik.device.autoconnect

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.StopAutoBean
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.DeviceConnectLastBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//蓝牙自动连接
class AutoConnectManager(val activity: Activity) : DefaultLifecycleObserver {

    /**
     * Set in onCreate; until then the launch in startAutoConnect is skipped and no job is created.
     */
    private var lifeScope: LifecycleCoroutineScope? = null
    /**
     * Set by appStop: true if a job was running or the device was connected when the app went to
     * the background, and appResume only restarts when it is true.
     */
    private var isAutoConnect = false
    private var autoConnectJob: Job? = null//是否还在自动连接
    private var lastBean: DeviceConnectLastBean =
        DeviceConnectLastBean()//需要自动连接的设备信息
    /**
     * After the first auto start, a later name change only replaces lastBean and starts nothing by
     * itself.
     */
    private var isFirst = true  //是否是第一次收到上次连接的设备信息
    /**
     * Key for this instance's LiveDataBus observers, made from the class name plus the creation
     * time.
     */
    private val blueKey = javaClass.name + System.currentTimeMillis()
    private var lastBeanObserver: Observer<MutableList<DeviceConnectLastBean>>? = null

    //界面创建的时候将界面和生命周期开始绑定
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        lifeScope = owner.lifecycleScope
        // Kept in lastBeanObserver so onDestroy can remove it, because observeForever is not tied
        // to the owner's lifecycle.
        CommonApp.mCommonViewModel.deviceLastBean.observeForever(Observer<MutableList<DeviceConnectLastBean>> { it ->
            //设备上一次设备连接信息监听返回
            if (it == null || it.isEmpty() || it[0].productType != 1) {
                lastBean = DeviceConnectLastBean()
                return@Observer
            }
            // Only a different bluetoothName replaces lastBean; the same name arriving again
            // changes nothing.
            if (lastBean.bluetoothName != it[0].bluetoothName) {
                lastBean = it[0]
                if (isFirst) {
                    startAutoConnect()
                    isFirst = false
                }
            }
        }.also { lastBeanObserver = it })
        //连接状态的监听
        LiveDataBus.with<DeviceConnectBean>("CONNECT_BEAN_KEY").observeForever(blueKey) {
            // A disconnect starts retrying only when the event sets startAuto.
            if (!it.isConnect && it.startAuto) {
                startAutoConnect()
            }
            if (it.isConnect) {
                stopAutoConnect()
            }
        }
        //蓝牙打开状态的监听
        LiveDataBus.with<Boolean>("BLUETOOTH_STATUS_KEY").observeForever(blueKey) {
            if (it) {
                startAutoConnect()
            } else {
                // Turning Bluetooth off drops the job, and turning it on again launches a fresh
                // one.
                autoConnectJob?.cancel()
                autoConnectJob = null
            }
        }
        //自动连接的状态
        LiveDataBus.with<StopAutoBean>("STOP_AUTO_KEY").observeForever(blueKey) {
            if (it.stopAuto) {
                stopAutoConnect(it.mac)
            } else {
                startAutoConnect()
            }
        }

        // true means the app went to the background and false means it came back.
        LiveDataBus.with<Boolean>("BACKGROUND_AUTO_CONNECT_KEY").observeForever(blueKey) {
            if (it) {
                appStop()
            } else {
                appResume()
            }
        }


    }

    /**
     * Clearing the field matters because startAutoConnect refuses to launch while autoConnectJob
     * is non-null.
     */
    private fun stopAutoConnect(mac: String = "") {
        autoConnectJob?.cancel()
        autoConnectJob = null

    }


    private fun startAutoConnect() {
        // One job at a time, for a last device that is not connected, while Bluetooth is on.
        if (autoConnectJob != null || lastBean.mac.isEmpty() || BluetoothManager.isBluetoothClosed()
            || BluetoothManager.isConnect(lastBean.mac, false)) return
        autoConnectJob = lifeScope?.launch {
            // An attempt every 10 s until the device is connected (its connect on CONNECT_BEAN_KEY
            // also stops this job) or the job is stopped.
            while (!BluetoothManager.isConnect(lastBean.mac, false)) {
                // For example, a device that comes up after 25 s gets attempts at 0, 10 and 20 s,
                // and the check after the third delay ends the loop.
                BluetoothManager.connect(lastBean.mac, lastBean.productId, lastBean.bluetoothName, false)
                delay(10_000)
            }
            // Only a normal loop exit reaches this line; a cancelled job stops at delay, which is
            // why callers clear the field themselves.
            autoConnectJob = null
        }
    }

    private fun appStop() {
        // A connected device with no running job also gives true, so returning to the foreground
        // can reconnect it if it dropped in the meantime.
        isAutoConnect = autoConnectJob != null || BluetoothManager.isConnect(lastBean.mac, false)
        autoConnectJob?.cancel()
        autoConnectJob = null
    }

    private fun appResume() {
        val currentClassName = CommonApp.activityManger.topActivityName
        // Nothing restarts before the first auto start has happened (isFirst still true), or while
        // either named activity is on top.
        if (isAutoConnect && !isFirst && currentClassName != "com.evvevik.device.sportviews.DeviceTrainActivity" && currentClassName != "com.evvevik.player.VideoPlayerActivity") {
            startAutoConnect()
        }
    }


    //界面结束的时候将界面和生命周期解绑
    override fun onDestroy(owner: LifecycleOwner) {
        LiveDataBus.removeObserver()
        lastBeanObserver?.let { CommonApp.mCommonViewModel.deviceLastBean.removeObserver(it) }
        super.onDestroy(owner)
    }
}
