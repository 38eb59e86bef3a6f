/*
 * Supplies DeviceDetailBean as the fastjson target type for device detail payloads.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.DeviceDetailBean

class DeviceDetailType : TypeReference<DeviceDetailBean>()
