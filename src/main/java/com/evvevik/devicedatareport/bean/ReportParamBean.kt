/*
 * Bundles a training record's identifiers, type, track samples and optional increment data into
 * one mutable bean.
 */
package com.evvevik.devicedatareport.bean

import com.evvevik.common.bean.TrainDataBean
import com.evvevik.common.bean.TrainingIncrementData
import java.io.Serializable

/**
 * Because this is Serializable, serializing it also needs TrainDataBean and TrainingIncrementData
 * to be serializable; each default instance gets its own new track list.
 */
data class ReportParamBean(var deviceSportId:Long = 0,
                           var trainingRecordId:String = "",
                           var trainingType:Int = 0,
                           var productId:String = "",
                           var productModelId:String = "",
                           var equipmentInfoId:String = "",
                           var trainingTrackData: MutableList<TrainDataBean> = mutableListOf(),
                           var trainingIncrementData: TrainingIncrementData? = null): Serializable
