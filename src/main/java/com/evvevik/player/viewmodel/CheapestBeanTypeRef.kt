/*
 * Fastjson TypeReference subclass that captures CheapestBean as a runtime Type for deserializing.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.CheapestBean

class CheapestBeanTypeRef : TypeReference<CheapestBean>(){

}
