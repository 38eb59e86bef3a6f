package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long as a fastjson Type through a TypeReference subclass.
 */
class RankingBeanTypeRef7 : TypeReference<Long>() {}
