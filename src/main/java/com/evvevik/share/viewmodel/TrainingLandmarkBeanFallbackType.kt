/*
 * A type token for deserializing a TrainingLandmarkBean with fastjson.
 */
package com.evvevik.share.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.share.bean.TrainingLandmarkBean

class TrainingLandmarkBeanFallbackType : TypeReference<TrainingLandmarkBean>()
