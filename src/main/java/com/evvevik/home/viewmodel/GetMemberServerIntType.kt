/*
 * Type token for Int?, which fastjson sees as java.lang.Integer.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

class GetMemberServerIntType: TypeReference<Int?>()
