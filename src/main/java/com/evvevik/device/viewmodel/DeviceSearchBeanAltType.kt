/*
 * Captures the nullable DeviceSearchBean generic type so fastjson can resolve it at runtime.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.device.bean.DeviceSearchBean

class DeviceSearchBeanAltType : TypeReference<DeviceSearchBean?>()
