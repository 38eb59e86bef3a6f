/*
 * Captures List<DeviceConnectLastBean> as a fastjson TypeReference, keeping the element type.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.DeviceConnectLastBean

class LastDeviceConnectListType : TypeReference<List<DeviceConnectLastBean>>()
