/*
 * Boolean type token; getType yields java.lang.Boolean from the superclass.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class RankingBeanBooleanTypeRef : TypeReference<Boolean>() {}
