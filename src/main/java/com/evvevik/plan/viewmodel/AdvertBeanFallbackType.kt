/*
 * Captures AdvertBean as a runtime generic type for fastjson parsing.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.AdvertBean

class AdvertBeanFallbackType : TypeReference<AdvertBean>() {

}
