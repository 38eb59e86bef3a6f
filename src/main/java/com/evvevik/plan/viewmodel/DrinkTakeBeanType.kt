/*
 * Fastjson type token for DrinkTakeBean, the same type as DrinkTakeBeanAltType.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.plan.bean.DrinkTakeBean

class DrinkTakeBeanType : TypeReference<DrinkTakeBean>()
