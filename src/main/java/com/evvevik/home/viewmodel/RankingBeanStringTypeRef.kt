/*
 * String type token captured by subclassing TypeReference, read through getType.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class RankingBeanStringTypeRef : TypeReference<String>() {}
