/*
 * Captures the plain Boolean type as a fastjson TypeReference subclass.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

class AdBannerBooleanType : TypeReference<Boolean>()
