/*
 * Computes fat-burn scores for a course. setFatBurnProp adds one value per sample for the running
 * section, save folds that list into a per-section total, and getFatBurn turns a section total
 * into flames, a tip and a capped running sum. getFatBurn reads dataMap, so save(id) must come
 * first, or the section counts as 0.0. Type "2" scores speed against minNum; other types score
 * scaled drag and spm.
 */
package com.evvevik.player.utils

import com.cc.control.bean.DeviceTrainBO
import com.evvevik.player.bean.CoursePlanBean
import com.evvevik.player.bean.FatBurnBean
import com.v.base.utils.vbFormatDecimal
import com.v.log.util.logI
import com.v.log.util.logSave

import java.math.RoundingMode
import kotlin.math.ceil

class FatBurnDataDeal {
    var fireNum = 0 // 火焰
    var mIsFinished = 0 // 是否达到超燃脂的标准，0代表未达标，1代表达标

    /**
     * 总燃脂值
     */
    var sumUserProp: Double = 0.0

    /**
     * Score of the last section passed to getFatBurn, after its bonus and clamp.
     */
    var userProp: Double = 0.0
    val dataMap = hashMapOf<String, Double>()
    /**
     * Per-sample values of the current section, cleared by save.
     */
    val fatBurnPropList = arrayListOf<Double>()
    val sumFatBurnList = arrayListOf<Double>()

    /**
     * Top drag value of the device; a value of 0 is replaced by 32 on the next sample that is not
     * type "2".
     */
    var maxDrag = 1
    /**
     * Cap on the total that getFatBurn reports.
     */
    var sumTotalProp: Double = 100.0

    /**
     * 实时计算燃脂值
     */
    fun setFatBurnProp(
        bean: CoursePlanBean.CourseCataloguePOS.CourseLink,
        deviceData: DeviceTrainBO,
        type: String,
        callback: ((propEachTime: Double, sumProp: Double) -> Unit)?
    ) {
        // For type "2", zero speed gives 0. Otherwise speed is compared with minNum/10, and when
        // it is below, the value is timeProp * ((speed - minNum) / 100 + 1). For example, minNum
        // 100 and speed 8 give 8 - 10 < 0 and timeProp * 0.08.
        val prop: Double = if (type == "2") {
            val jumpRopeSpeed: Double = deviceData.speed - (bean.minNum / 10)
            if (deviceData.speed == 0f) {
                0.0
            } else {
                if (jumpRopeSpeed < 0) {
                    bean.timeProp * ((deviceData.speed - bean.minNum) / 100 + 1)
                } else {
                    bean.timeProp
                }
            }
        } else {
            if (maxDrag == 0) maxDrag = 32
            // Rescales drag to a 32-step range; with maxDrag 16, a device drag of 8 becomes 16.
            val drag = (deviceData.drag * 32) / maxDrag
            if (deviceData.spm >= bean.minNum && drag >= bean.adviseNum) {
                bean.timeProp
            } else {
                // Each shortfall lowers the value linearly. For example, drag 16 against adviseNum
                // 24 gives 0.75, and spm 60 against minNum 80 gives 0.75, so the sample earns
                // 0.5625 × timeProp. A minNum of 0 keeps the spm factor at 1.
                val dragNum = if (drag >= bean.adviseNum) 1.0 else {
                    (drag - bean.adviseNum).toDouble() / 32 + 1
                }
                val modulus = if (deviceData.spm >= bean.minNum || bean.minNum == 0.0) 1.0 else {
                    (deviceData.spm - bean.minNum) / bean.minNum + 1
                }
                bean.timeProp * dragNum * modulus
            }
        }
        // Each sample is passed through vbFormatDecimal with 4 places and RoundingMode.UP before
        // it is stored. The sum sent to the callback adds this section's samples to the earlier
        // sections' sumUserProp, each formatted to 2 places.
        val formatProp = prop.vbFormatDecimal(4, RoundingMode.UP)
        "每秒的超燃脂率 $formatProp".logSave()
        fatBurnPropList.add(formatProp) // 计算完每秒的超燃脂值。保存起来，用于计算所有秒的超燃脂总和的值
        val sumProp = fatBurnPropList.sum().vbFormatDecimal(2, RoundingMode.UP) + sumUserProp.vbFormatDecimal(2, RoundingMode.UP)
        callback?.invoke(formatProp, sumProp.vbFormatDecimal(2, RoundingMode.UP))
    }

    /**
     * 存计算的超燃脂值，id为小节的id
     */
    fun save(id: String) {
        // Stores the section total under its id and starts a new list; a repeated id overwrites
        // the earlier total.
        dataMap[id] = fatBurnPropList.sum().vbFormatDecimal(4, RoundingMode.UP)
        fatBurnPropList.clear()
    }

