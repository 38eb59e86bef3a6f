package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int as a fastjson Type through the TypeReference subclass.
 */
class SearchMrkHeartIntType : TypeReference<Int>() {}
