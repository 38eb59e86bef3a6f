/*
 * Captures List<EquipmentNameBean>, so fastjson builds bean elements rather than generic JSON
 * objects.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.course.bean.EquipmentNameBean

class EquipNameListType : TypeReference<List<EquipmentNameBean>>() {

}
