package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for String, equal as a Type to SetClickRefreshResultTypeRef.
 */
class SetClickRefreshStringTypeRef : TypeReference<String>() {}
