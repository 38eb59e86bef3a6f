/*
 * Internal fastjson TypeReference for parsing a JSON value into Long.
 */
package com.evvevik.common.net

import com.alibaba.fastjson.TypeReference

internal
class LongTypeReference : TypeReference<Long>()
