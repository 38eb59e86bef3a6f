package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.EquipmentTypeBean

/**
 * The subclass keeps List<EquipmentTypeBean> readable at runtime for fastjson parsing.
 */
private class EquipmentListResultTypeRef : TypeReference<List<EquipmentTypeBean>>() {}
