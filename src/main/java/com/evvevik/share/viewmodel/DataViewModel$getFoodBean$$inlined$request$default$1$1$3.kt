/*
 * A second TrainingDetailMonthBean type token, with the same type as FoodBeanMonthRefFirst.
 */
package com.evvevik.share.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.share.bean.TrainingDetailMonthBean

class FoodBeanMonthRefSecond : TypeReference<TrainingDetailMonthBean>() {}
