/*
 * Captures HomeKingKongBean as a second, separate fastjson type token class.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.home.bean.HomeKingKongBean

class HomeKingKongBeanTypeRef2 : TypeReference<HomeKingKongBean>()
