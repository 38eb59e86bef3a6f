/*
 * Subclass that lets fastjson parse into DeviceListBean through its type.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.DeviceListBean

class DeviceListTypeRef : TypeReference<DeviceListBean>()
