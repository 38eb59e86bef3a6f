/*
 * Subclasses fastjson TypeReference so that CheapestBean's generic type can be read at runtime.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.CheapestBean

class CheapestBeanDataTypeRef: TypeReference<CheapestBean>() {
}
