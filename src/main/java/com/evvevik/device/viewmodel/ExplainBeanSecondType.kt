/*
 * Holds the DeviceConnectExplainBean type, which is compared with the primitive and LiveData
 * references.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.device.bean.DeviceConnectExplainBean

class ExplainBeanSecondType : TypeReference<DeviceConnectExplainBean>()
