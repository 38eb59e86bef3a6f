/*
 * Fastjson type token describing DeviceListBean, for generic JSON parsing.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.DeviceListBean

class DeviceListBeanFallbackType : TypeReference<DeviceListBean>()
