/*
 * Public fastjson TypeReference that targets Long when parsing JSON.
 */
package com.evvevik.common.net

import com.alibaba.fastjson.TypeReference

class MrkRequestLongType : TypeReference<Long>()
