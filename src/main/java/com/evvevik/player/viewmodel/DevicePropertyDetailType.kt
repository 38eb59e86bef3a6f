/*
 * Captures DeviceDetailBean as a generic type token for fastjson parsing.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.DeviceDetailBean

class DevicePropertyDetailType: TypeReference<DeviceDetailBean>(){}
