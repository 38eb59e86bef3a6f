/*
 * Holds a required training id and a training type that defaults to TRAINING_DEFAULT.
 */
package com.evvevik.common.bean

data class SportPrepareBean(
    var trainingId: String,
    var trainingType: TrainingTypeEnum = TrainingTypeEnum.TRAINING_DEFAULT,
)
