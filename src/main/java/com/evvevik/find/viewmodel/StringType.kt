package com.evvevik.find.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * json 转 实体
 */
class StringType : TypeReference<String>()
