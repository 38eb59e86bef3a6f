package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * The subclass captures Long as a runtime type for fastjson parsing.
 */
private class EquipmentListLongTypeRef : TypeReference<Long>() {}
