/*
 * Second fastjson type token capturing the DeviceDetailBean type, like TypeA.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.DeviceDetailBean

class DevicePropertyDeviceDetailTypeB:TypeReference<DeviceDetailBean>() {}
