package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean as a fastjson Type through the TypeReference subclass.
 */
class SearchMrkHeartBooleanType : TypeReference<Boolean>() {}
