/*
 * Captures HomeKingKongBean as a type token for fastjson deserialization calls.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.home.bean.HomeKingKongBean

class HomeKingKongBeanTypeRef : TypeReference<HomeKingKongBean>()
