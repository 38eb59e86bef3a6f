/*
 * Subclass of TypeReference that exposes DeviceIconBean as a fastjson parse Type.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.player.bean.DeviceIconBean

class DeviceIconBeanTypeReference : TypeReference<DeviceIconBean>()
