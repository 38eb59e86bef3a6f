package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Compared with the payload type in DrinkTakeRequest's null branch.
 */
class IntegerType : TypeReference<Int>() {

}
