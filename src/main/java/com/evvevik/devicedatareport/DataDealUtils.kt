/*
 * Keeps running totals of calories, device time, distance, count and climb for a training session.
 * It adds the positive change between successive DeviceTrainBO samples into shared singleton state
 * and returns the totals as an IncrementalBean. setInitData seeds the totals and a saved track
 * snapshot, so a resumed session measures its first sample against that snapshot. Later calls
 * measure against the previous sample, and resetData zeroes everything. A drop in any reading is
 * taken as a device counter restart, so the raw current value is added.
 */
package com.evvevik.devicedatareport

import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.bean.TrainDataBean
import com.evvevik.common.bean.UnsettledBean
import com.evvevik.devicedatareport.bean.IncrementalBean
import com.v.log.util.logSave

//这个类是本地计算增量数据的工具类
object DataDealUtils {

    /**
     * Running totals returned by dealData; they only grow, are seeded by setInitData and zeroed by
     * resetData.
     */
    private var kcal : Float = 0f;
    private var deviceTime : Long = 0;
    private var distance : Int = 0
    private var count: Int = 0
    private var climb: Int = 0

    /**
     * One-shot flag: while true, the next dealData call with a non-null sample measures against
     * trainingTrackData instead of preData, and then the flag clears itself.
     */
    private var mIsContinue: Boolean = false

    private var trainingTrackData: TrainDataBean? = null

    /**
     *@method 设置初始化数据
     *@param unsettledBean 未结算的数据
     *@param isContinue 是否需要处理数据
     */
    fun setInitData(unsettledBean: UnsettledBean, isContinue: Boolean){
        logSave("设置初始数据 继续训练需要设置初始化数值：：：unsettledBean---$unsettledBean        isContinue--$isContinue")
        mIsContinue = isContinue
        // Totals are replaced only when increment data is present; otherwise the earlier totals
        // stay.
        unsettledBean.trainingIncrementData?.let {
            kcal = it.totalKcal;deviceTime = it.totalTime;distance = it.totalDistance;count = it.totalNum;climb = it.totalClimb
        }
        unsettledBean.trainingTrackData?.let { trainingTrackData = it }
    }

    /**
     *@method 设置是否需要处理数据
     *@param isContinue 是否需要处理数据
     */
    fun setContinueFlag(isContinue: Boolean) {
        mIsContinue = isContinue
    }

    /**
     *@method 数据处理
     *@param currentData 当前的数据
     *@param preData 上一个数据
     */
    fun dealData(currentData: DeviceTrainBO?, preData:DeviceTrainBO?): IncrementalBean{
        logSave("数据处理：：：$mIsContinue        $currentData           $trainingTrackData")
        if(mIsContinue && currentData != null){
            // With no snapshot nothing is added, but the flag is still cleared and the current
            // totals are returned; after resetData this makes the first sample yield zeros.
            trainingTrackData?.let { track ->
                if (currentData.energy < track.kcal || currentData.deviceTime < track.deviceTime || currentData.distance < track.distance) {
                    logSave("此处进入-------------------")
                    //设备重连，但此时数据小于之前的数据 则直接累加
                    kcal += currentData.energy;deviceTime +=currentData.deviceTime; distance +=currentData.distance; count +=currentData.count; climb +=currentData.climb.toInt()
                } else {
                    logSave("此处进入11111-------------------")
                    kcal += dealTwoNumber(currentData.energy, track.kcal).toFloat()
                    deviceTime += dealTwoNumber(currentData.deviceTime, track.deviceTime).toLong()
                    distance += dealTwoNumber(currentData.distance, track.distance).toInt()
                    count += dealTwoNumber(currentData.count, track.num).toInt()
                    climb += climbIncrease(currentData.climb, track.totalClimb)
                }
            }
            mIsContinue = false
            return IncrementalBean().apply {
                logSave("此处进入IncrementalBean-------------------")
                mKcal = kcal; mDeviceTime = deviceTime; mDistance = distance; mCount = count; mClimb = climb
            }
        }else{
            // Unless both samples are present, the totals are left untouched and an empty bean is
            // returned.
            if(currentData != null && preData != null){
                logSave("数据处理2222：：：$currentData           $preData")
                IncrementalBean().run {
                    kcal += dealTwoNumber(currentData.energy, preData.energy).toFloat()
                    deviceTime += dealTwoNumber(currentData.deviceTime, preData.deviceTime).toLong()
                    distance += dealTwoNumber(currentData.distance, preData.distance).toInt()
                    count += dealTwoNumber(currentData.count, preData.count).toInt()
                    climb += climbIncrease(currentData.climb, preData.climb)
                    this.mKcal = kcal; this.mDeviceTime = deviceTime; this.mDistance = distance; this.mCount = count; this.mClimb = climb
                    return this
                }
            }
        }
        return IncrementalBean()
    }

    /**
     *@method 重置数据
     */
    fun resetData(){
        kcal = 0f;deviceTime = 0;distance = 0;count = 0; climb = 0;mIsContinue = true;trainingTrackData=null;
    }

    /**
     *@method 两数相减，且不存在负数的情况 //a-b
     */
    fun <T: Number>dealTwoNumber(a:T, b:T): T{
        // Example: a=10, b=8 gives 2; a=5, b=8 gives 5, because a smaller reading means the
        // counter restarted.
        val temp = if(a.toFloat() >= b.toFloat()) a.toFloat() - b.toFloat() else a.toFloat()
        @Suppress("UNCHECKED_CAST")
        return temp as T
    }


    /**
     *@method 爬升增加
     */
    private fun climbIncrease(current: Number, previous: Number): Int{
        // The device reports climb as a Float, the saved track as an Int; whole units are kept.
        return if (current.toFloat() >= previous.toFloat()) {
            (current.toFloat() - previous.toFloat()).toInt()
        } else {
            // A current value below the previous one counts as a restart, so climb 3.7 after 10
            // adds 3.
            current.toInt()
        }
    }

}
