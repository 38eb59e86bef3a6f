/*
 * Captures the plain String type as a fastjson TypeReference subclass.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

class AdBannerStringType : TypeReference<String>()
