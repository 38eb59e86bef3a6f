/*
 * Captures the same List<EquipmentNameBean> type as EquipNameListType, with its element type kept
 * for parsing.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.course.bean.EquipmentNameBean

class EquipNameListType2 : TypeReference<List<EquipmentNameBean>>() {

}
