/*
 * Fastjson type token for CollectMotionBean, used to parse successful response data.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.me.bean.CollectMotionBean

class CollectMotionBeanType : TypeReference<CollectMotionBean?>() {
}
