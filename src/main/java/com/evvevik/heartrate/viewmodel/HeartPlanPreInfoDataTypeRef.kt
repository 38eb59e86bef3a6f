/*
 * Fastjson type token that keeps the HeartPlanPreInfoBean type at runtime.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.heartrate.bean.HeartPlanPreInfoBean

private class HeartPlanPreInfoDataTypeRef :TypeReference<HeartPlanPreInfoBean>()
