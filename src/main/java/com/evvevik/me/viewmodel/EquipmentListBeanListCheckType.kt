/*
 * Supplies a fastjson type token for a nullable list of EquipmentBean.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.me.bean.EquipmentBean

class EquipmentListBeanListCheckType:TypeReference<ArrayList<EquipmentBean?>?>()
