package com.evvevik.common.viewmodel

import com.evvevik.common.bean.DeviceConnectLastBean
import com.alibaba.fastjson.TypeReference

/**
 * Captures List<DeviceConnectLastBean> as a runtime type for fastjson lookups.
 */
class LastDeviceListType : TypeReference<List<DeviceConnectLastBean>>()
