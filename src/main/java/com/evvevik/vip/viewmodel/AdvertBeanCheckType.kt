/*
 * Captures the AdvertBean type as a runtime Type token for fastjson.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.AdvertBean

class AdvertBeanCheckType : TypeReference<AdvertBean>() {
}
