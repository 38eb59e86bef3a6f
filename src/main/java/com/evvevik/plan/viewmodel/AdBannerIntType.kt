/*
 * Captures the plain Int type as a fastjson TypeReference subclass.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

class AdBannerIntType : TypeReference<Int>()
