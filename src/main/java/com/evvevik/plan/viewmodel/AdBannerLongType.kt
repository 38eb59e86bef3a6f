/*
 * Captures the plain Long type as a fastjson TypeReference subclass.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

class AdBannerLongType : TypeReference<Long>()
