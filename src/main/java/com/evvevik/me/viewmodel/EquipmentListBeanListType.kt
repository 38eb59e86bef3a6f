/*
 * Gives fastjson the nullable EquipmentBean list type used to parse data.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.me.bean.EquipmentBean

class EquipmentListBeanListType:TypeReference<ArrayList<EquipmentBean?>?>()
