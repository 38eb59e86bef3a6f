/*
 * Wraps List<SelectDeviceRecordsBean> as a fastjson TypeReference, which is used to choose the
 * fallback parsing branch.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.device.bean.SelectDeviceRecordsBean

class SelectRecordListCheckType : TypeReference<List<SelectDeviceRecordsBean>>()
