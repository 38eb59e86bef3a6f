package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Its type is compared with the target type in popupAdvertRequest's String branch.
 */
class StringTypeRef : TypeReference<String>()
