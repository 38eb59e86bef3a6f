/*
 * Wraps AdvertBean in a fastjson TypeReference so its type survives erasure.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.AdvertBean

class AdvertBeanType : TypeReference<AdvertBean>() {

}
