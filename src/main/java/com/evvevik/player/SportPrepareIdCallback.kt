/*
 * Posts each received sport prepare id to the shared view model, wrapped in a music-training
 * SportPrepareBean.
 */
package com.evvevik.player

import com.evvevik.common.CommonApp
import com.evvevik.common.bean.SportPrepareBean
import com.evvevik.common.bean.TrainingTypeEnum

class SportPrepareIdCallback() : Function1<String, Unit> {
    override fun invoke(it: String) {
        CommonApp.mCommonViewModel.mSportPrepareId.postValue(SportPrepareBean(it, TrainingTypeEnum.TRAINING_MUSIC))
    }
}
