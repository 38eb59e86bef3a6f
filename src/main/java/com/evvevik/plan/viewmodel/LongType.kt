/*
 * A Long type token that the calendar request compares with its list type.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

class LongType: TypeReference<Long>()
