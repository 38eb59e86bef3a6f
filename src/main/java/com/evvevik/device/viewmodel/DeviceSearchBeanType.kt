/*
 * Keeps the nullable DeviceSearchBean generic type for fastjson parsing calls.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.device.bean.DeviceSearchBean

class DeviceSearchBeanType : TypeReference<DeviceSearchBean?>()
