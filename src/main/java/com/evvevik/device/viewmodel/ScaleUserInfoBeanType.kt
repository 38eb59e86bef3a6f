/*
 * Fastjson type token for ScaleUserInfoBean, passed to JSON.parseObject to decode response data.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.device.bean.ScaleUserInfoBean

internal class ScaleUserInfoBeanType : TypeReference<ScaleUserInfoBean>()
