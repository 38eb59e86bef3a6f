/*
 * Captures DeviceListBean as the type DeviceListInner's fallback parses into.
 */
package com.evvevik.web.viewmodel

import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.DeviceListBean

class DeviceListFallbackTypeRef : TypeReference<DeviceListBean>() {

}
