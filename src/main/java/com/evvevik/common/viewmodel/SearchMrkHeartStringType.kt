package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String as a fastjson Type through the TypeReference subclass.
 */
class SearchMrkHeartStringType : TypeReference<String>() {}
