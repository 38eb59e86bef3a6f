/*
 * Records TrainingDetailMonthBean as the type fastjson should parse into through TypeReference.
 */
package com.evvevik.share.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.share.bean.TrainingDetailMonthBean

class FoodBeanMonthRefFirst : TypeReference<TrainingDetailMonthBean>() {}
