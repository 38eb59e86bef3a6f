package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * The subclass captures Boolean as a runtime type for fastjson parsing.
 */
private class EquipmentListBooleanTypeRef : TypeReference<Boolean>() {}
