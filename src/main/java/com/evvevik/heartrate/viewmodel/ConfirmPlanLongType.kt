/*
 * Captures Long, boxed as a Java Long, as a fastjson type token.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

class ConfirmPlanLongType : TypeReference<Long>()
