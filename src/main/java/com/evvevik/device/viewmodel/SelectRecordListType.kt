/*
 * Wraps List<SelectDeviceRecordsBean> as a fastjson TypeReference, which fastjson uses to parse
 * the response data.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.device.bean.SelectDeviceRecordsBean

class SelectRecordListType : TypeReference<List<SelectDeviceRecordsBean>>()