    /**
     * Formatted sum of the samples not yet saved.
     */
    fun getFatBurnPropList_2(): Double {
        return fatBurnPropList.sum().vbFormatDecimal(4, RoundingMode.UP)
    }

    /**
     * Returns 0.0 for an id that was never saved.
     */
    fun linkMeritBurning(id: String): Double {
        return dataMap[id] ?: 0.0
    }

    /**
     * 获取火焰数
     */
    fun getTotalFlame(): Int {
        return fireNum
    }

    /**
     * 获取当前的超燃脂总值
     * @param isLastPosition 是否是最后一小节
     * @param flameTotalCount 当前课程的总火焰数
     * @param id 当前小节的id
     * @param totalProp 当前小节的总燃脂率
     * @param type 类型
     * @param callback 回调当前小节的结果，finish 0：不完成 1：完成
     */
    fun getFatBurn(
        isLastPosition: Boolean = false,
        flameTotalCount: Int,
        id: String,
        totalProp: Double,
        type: String,
        mEndTime: Int,
        callback: ((FatBurnBean) -> Unit)? = null
    ) {
        // Reaching 80% of totalProp earns a flame; for example, a totalProp of 10 needs 8.
        val getFire: Double = 0.8 * totalProp // 获取火焰
        userProp = dataMap[id] ?: 0.0
        // Type "2" adds a 6-point bonus on the last section when the flame threshold is met,
        // before the 95% clamp.
        if (userProp >= getFire && "2" == type) {
            if (isLastPosition) {
                userProp += 6
            }
        }
        (
            "小结判断：：" + userProp + "          " + 0.9 * totalProp + "  "
        ).logSave()
        // Within 5% of totalProp counts as full: 9.6 of 10 becomes 10.
        if (userProp >= totalProp * 0.95) {
            userProp = totalProp
        }
        // On the last section of a course that is not type "2", the section score is rounded up
        // before it is added and 0.1 more is added; type "2" adds 6 more. On the last section the
        // whole sum is then rounded up.
        if (isLastPosition && (type != "2")) {
            sumUserProp += ceil(userProp).toInt()
        } else {
            sumUserProp += userProp
        }
        val isFinish = if (userProp >= getFire) {
            fireNum++
            1
        } else {
            0
        }
        // Flames never exceed flameTotalCount.
        if (fireNum >= flameTotalCount) {
            fireNum = flameTotalCount
        }
        if (isLastPosition && (type != "2")) {
            sumUserProp += 0.1
        }
        if (isLastPosition && (type == "2")) {
            sumUserProp += 6
        }
        // Tips use the clamped share: 10 of 10 gives PERFECT! with type 1, 8.2 of 10 gives GOOD!
        // with type 2, any share above 0 gives JUST! with 3, and none gives MISS! with 0.
        val tip = getTip((userProp / totalProp).toFloat())
        val type1 = getTipType((userProp / totalProp).toFloat())
        if (isLastPosition) {
            sumUserProp = ceil(sumUserProp).toInt().toDouble()
        }
        "监控小节数据--------$isLastPosition  ------$userProp      sumUserProp::------$sumUserProp".logI()
        // The reported total is capped at sumTotalProp (100 by default), while sumUserProp keeps
        // growing.
        val result = if (sumUserProp >= sumTotalProp) sumTotalProp else {
            sumUserProp.vbFormatDecimal(2, RoundingMode.UP)
        }
        mIsFinished = isFinish
        val fatBurnBean = FatBurnBean()
        fatBurnBean.totalMeritRate = result.vbFormatDecimal(2, RoundingMode.UP).toFloat() // 总燃脂值
        fatBurnBean.meritRate = userProp.vbFormatDecimal(4, RoundingMode.UP).toFloat() // 本节燃脂值
        fatBurnBean.flameNum = fireNum
        fatBurnBean.isFinish = isFinish
        fatBurnBean.tipType = type1
        fatBurnBean.tipText = tip
        fatBurnBean.endTime = mEndTime
        callback?.invoke(fatBurnBean)
    }

    private fun getTipType(propress: Float): Int =
        when {
            propress > 0.9f -> 1
            propress >= 0.8f -> 2
            propress > 0.0f -> 3
            else -> 0
        }

    private fun getTip(progress: Float) =
        when {
            progress > 0.9f -> "PERFECT!"
            progress >= 0.8f -> "GOOD!"
            progress > 0.0f -> "JUST!"
            else -> "MISS!"
        }
}
