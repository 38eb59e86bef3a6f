package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * The subclass captures Int as a runtime type for fastjson parsing.
 */
private class EquipmentListIntTypeRef : TypeReference<Int>() {}
