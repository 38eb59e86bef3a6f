/*
 * A fastjson type token whose TypeReference generic argument is Long.
 */
package com.evvevik.share.viewmodel

import com.alibaba.fastjson.TypeReference

class FoodBeanLongRef : TypeReference<Long>() {}
