/*
 * Public fastjson TypeReference that targets String when parsing JSON.
 */
package com.evvevik.common.net

import com.alibaba.fastjson.TypeReference

class MrkRequestStringType : TypeReference<String>()
