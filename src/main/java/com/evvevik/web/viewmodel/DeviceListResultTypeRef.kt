/*
 * Captures DeviceListBean, the type JSON data is parsed into.
 */
package com.evvevik.web.viewmodel

import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.DeviceListBean

class DeviceListResultTypeRef : TypeReference<DeviceListBean>() {

}
