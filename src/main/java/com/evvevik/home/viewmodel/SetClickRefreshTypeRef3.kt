package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for String, the same type as SetClickRefreshTypeRef2.
 */
class SetClickRefreshTypeRef3 : TypeReference<String>() {}
