package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.home.TargetType
import com.evvevik.home.bean.HomeSportTargetBean
import com.evvevik.home.bean.TargetLabelBean

/**
 * Each call hands a repository call to request with dialog = true, which posts the result into one
 * LiveData field; setTodayTarget and setDrinkVolume both report into response.
 */
class TargetViewModel : BaseViewModel() {

    var todayGoalBean = MutableLiveData<HomeSportTargetBean>()

    var response = MutableLiveData<Boolean>()

    var mTargetLabelBean = MutableLiveData<ArrayList<TargetLabelBean>>()

    /**
     * Only read by setTodayTarget; while it is null the update is sent without a sportTargetId
     * key.
     */
    var homeSportTargetBean: HomeSportTargetBean? = null

    /**
     * @description：今日目标获取
     */
    fun getTodayGoal() {
        request(
            block = { homeRepository.getTodayGoal() },
            resultState = todayGoalBean,
            dialog = true
        )
    }

    /**
     * @description：设置今日目标
     */
    fun setTodayTarget(type: Int, value: Any) {
        // Ends with at most two entries: the optional sportTargetId plus exactly one goal field
        // chosen by type.
        val map = HashMap<String, Any?>()
        if (homeSportTargetBean != null) {
            map["sportTargetId"] = homeSportTargetBean?.sportTargetId
        }
        // Any type other than CONSUME, TIME or TARGET, unknown values included, falls through to
        // targetWeight.
        if (type == TargetType.CONSUME.type) {
            // 消耗
            map["targetCalorie"] = value
        } else if (type == TargetType.TIME.type) {
            // 时长
            map["targetMinuteTime"] = value
        } else if (type == TargetType.TARGET.type) {
            //目标
            map["fitnessTargetCode"] = value
        } else {
            //体重
            map["targetWeight"] = value
        }

        request(
            block = { homeRepository.setTodayTarget(map) },
            resultState = response,
            dialog = true
        )
    }

    /**
     * @description：设置饮水目标
     */
    fun setDrinkVolume(volume: String) {
        // The string is truncated, not rounded: "2.9" becomes 2.9 and then 2; a non-numeric string
        // throws NumberFormatException before any request starts.
        val map = mapOf(
            "targetWaterIntake" to volume.toDouble().toInt()
        )
        // The outcome goes to response, whose observer reads the goals again.
        request(
            block = { homeRepository.setDrinkVolume(map) },
            resultState = response,
            dialog = true
        )
    }

    /**
     * @description：获取目标标签
     */
    fun getTargetLabel() {
        request(
            block = { homeRepository.getTargetLabel() },
            resultState = mTargetLabelBean,
            dialog = true
        )
    }

}
