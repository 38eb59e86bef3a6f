/*
 * Holds the sport screen's shared selections as LiveData: each value sits in a private
 * MutableLiveData and is exposed through a read-only LiveData getter, so observers can read but
 * only this class's setters can change it. The sport-type setters turn an integer or a tool enum
 * into a SportTypeEnum before storing it. Every setter uses setValue, so callers must be on the
 * main thread.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evvevik.me.bean.TrainParamsData
import com.evvevik.me.utils.SportTimeTypeEnum
import com.evvevik.me.utils.SportToolEnum
import com.evvevik.me.utils.SportTypeEnum

class SportEventViewModel : ViewModel() {
  private val mutableSportTypeItem = MutableLiveData<SportTypeEnum>()
  val sportTypeItem: LiveData<SportTypeEnum> get() = mutableSportTypeItem
  /**
   * Only 1 and 2 are matched: 1 gives SPORT_DURATION, 2 gives SPORT_DISTANCE, and any other value,
   * including 0 or a negative number, falls through to SPORT_CONSUME.
   */
  fun setSportTypeItem(item: Int) {
    val typeEnum = when (item) {
      1 -> SportTypeEnum.SPORT_DURATION
      2 -> SportTypeEnum.SPORT_DISTANCE
      else -> SportTypeEnum.SPORT_CONSUME
    }
    // setValue notifies active observers at once, and LiveData rejects it when it is called off
    // the main thread.
    mutableSportTypeItem.setValue(typeEnum)
  }

  /**
   * Forwards the tool's ordinal through the integer mapping. The constant with ordinal 1 yields
   * SPORT_DURATION, ordinal 2 yields SPORT_DISTANCE, and ordinal 0 or 3 and above yield
   * SPORT_CONSUME.
   */
  fun setSportToolItem(item: SportToolEnum) {
    setSportTypeItem(item.ordinal)
  }

  private val mutableSportTimeItem = MutableLiveData<SportTimeTypeEnum>()
  val sportTimeItem: LiveData<SportTimeTypeEnum> get() = mutableSportTimeItem
  fun setSportTimeItem(item: SportTimeTypeEnum) {
    mutableSportTimeItem.setValue(item)
  }

  private val mutableUseBarChartItem = MutableLiveData<Boolean>()
  val useBarChartItem: LiveData<Boolean> get() = mutableUseBarChartItem
  fun setBarChartItem(item: Boolean) {
    mutableUseBarChartItem.setValue(item)
  }

  private val mutableTrainParamsDataItem = MutableLiveData<TrainParamsData>()
  val trainParamsData: LiveData<TrainParamsData> get() = mutableTrainParamsDataItem
  fun setTrainParamsData(item: TrainParamsData) {
    mutableTrainParamsDataItem.setValue(item)
  }

  private val mutableSportDateItem = MutableLiveData<String>()
  val sportTitleDateItem: LiveData<String> get() = mutableSportDateItem
  fun setSportTitleDateItem(item: String) {
    mutableSportDateItem.setValue(item)
  }

  private val mutableEquipmentIdItem = MutableLiveData<String>()
  val equipmentId: LiveData<String> get() = mutableEquipmentIdItem
  fun setEquipmentId(item: String) {
    mutableEquipmentIdItem.setValue(item)
  }
}
