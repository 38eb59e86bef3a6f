/*
 * Gives fastjson the AdvertBean Type used to parse the unwrapped data string.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.AdvertBean

class AdvertBeanType : TypeReference<AdvertBean>() {
}
