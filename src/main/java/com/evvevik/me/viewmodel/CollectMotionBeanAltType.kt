/*
 * Fastjson type token for CollectMotionBean, used by the parser's fallback conversion.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.me.bean.CollectMotionBean

class CollectMotionBeanAltType : TypeReference<CollectMotionBean?>() {
}
