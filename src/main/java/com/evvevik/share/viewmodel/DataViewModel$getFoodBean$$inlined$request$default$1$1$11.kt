/*
 * A fastjson TypeReference subclass that records Boolean as its runtime type argument.
 */
package com.evvevik.share.viewmodel

import com.alibaba.fastjson.TypeReference

class FoodBeanBooleanRef : TypeReference<Boolean>() {}
