/*
 * Keeps String as a runtime type for fastjson, like the Fallback token.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

class PowerTestViewModelUploadQuestionInfoResultTypeRef : TypeReference<String>()
