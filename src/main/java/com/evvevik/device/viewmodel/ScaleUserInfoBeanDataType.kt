/*
 * Captures ScaleUserInfoBean as a fastjson TypeReference so its type can be read at runtime.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.device.bean.ScaleUserInfoBean

internal class ScaleUserInfoBeanDataType : TypeReference<ScaleUserInfoBean>()
