/*
 * A fastjson type token that carries Int as the TypeReference generic argument.
 */
package com.evvevik.share.viewmodel

import com.alibaba.fastjson.TypeReference

class FoodBeanIntRef : TypeReference<Int>() {}
