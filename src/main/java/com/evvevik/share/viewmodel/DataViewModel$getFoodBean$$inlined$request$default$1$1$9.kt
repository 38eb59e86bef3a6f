/*
 * A fastjson type token that carries String as its TypeReference argument.
 */
package com.evvevik.share.viewmodel

import com.alibaba.fastjson.TypeReference

class FoodBeanStringRef : TypeReference<String>() {}
