package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String as a fastjson Type; the class is private to this file.
 */
private class UserDataStringTypeRef : TypeReference<String>()
