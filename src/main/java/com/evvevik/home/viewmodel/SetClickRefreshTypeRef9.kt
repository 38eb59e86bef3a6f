package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for String, equal as a Type to SetClickRefreshTypeRef2.
 */
class SetClickRefreshTypeRef9 : TypeReference<String>() {}
