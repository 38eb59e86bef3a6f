/*
 * Int type token, seen by fastjson as java.lang.Integer at runtime.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class RankingBeanIntTypeRef : TypeReference<Int>() {}
