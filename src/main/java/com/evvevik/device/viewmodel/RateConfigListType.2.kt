package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.device.bean.RateConfigBean

/**
 * Subclassing TypeReference keeps the generic list type past erasure for fastjson.
 */
class RateConfigListType : TypeReference<ArrayList<RateConfigBean>>()
