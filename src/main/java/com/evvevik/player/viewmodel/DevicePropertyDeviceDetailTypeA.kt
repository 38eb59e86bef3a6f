/*
 * Fastjson type token for parsing JSON into a DeviceDetailBean.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.DeviceDetailBean

class DevicePropertyDeviceDetailTypeA:TypeReference<DeviceDetailBean>() {}
