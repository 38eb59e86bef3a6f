/*
 * Fastjson type token for a nullable DeviceBean, like ConnectDeviceBeanType.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.DeviceBean

class ConnectDeviceDeviceBeanType : TypeReference<DeviceBean?>() {}
