/*
 * The generic superclass carries Boolean, the same as the Fallback token's.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class PowerTestViewModelUploadUserInfoResultType :
    TypeReference<Boolean>()
