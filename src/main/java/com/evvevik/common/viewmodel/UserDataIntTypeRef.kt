package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int as a fastjson Type; the class is private to this file.
 */
private class UserDataIntTypeRef : TypeReference<Int>()
