package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long as a fastjson Type through the TypeReference subclass.
 */
class SearchMrkHeartLongType : TypeReference<Long>() {}
