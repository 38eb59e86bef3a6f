/*
 * The empty subclass body fixes Int as fastjson's runtime type.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

class AddScaleUserIntTypeRef : TypeReference<Int>() {}
