package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int as a fastjson Type through a TypeReference subclass.
 */
class RankingBeanTypeRef5 : TypeReference<Int>() {}
