package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long as a fastjson Type; the class is private to this file.
 */
private class UserDataLongTypeRef : TypeReference<Long>()
