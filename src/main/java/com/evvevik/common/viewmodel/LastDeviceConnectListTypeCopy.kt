/*
 * Captures the same List<DeviceConnectLastBean> type as another TypeReference subclass.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.DeviceConnectLastBean

class LastDeviceConnectListTypeCopy : TypeReference<List<DeviceConnectLastBean>>()
