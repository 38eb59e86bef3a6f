package com.evvevik.find.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.find.bean.MallBean

/**
 * json 转 实体
 */
class MallBeanFallbackType : TypeReference<MallBean>()
