/*
 * Fastjson type token for deserializing a nullable DeviceBean.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.DeviceBean

class ConnectDeviceBeanType : TypeReference<DeviceBean?>() {}
