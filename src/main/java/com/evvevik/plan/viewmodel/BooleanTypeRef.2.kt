package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Its type is compared with the target type in popupAdvertRequest's Boolean branch.
 */
class BooleanTypeRef : TypeReference<Boolean>()
