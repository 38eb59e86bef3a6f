package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Matching checkType keeps data as is, or an empty string when absent.
 */
class EquipmentListStringType:TypeReference<String?>()
