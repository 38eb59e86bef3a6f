/*
 * Holds the shared state of a body-metrics screen: plain fields for the chosen time type, pager
 * position and indicator, plus one read-only LiveData stream per UI value. Each stream wraps a
 * private MutableLiveData that only its setter writes. Setters assign through value, so they must
 * run on the main thread, and observers get the newest value at once.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evvevik.me.bean.BodyParamsData
import com.evvevik.me.utils.BodyIndicatorType
import com.evvevik.me.utils.BodyTimeTypeEnum
import com.evvevik.me.utils.SportTimeTypeEnum

/**
 * @explain 体征ViewModel
 **/
class BodyEventViewModel : ViewModel() {

    // 记录当前选择时间类型（周，月）
    var currentBodyTimeTypeEnum: SportTimeTypeEnum = SportTimeTypeEnum.WEEK

    // 记录当前ViewPager2位置
    var currentViewPagerPosition = 0

    // 记录当前选择体征指标类型（体重，BMI）
    var currentBodyIndicatorType: BodyIndicatorType = BodyIndicatorType.WEIGHT

    // 体征曲线数据状态数据
    private val mutableBodyParamsDataItem = MutableLiveData<BodyParamsData>()

    /**
     * Exposed as LiveData so observers cannot push values; all writes go through
     * setBodyParamsData.
     */
    val bodyParamsData: LiveData<BodyParamsData>
        get() = mutableBodyParamsDataItem

    fun setBodyParamsData(item: BodyParamsData) {
        mutableBodyParamsDataItem.value = item
    }

    // 曲线类型, 当前体征指标
    private val mutableIndicatorTypeItem = MutableLiveData<BodyIndicatorType>()

    val indicatorType: LiveData<BodyIndicatorType>
        get() = mutableIndicatorTypeItem

    fun setIndicatorType(item: BodyIndicatorType) {
        // The plain field is updated before emitting, so an observer that reads
        // currentBodyIndicatorType sees the new indicator.
        currentBodyIndicatorType = item
        mutableIndicatorTypeItem.value = item
    }


    // 最大，最小指标，标题
    private val mutableMaxMinTitleItem = MutableLiveData<Pair<String, String>>()

    val maxMinTitle: LiveData<Pair<String, String>>
        get() = mutableMaxMinTitleItem

    fun setMaxMinTitle(item: Pair<String, String>) {
        mutableMaxMinTitleItem.value = item
    }

    // 时间段标题
    private val mutableTimeTitleItem = MutableLiveData<String>()

    val timeTitle: LiveData<String>
        get() = mutableTimeTitleItem

    fun setTimeTitle(item: String) {
        mutableTimeTitleItem.value = item
    }

    // 体征时间段（日，周，月，年）
    private val mutableBodyTimeItem = MutableLiveData<BodyTimeTypeEnum>()

    val bodyTimeItem: LiveData<BodyTimeTypeEnum>
        get() = mutableBodyTimeItem

    /**
     * Stores the matching SportTimeTypeEnum in currentBodyTimeTypeEnum before observers run, as
     * the body tab listener does.
     */
    fun setBodyTimeItem(item: BodyTimeTypeEnum) {
        // valueOf matches by constant name, so DAY needs a SportTimeTypeEnum.DAY. If no constant
        // has that name, it throws IllegalArgumentException and the LiveData below keeps its old
        // value.
        currentBodyTimeTypeEnum = SportTimeTypeEnum.valueOf(item.name)
        mutableBodyTimeItem.value = item
    }

    // 设置上一个位置
    private val mutableLastPositionItem = MutableLiveData<Int>()

    val lastPosition: LiveData<Int>
        get() = mutableLastPositionItem

    /**
     * Setting the same Int again still sends it to observers, because LiveData does not drop
     * repeated values.
     */
    fun setLastPosition(item: Int) {
        mutableLastPositionItem.value = item
    }

}
