/*
 * Loads training data for the share screen and turns it into display pieces: a background template
 * list, stat rows, monthly food or landmark data, and user info. getTrainingDetailBean fetches one
 * training, builds the templates through setBgData and then posts the detail, so observers of
 * templates and trainingDetail get their results through LiveData. formatData reads no view-model
 * state and turns a TrainingDetailBean into label and value rows chosen by equipment id. The food
 * and landmark loaders chain two requests: first they fetch current-month totals bounded by
 * getFirstDayOfMonth and getLastDayOfMonth, then they run a lookup keyed by that month's kcal or
 * distance, and they pass the result to a callback instead of to LiveData.
 */
package com.evvevik.share.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.utils.formatDistance
import com.evvevik.common.utils.formattedTime
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.share.R
import com.evvevik.share.bean.BackgroundBean
import com.evvevik.share.bean.DataShareBean
import com.evvevik.share.bean.TrainingDetailBean
import com.evvevik.share.bean.TrainingDetailMonthBean
import com.evvevik.share.bean.TrainingFoodBean
import com.evvevik.share.bean.TrainingLandmarkBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Random

class DataViewModel : BaseViewModel() {
    /**
     * Holds the background choices built by setBgData; each id matches its list position, and only
     * the first entry starts selected.
     */
    val templates = MutableLiveData<ArrayList<BackgroundBean>>()
    val currentTemplates = MutableLiveData<BackgroundBean>()

    val trainingDetail = MutableLiveData<TrainingDetailBean>()

    fun getTrainingDetailBean(trainId: String) {
        request(false) {
            // setBgData runs on the fetched bean before trainingDetail.postValue is called, so
            // templates is posted first.
            trainingDetail.postValue(trainingDetailBeanRequest(trainId).also { setBgData(it) })
        }
    }

    private fun setBgData(trainingDetailBean: TrainingDetailBean) {
        // The list holds Any because a course cover may be added in front of the Int mipmap ids.
        val mTemplates = arrayListOf<Any>(
            R.mipmap.s_bg_share_template1, R.mipmap.s_bg_share_template2, R.mipmap.s_bg_share_template3,
            R.mipmap.s_bg_share_template4, R.mipmap.s_bg_share_template5, R.mipmap.s_bg_share_template6
        )
        // Names are paired with templates by index, so the list may hold at most ten entries
        // before names[id] goes out of bounds.
        val names = arrayOf("默认", "方案一", "方案二", "方案三", "方案四", "方案五", "方案六", "方案七", "方案八", "方案九")

        // 课程训练时把课程封面放在首位
        if (trainingDetailBean.type == 1 && trainingDetailBean.courseShare != null)
            // With a cover, the list has seven entries: the cover gets the name 默认, and template1
            // moves to 方案一.
            mTemplates.add(0, trainingDetailBean.courseShare.cover)

        templates.postValue(arrayListOf<BackgroundBean>().apply {
            for (id in mTemplates.indices) {
                add(
                    BackgroundBean(
                        names[id],
                        mTemplates[id],
                        id
                    )
                )
            }
            // Marks the first entry as the starting selection; that entry is the course cover when
            // one was added.
            if (isNotEmpty()) this[0].select = true
        })
    }

    /**
     * 设置分享内容
     */
    fun formatData(item: TrainingDetailBean): ArrayList<DataShareBean> {
        val trainingYard = arrayListOf<DataShareBean>()
        // Duration is always the first row, whatever the equipment id is.
        trainingYard.add(DataShareBean("训练时长·分钟", (item.takeTime * 1000).formattedTime(true)))
        // Id 9 and any id not listed here add no more rows, so only the duration row remains.
        when (item.equipmentId) {
            "1", "6" -> {
                trainingYard.add(DataShareBean("里程·公里", item.distance.formatDistance()))
                if (item.num > 0) trainingYard.add(DataShareBean("总踏数", item.num.toString()))
                // The average is added only when chart data exists and its value is above zero;
                // for example, id 1 with num 0 and avg 0 gives just the duration and distance
                // rows.
                if (item.dataDTO?.chartData != null && item.dataDTO.chartData.avg.toDouble() > 0) {
                    trainingYard.add(
                        DataShareBean("平均踏频·次/分钟", item.dataDTO.chartData.avg)
                    )
                }
            }

            "2" -> {
                trainingYard.add(DataShareBean("里程·公里", item.distance.formatDistance()))
                if (item.dataDTO?.chartData != null && item.dataDTO.chartData.avg.toDouble() > 0) {
                    trainingYard.add(
                        DataShareBean("平均速度·公里/时", item.dataDTO.chartData.avg)
                    )
                }
            }

            "5" -> {
                trainingYard.add(DataShareBean("里程·公里", item.distance.formatDistance()))
                if (item.num > 0) trainingYard.add(DataShareBean("总浆数", item.num.toString()))
                if (item.dataDTO?.chartData != null && item.dataDTO.chartData.avg.toDouble() > 0) {
                    trainingYard.add(
                        DataShareBean("平均浆频·次/分钟", item.dataDTO.chartData.avg)
                    )
                }
            }

            "10", "11" -> {
                // The count is shown even when num is zero, unlike in the other branches.
                trainingYard.add(DataShareBean("总个数", item.num.toString()))
            }

            "9" -> {

            }
        }
        return trainingYard
    }

