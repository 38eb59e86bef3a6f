/*
 * Loads a motion course, flattens its sections into a playback sequence, steps through it, and
 * posts a training summary at the end. getData fetches the course and builds two lists: stepList
 * holds motions and rests in order, and stepMotionList holds only the motions. It then calls
 * switchToNext once to start playback. Each later switchToNext call moves currentOverallIndex
 * forward and, for a motion step, also moves currentSegmentIndex forward. The records that
 * setMotionSegmentData and setRestReportData add to trainDataList are sent by toEndTrain once the
 * sequence runs out.
 */
package com.evvevik.motion.viewmodel

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.motion.model.MotionBean
import com.evvevik.motion.model.MotionBean.Section
import com.evvevik.motion.model.MotionDataBean
import com.evvevik.motion.utils.MotionDataDeal
import com.evvevik.motion.utils.VideoUtils
import com.evvevik.motion.utils.mergeValidMotionSteps
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MotionPlayerViewModel : BaseViewModel() {
    var motionSections = arrayListOf<MotionBean.Section>() // 课程
    /**
     * Holds the motion and rest steps from every section, in order, with runs of consecutive rests
     * reduced to their first rest; currentOverallIndex indexes into it.
     */
    var stepList: List<Section.Step> = mutableListOf() // 休息-动作列表
    /**
     * Motion entries in stepList are matched to this list only by counting them, so both lists
     * must hold the same motions in the same order.
     */
    var stepMotionList = MutableLiveData<List<Section.Step>>() // 动作列表
    var currentStep = MutableLiveData<Section.Step>() // 当前动作
    var restStep = MutableLiveData<Section.Step>() // 休息的动作
    var motionDataDeal = MutableLiveData<MotionDataDeal>() // 动作数据

    var targetValue = "0"
    var courseId = ""
    var totalTime = MutableLiveData<Int>()
    @Volatile
    var bitmapCover: List<Bitmap> = mutableListOf() // 视频首帧封面
    /**
     * Both indexes start at -1 so that the first switchToNext or motionPlayToNext call moves them
     * to 0.
     */
    var currentSegmentIndex = -1 // 【课程】部分动作的索引
    var currentOverallIndex = -1 // 【休息/课程】的总索引

    /**
     * 提交的数据
     */
    var totalConsume = 0.0 // 总消耗
    /**
     * Collects one record for each finished motion or rest and is sent unchanged by toEndTrain.
     */
    var trainDataList: MutableList<MotionDataBean.TrainingData> = mutableListOf()

    /**
     * 设置课程数据
     */
    fun setMotionSegmentData(
        kcal: Double,
        time: Int,
        num: Int,
    ) {
        // Nothing is recorded when there is no current step or when it has no sectionId or detail.
        currentStep.value?.let { motion ->
            val sectionId = motion.sectionId ?: return@let
            val detail = motion.detail ?: return@let
            trainDataList.add(
                MotionDataBean.TrainingData(
                    motion.type,
                    sectionId,
                    detail.id,
                    motion.id,
                    kcal,
                    time,
                    num,
                    detail.name,
                    detail.broadcastMode
                )
            )
        }
    }

    /**
     * Records a rest with an empty detail id, zero kcal and zero count, using the rest's own
     * duration; if the rest has no sectionId, the method returns without adding anything.
     */
    fun setRestReportData() {
        restStep.value?.let {
            trainDataList.add(
                MotionDataBean.TrainingData(
                it.type,
                it.sectionId ?: return@setRestReportData,
                "",
                it.id,
                0.0,
                it.duration,
                0,
                "",
                0
            ))
        }
    }

    fun toEndTrain(
        success: ((data: String) -> Unit)? = null,
        error: (() -> Unit)? = null
    ) {
        val data = MotionDataBean(
            courseId,
            totalTime.value ?: 0,
            totalConsume,
            trainDataList
        )
        // retryNum starts at 0 and the loop runs while it is at most retry, so there are at most
        // three attempts; a success sets it past retry to end the loop.
        val retry = 2
        val dialog = false
        val showErrorToast = true
        viewModelScope.launch {
            var retryNum = 0
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    // The bean is serialised and parsed back into a JSON object so that it goes
                    // out as the request body.
                    val string: String = Network.instance.post(
                        "/sport/training-record/settlement/motion-course",
                        JSON.parseObject(JSON.toJSONString(data))
                    )
                    coroutineScope {
                        val response = JSON.parseObject<Any>(
                            string,
                            object : TypeReference<ApiResponse<String>>() {}.type
                        ) as ApiResponse<String>
                        val type = object : TypeReference<String>() {}.type
                        // A failed status becomes a VBAppException carrying the first stack frame
                        // that is neither coroutine machinery nor requestDefault; that exception
                        // is then handled in onFailure like a network error.
                        if (!response.isSuccess()) {
                            // 定位发起请求的调用处
                            val caller = Throwable().stackTrace.firstOrNull {
                                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                            }
                            throw VBAppException(
                                response.getResponseCode(),
                                response.getResponseMsg(),
                                caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            )
                        }
                        val result = ApiResponse<String>()
                        result.status = response.getResponseCode()
                        result.message = response.getResponseMsg()
                        // raw is the response data as text; result.data is set only when isJson
                        // accepts the body.
                        val raw = response.data?.let { body ->
                            if (isJson(body)) {
                                result.data = JSON.parseObject<Any>(body.toString(), type) as String
                            }
                            body.toString()
                        }
                        retryNum = retry + 1
                        if (dialog) {
                            loadingChange.dismissDialog.postValue(false)
                        }
                        // If neither value is present, the callback receives an empty string.
                        val body = result.data ?: raw ?: ""
                        success?.invoke(body)
                    }
                }.onFailure {
                    // The base class error helper decides the next retryNum, and with it whether
                    // the loop tries again; the caller's error callback is passed to it as well.
                    retryNum = this@MotionPlayerViewModel.error(retry, retryNum, showErrorToast, dialog, it) {
                        error?.invoke()
                    }
                }
            }
        }
    }


    /**
     * Only true while the last motion is current; for example, with 4 motions this holds at index
     * 3.
     */
    fun isLastMotion() = stepMotionList.value != null && currentSegmentIndex + 1 == stepMotionList.value!!.size

    /**
     * 用于当前休息的展示
     */
    fun restShow() {
        // Assumes currentOverallIndex already points at a rest entry in stepList.
        restStep.value = stepList[currentOverallIndex]
    }

    fun motionPlayToNext() {
        // Moving onto the index equal to the list size marks the end: the method returns without
        // changing currentStep or motionDataDeal.
        currentSegmentIndex += 1

        if (stepMotionList.value != null && currentSegmentIndex == stepMotionList.value!!.size) {
            return
        }

        stepMotionList.value?.let { p ->
            val pItem = p[currentSegmentIndex]
            targetValue = pItem.targetValue.toString()
            pItem.detail?.let {
                // The detail duration is divided by 1000 here, so 30000 becomes 30.0.
                val item = MotionDataDeal(
                    it.oneMotionTime,
                    it.duration / 1000.0,
                    it.secondPerTime,
                    it.kcalPerTime,
                    it.broadcastMode,
                    it.broadcastRequired,
                    it.motionCount,
                    pItem.targetValue.toString(),
                    it.id
                )
                motionDataDeal.value = item
            }
        }

        currentStep.value = stepMotionList.value?.get(currentSegmentIndex)
    }

    fun switchToNext(
        motionPlay: (() -> Unit)? = null,
        restPlay: (() -> Unit)? = null
    ) {
        currentOverallIndex += 1
        // Once every entry has been visited, the settlement is posted with no callbacks and no
        // step is shown.
        if (currentOverallIndex == stepList.size) {
            toEndTrain()
            return
        } else {
            val type = stepList[currentOverallIndex].type
            if(type == "motion"){
                motionPlayToNext()
                motionPlay?.invoke()
            }else{
                // restPlay runs before restShow, so while it runs restStep still holds the
                // previous rest.
                restPlay?.invoke()
                restShow()
            }
        }
    }

    /**
     * Sets sectionId on the step objects themselves, so the parsed sections see the change too;
     * the returned list keeps section order and then step order.
     */
    fun mergeStepsMutable(
        sections: List<MotionBean.Section>
    ): List<Section.Step> {
        val result = mutableListOf<Section.Step>()

        sections.forEach { section ->
            section.steps.forEach { step ->
                step.sectionId = section.id
                result.add(step)
            }
        }

        return result
    }
    // 连续两个rest只保留第一个
    fun dealTwoRest(
        list: List<Section.Step>
    ): List<Section.Step>{
        val result = mutableListOf<Section.Step>()

        for(i in list){
            // Each step is compared with the last step kept, so a run of any length collapses:
            // [rest, rest, rest, motion] becomes [rest, motion].
            if(i.type == "rest"  && result.lastOrNull()?.type == "rest"){
                continue
            }
            result += i
        }

        return result
    }

    // 提前下载视频的首帧
    fun getUrlBitmapCover(): List<Bitmap> {
        val result = mutableListOf<Bitmap>()
        // Steps with no video, or with no frame returned, are skipped, so the list can end up
        // shorter than stepMotionList.
        stepMotionList.value?.forEach { step ->
            step.detail?.followAloneVideo?.let { url ->
                VideoUtils.getVideoFirstFrame(url)?.let { bitmap -> result.add(bitmap) }
            }
        }
        return result
    }

    /**
     * 获取所有视频URL
     *
     * @return 视频URL列表
     */
    fun extractFollowAloneVideos(
        steps: List<Section.Step>
    ): List<String> {
        return steps
            .filter { it.type != "rest" } // 过滤掉 rest
            .mapNotNull {
                it.detail?.followAloneVideo // 提取 followAloneVideo
                    ?.takeIf { url -> url.isNotBlank() }
                    ?.replaceFirst("http://", "https://")
            }
    }

    /**
     * Empty when the current motion is the last one; otherwise the next motion's name, or empty if
     * it has none.
     */
    val nextMotionName: String get() =
        if (stepMotionList.value != null && currentSegmentIndex + 1 == stepMotionList.value!!.size)
            ""
        else
           stepMotionList.value?.get(currentSegmentIndex + 1)?.detail?.name ?: ""

    val nextMotionCover: String get() =
        if (stepMotionList.value != null && currentSegmentIndex + 1 == stepMotionList.value!!.size)
            ""
        else
            stepMotionList.value?.get(currentSegmentIndex + 1)?.detail?.cover ?: ""

    // 视频首帧封面
    fun getCoverBitmap(): Bitmap? = bitmapCover.let { covers ->
        if (covers.isNotEmpty() && covers.size == stepMotionList.value?.size) covers.getOrNull(currentSegmentIndex) else null
    }

    fun getData(courseId: String, error: (() -> Unit)?) {
        // Uses the same retry loop and status check as toEndTrain, except that here the body is
        // parsed into a MotionBean.
        val retry = 2
        val dialog = false
        val showErrorToast = true
        viewModelScope.launch {
            var retryNum = 0
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        loadingChange.showDialog.postValue("")
                    }
                    val string: String = Network.instance.get("/course/motion-course/$courseId")
                    coroutineScope {
                        val response = JSON.parseObject<Any>(
                            string,
                            object : TypeReference<ApiResponse<String>>() {}.type
                        ) as ApiResponse<String>
                        val type = object : TypeReference<MotionBean>() {}.type
                        if (!response.isSuccess()) {
                            // 定位发起请求的调用处
                            val caller = Throwable().stackTrace.firstOrNull {
                                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                            }
                            throw VBAppException(
                                response.getResponseCode(),
                                response.getResponseMsg(),
                                caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            )
                        }
                        val result = ApiResponse<MotionBean>()
                        result.status = response.getResponseCode()
                        result.message = response.getResponseMsg()
                        val raw = response.data?.let { body ->
                            if (isJson(body)) {
                                result.data = JSON.parseObject<Any>(body.toString(), type) as MotionBean
                            }
                            body.toString()
                        }
                        retryNum = retry + 1
                        if (dialog) {
                            loadingChange.dismissDialog.postValue(false)
                        }
                        // Parses raw directly when the isJson check did not fill result.data.
                        val data = result.data ?: JSON.parseObject<Any>(raw.toString(), type) as MotionBean

                        motionSections = ArrayList(data.sections)

                        // 开始动作：将两个rest合并
                        val steps = mergeStepsMutable(motionSections)
                        // Rests are collapsed only in stepList; stepMotionList is built separately
                        // from the sections.
                        stepList = dealTwoRest(steps)
                        Log.i("20251219", "stepList:::"+stepList)

                        // 课程部分
                        stepMotionList.value = motionSections.mergeValidMotionSteps()

                        /****************************** 必须手动触发 -- 第一个课程****************************/
                        switchToNext()

                        //添加封面（子线程）
                        Thread{
                            // The frames are fetched on a plain thread, outside the coroutine, and
                            // assigned all at once when they are ready.
                            val coverBitmap = getUrlBitmapCover()
                            bitmapCover = coverBitmap
                        }.start()
                    }
                }.onFailure {
                    // A failure anywhere in the attempt, including parsing or setting up the
                    // steps, goes through the same retry handling.
                    retryNum = this@MotionPlayerViewModel.error(retry, retryNum, showErrorToast, dialog, it) {
                        error?.invoke()
                    }
                }
            }
        }
    }
}
