/*
 * The empty subclass body fixes String as fastjson's runtime type.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class AddScaleDataStringTypeRef : TypeReference<String>() {}
