/*
 * Type token for nullable Int, matched against a target parse type.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class EquipmentListIntType:TypeReference<Int?>()
