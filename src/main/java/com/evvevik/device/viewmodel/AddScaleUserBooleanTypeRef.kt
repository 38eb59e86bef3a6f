/*
 * The empty subclass body fixes Boolean as fastjson's runtime type.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class AddScaleUserBooleanTypeRef : TypeReference<Boolean>() {}
