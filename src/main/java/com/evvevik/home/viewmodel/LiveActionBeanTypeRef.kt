/*
 * Fastjson type token that carries LiveActionBean as its generic type for parsing.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.LiveActionBean

class LiveActionBeanTypeRef : TypeReference<LiveActionBean>() {
}
