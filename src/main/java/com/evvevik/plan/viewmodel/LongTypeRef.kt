/*
 * Captures the Long type as a fastjson TypeReference for typed parsing.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

class LongTypeRef: TypeReference<Long>()
