/*
 * Long type token captured from the TypeReference superclass for fastjson.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class RankingBeanLongTypeRef : TypeReference<Long>() {}
