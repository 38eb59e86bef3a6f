package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.EquipmentTypeBean

/**
 * This subclass also captures List<EquipmentTypeBean> as a runtime type for fastjson.
 */
private class EquipmentListFallbackTypeRef : TypeReference<List<EquipmentTypeBean>>() {}
