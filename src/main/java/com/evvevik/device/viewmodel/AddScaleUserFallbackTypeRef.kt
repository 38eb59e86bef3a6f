/*
 * The empty subclass body fixes ScaleUserBean as fastjson's runtime type.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.cc.control.bean.ScaleUserBean

class AddScaleUserFallbackTypeRef : TypeReference<ScaleUserBean>() {}