    /**
     * ----------------------------------- 分享类型：食物，地标 ---------------------------------
     */

    /**
     * 获取食物数据
     */
    fun getFoodBean(onSuccess: (TrainingDetailMonthBean, TrainingFoodBean) -> Unit) {
        request(false) {
            // Both bounds cover the current calendar month, and the month's kcal keys the food
            // lookup, so the two requests must run in this order.
            val monthBean = trainingDetailMonthRequest(getFirstDayOfMonth(), getLastDayOfMonth())
            val foodBean = foodBeanRequest(monthBean.kcal)
            // The callback runs inside the request block once both requests have returned.
            onSuccess(monthBean, foodBean)
        }
    }

    /**
     * 获取地标数据
     */
    fun getLandmarkBean(equipmentId: String, onSuccess: (TrainingDetailMonthBean, TrainingLandmarkBean) -> Unit) {
        request(false) {
            val monthBean = trainingDetailMonthRequest(getFirstDayOfMonth(), getLastDayOfMonth(), equipmentId)
            // The landmark lookup uses the month's distance for the same equipment id.
            val landmarkBean = landmarkBeanRequest(equipmentId, monthBean.distance)
            onSuccess(monthBean, landmarkBean)
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(success: () -> Unit) {
        request(showLoading = true) {
            // The user info result is not used here; success fires after the call returns.
            userInfoRequest()
            success()
        }
    }

    internal fun getFirstDayOfMonth(pattern: String = "yyyy-MM-dd"): String {
        val calendar = Calendar.getInstance()
        // Only the day changes; the time of day stays at the moment of the call, and the default
        // pattern drops it.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val formatter = SimpleDateFormat(pattern, Locale.getDefault())
        return formatter.format(calendar.time)
    }

    internal fun getLastDayOfMonth(pattern: String = "yyyy-MM-dd"): String {
        val calendar = Calendar.getInstance()
        // getActualMaximum gives the current month's length, for example 28 or 29 for February and
        // 30 for April.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        val formatter = SimpleDateFormat(pattern, Locale.getDefault())
        return formatter.format(calendar.time)
    }

    /**
     * 获取当前月
     * 1-12
     */
    val currentMonth: Int get() = Calendar.getInstance().get(Calendar.MONTH) + 1

    /**
     * 获取slogan
     */
    val slogan: String
        get() {
            val slogans = listOf(
                "即使在最黑的夜，也要有最热的血。",
                "不开心的时候，流泪不如流汗。",
                "虽然我走得很慢，但我从来没有后退。",
                "总有一个比你忙的人在健身。",
                "爱自己，是终身浪漫的开始。",
                "你付出了多少，身材知道。",
                "自由不是随心所欲，而是自我主宰。",
                "哪有天生如此，只因天天坚持。",
                "好身材只留给有毅力的人。",
                "除了汗水，什么水都不要浪费。",
                "凡不能杀死你的，终将使你更加强大。",
                "不健身的人样子老，健身的人老样子。",
                "每一天的记录都是见证身体与精神的重塑。",
                "认真的人改变自己，坚持的人改变命运。"
            )
            // A new Random is made on each read, so each access may return a different slogan; the
            // index ranges from 0 to 13.
            return slogans[Random().nextInt(slogans.size)]

        }
}
