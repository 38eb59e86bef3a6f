/*
 * Fastjson type token that keeps the generic DrinkTakeBean type at runtime.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.plan.bean.DrinkTakeBean

class DrinkTakeBeanAltType : TypeReference<DrinkTakeBean>()
