/*
 * Type token for nullable Boolean, matched against a target parse type.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

class EquipmentListBooleanType:TypeReference<Boolean?>()
