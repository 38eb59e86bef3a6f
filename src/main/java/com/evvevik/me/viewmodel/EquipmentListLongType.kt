/*
 * Type token for nullable Long, matched against a target parse type.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class EquipmentListLongType:TypeReference<Long?>()
