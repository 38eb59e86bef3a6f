/*
 * Product, model and equipment ids with optional track data, all nullable and null by default.
 */
package com.evvevik.devicedatareport.bean

import com.evvevik.common.bean.TrainDataBean

data class EmptyTrainDataBean(
    var productId: String? = null,
    var productModelId: String? = null,
    var equipmentInfoId: String? = null,
    var trainingTrackData: TrainDataBean? = null
)
