package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean as a fastjson Type; the class is private to this file.
 */
private class UserDataBooleanTypeRef : TypeReference<Boolean>()
