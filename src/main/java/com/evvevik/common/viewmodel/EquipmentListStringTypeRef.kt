package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * The subclass captures String as a runtime type for fastjson parsing.
 */
private class EquipmentListStringTypeRef : TypeReference<String>() {}
