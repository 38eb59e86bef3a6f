/*
 * The empty subclass body fixes Long as fastjson's runtime type.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class AddScaleDataLongTypeRef : TypeReference<Long>() {}
