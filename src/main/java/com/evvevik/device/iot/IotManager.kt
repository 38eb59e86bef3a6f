/*
 * Keeps one device-function object per device address for heart-rate connections and forwards
 * their data onto the shared LiveData bus. Each CONNECT_BEAN_KEY event of type "100" or
 * "HRS_BROADCAST" saves the device as the last one when connected, then reuses or replaces the
 * object held for that address and calls initDevice on it. The constructor attaches both bus
 * observers with observeForever, and only onDestroy removes them, so the instance must receive
 * that lifecycle callback.
 */
package com.evvevik.device.iot

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.cc.control.BaseDeviceFunction
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceTrainBO
import com.cc.control.protocol.getDeviceFunction
import com.evvevik.common.HeartDeviceManager
import com.v.log.util.log

class IotManager(private val context: Context, private val owner: LifecycleOwner): DefaultLifecycleObserver {
    private val deviceMap: HashMap<String, BaseDeviceFunction> = HashMap()
    /**
     * True after construction and after each connect, cleared by the first disconnect that
     * follows, and overwritten by HEART_DISCONNECT_KEY; in this class it only decides whether a
     * disconnect is logged.
     */
    private var needReconnect=false
    private lateinit var connectObserver: Observer<DeviceConnectBean>
    private lateinit var disconnectObserver: Observer<Boolean>
    init {
        initObserver()
        needReconnect=true
    }
    private fun initObserver() {
        connectObserver = Observer { deviceBean: DeviceConnectBean ->
            if(deviceBean.type == "HRS_BROADCAST"||deviceBean.type == "100"){
                /**
                 * 连接成功
                 */
                if(deviceBean.isConnect){
                    needReconnect=true
                    ("iotmanager此处走了::"+deviceBean.name).log("iotmanager")

                    HeartDeviceManager.saveLastDeviceInfo(deviceBean.name,deviceBean.address,deviceBean.type,deviceBean.modelId,deviceBean.deviceRelId)
                }
                /**
                 * 连接断开
                 */
                else {
                    if(needReconnect)
                    {
                        needReconnect=false
                        ("iotmanager此处走了----needReconnect  "+deviceBean.type).log("iotmanager")
                    }
                }
                // Reuse depends on the held object's class name matching the event type. For
                // example, an address first seen as "100" and later reported as "HRS_BROADCAST"
                // has its old object destroyed and a new one built.
                var deviceFunction = deviceMap[deviceBean.address]
                if (deviceFunction != null && deviceFunction.javaClass.simpleName.contains(
                        if (deviceBean.type == "100") "DeviceHeartFunction" else "DeviceHrsBroadcastFunction"
                    )
                ) {
                    // 不重新创建，直接复用
                } else {
                    // 类型不同或不存在，需要重新创建
                    if (deviceFunction != null) {
                        deviceFunction.onDestroy(owner)
                    }

                    // 重新创建对应实例
                    deviceFunction = getDeviceFunction(deviceBean.type)
                    // Each DeviceTrainBO the object reports is reposted under NOTIFY_DATA_KEY for
                    // listeners elsewhere.
                    deviceFunction!!.registerDataListener { data: DeviceTrainBO ->
                        LiveDataBus.postValue("NOTIFY_DATA_KEY", data)
                    }
                    deviceMap[deviceBean.address] = deviceFunction
                }

                // Runs for connect and disconnect events alike, on reused and newly built objects.
                deviceFunction!!.initDevice()
            }
        }
        LiveDataBus.with("CONNECT_BEAN_KEY").observeForever(connectObserver)
        disconnectObserver = Observer { enable: Boolean ->
            needReconnect=enable
        }
        LiveDataBus.with("HEART_DISCONNECT_KEY").observeForever(disconnectObserver)
    }

    /**
     * This owner parameter shadows the constructor's owner, and the held objects are destroyed
     * with the one passed in here.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Every held instance is destroyed and the map is emptied.
        LiveDataBus.with("CONNECT_BEAN_KEY").removeObserver(connectObserver)
        LiveDataBus.with("HEART_DISCONNECT_KEY").removeObserver(disconnectObserver)
        deviceMap.forEach { entry->
            entry.value.onDestroy(owner)
        }
        deviceMap.clear()
        super.onDestroy(owner)
    }
}
