/*
 * Gives fastjson the PowerTestQuestionBean type through a TypeReference subclass.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.course.bean.PowerTestQuestionBean

class PowerTestQuestionBeanType : TypeReference<PowerTestQuestionBean>()
