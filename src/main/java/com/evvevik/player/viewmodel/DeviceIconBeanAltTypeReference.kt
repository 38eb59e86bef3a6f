/*
 * Subclasses fastjson TypeReference so DeviceIconBean is available as a runtime Type.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.DeviceIconBean

class DeviceIconBeanAltTypeReference : TypeReference<DeviceIconBean>()
