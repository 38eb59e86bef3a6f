/*
 * Turns the playback position of a looping exercise video into live training figures: elapsed
 * seconds, repetition count, kilocalories, a progress ratio and a last-five countdown, all
 * published through MutableLiveData. Callers set trainBegin, install callbacks with setCallbacks,
 * mark the counting start with setMyStartTime, then feed positions to playTime. Each playTime call
 * builds a continuous time across video restarts and passes it to the time counter, the repetition
 * counter and the energy calculation. Those counters refresh progress and countdown, and when the
 * remainder reaches zero the countdown step stops intake, finalises kcal and reports once through
 * endBack. broadcastMode 2 means the target is seconds; any other mode counts repetitions.
 */
package com.evvevik.motion.utils

import android.util.Log
import androidx.lifecycle.MutableLiveData
import kotlin.math.round
import kotlin.math.roundToInt

/**
 * 将其他的训练内容都交际给这个方法来实现
 * @param videoDuration 一个训练的时长，Double是没有Long时长，但是能更加精准，因为有的视频时间是8.35或者5.65这样的
 *
 */
class MotionDataDeal( //详细信息
    val oneMotionDuration: Int,
    var videoDuration: Double,
    val secondPerTime: Int,
    val kcalPerTime: Double,
    val broadcastMode: Int,
    val broadcastRequired: Boolean,
    val motionCount: Int,
    val trainTargetValue: String=0.toString(),
    val motionId:String
) {


    /**
     * Start of counting on the loop-adjusted timeline that timeDealNew and numDealNew receive;
     * setMyStartTime adds the current loopOffset so both sides use the same scale.
     */
    var startTime: Double = 0.0//实际开始计算能量的时间

    /**
     * Gate for timeDealNew and numDealNew: until it is true, playTime still tracks restarts and
     * kcal but seconds and counts stay put.
     */
    var startCountAndNum = false//提前倒计时和开始数数

    /**
     * playTime ignores every position while this is false; updateCountdown clears it when the
     * target is met, so nothing is taken after the end report.
     */
    var trainBegin = false//开始训练

    //次数
    val motionNum = MutableLiveData(0)
    /**
     * Highest count already accepted by numDealNew; a new count is processed only when the
     * computed one exceeds it.
     */
    var numPre = 0
    var numCount=0

    // 训练时长
    val showDuration = MutableLiveData(0)
    val showKcal = MutableLiveData(0.0)

    //进度条——关于动作的完成情况
    val progress = MutableLiveData(0.0)

    /**
     * 倒计时
     */
    val countdownProgress = MutableLiveData(0.0)
    val countdownNumber = MutableLiveData(0)
    val showCountdown = MutableLiveData(false)
    /**
     * Set true once when the target is met; updateCountdown checks it so endBack cannot fire
     * twice.
     */
    val isTargetAchieved = MutableLiveData(false) // 是否已达成目标

    //当前时间，主要用来计算热量
    val totalTime = MutableLiveData(0)
    /**
     * Set when the remainder reaches zero; afterwards kcalDeal adds the partial period, and in
     * count mode the next count increase becomes the final submission instead of a new repetition.
     */
    var lastOne = false//当最后一个倒计时的时候为
    /**
     * Must be true together with a zero remainder for updateCountdown to end the training; time
     * mode sets it on every countdown update, count mode only when a count arrives after lastOne.
     */
    var lastTimeAccept = false//最后一次还接受数据

    //语音播报和结束的回调
    var timeVoiceBack: ((Int) -> Unit)? = null
    var numVoiceBack: ((Int) -> Unit)? = null
    /**
     * Receives motionId, kcal, totalTime, repetition count and whether the target was achieved, in
     * that order.
     */
    var endBack: ((String, Double, Int, Int, Boolean) -> Unit)? = null

    //当时间或者次数不够的时候不会停止，会一直重复播放……
    var playCount = 0
    var totalDuration = 0.0
    var nextPlay = false//下一个是否需要开始计算
    /**
     * Previous raw position; a smaller new position means the video restarted.
     */
    private var lastSecond = 0.0
    /**
     * Example: with videoDuration 8.35, a position of 1.0 on the second pass becomes 9.35.
     */
    private var loopOffset = 0.0//视频循环播放时累加的时长

    /**
     * Replaces all three callbacks at once; any argument left out resets that callback to null,
     * silencing it.
     */
    fun setCallbacks(
        timeVoiceBack: ((Int) -> Unit)? = null,
        numVoiceBack: ((Int) -> Unit)? = null,
        endBack: ((String, Double, Int, Int, Boolean) -> Unit)? = null
    ) {
        this.timeVoiceBack = timeVoiceBack
        this.numVoiceBack = numVoiceBack
        this.endBack = endBack
    }


    fun playTime(second: Double) {
        Log.i("onCountFinish", "playTime:;$second trainBegin::$trainBegin")
        if (!trainBegin) return
        // totalTime holds the whole-second part of the raw position as given, without loopOffset;
        // kcalDeal, end and getData read it.
        totalTime.value = second.toInt()
        if (second < lastSecond) loopOffset += videoDuration
        lastSecond = second
        // Time and count run before kcalDeal so energy sees the showDuration and lastOne they just
        // updated.
        timeDealNew(second + loopOffset)
        numDealNew(second + loopOffset)
        kcalDeal()
    }


    /**
     * 计算训练的时间，视频循环播放时累加时长
     */
    private fun timeDeal(time: Double) {
        val duration = videoDuration
        if (time.toInt() == duration.toInt()) {
            nextPlay = true
        }
        if (nextPlay && totalDuration - playCount * duration - time > 0) {
            val lastD = showDuration.value ?: 0
            val currentD = (playCount + 1) * duration + time
            if (currentD - lastD <= 2) {
                playCount++
                nextPlay = false
            }
        }
        totalDuration = playCount * duration + time
        val current = totalDuration.roundToInt()//四舍五入取整
        if (current > (showDuration.value ?: 0)) {
            showDuration.value = current
            // 第一步：进度条和数据刷新；第二步：播放声音；
            updateProgressAndCountdown()
            if (broadcastMode == 2) {
                playTimeVoice()
            }
        }
    }
    /**
     * time is a raw position; adding loopOffset at the moment of the call keeps the start aligned
     * with what playTime passes on after restarts.
     */
    fun setMyStartTime(time: Double,startCountAndNum:Boolean){
        startTime=time + loopOffset
        this.startCountAndNum=startCountAndNum
    }
    private fun timeDealNew(time: Double){
        if(!startCountAndNum) return
        //这里需要计算时间的转变,并且获取数字
        val currentDuration = (time - startTime).roundToInt()
        val last = showDuration.value ?: 0
        Log.i("timeDealNew", "showDuration:${showDuration.value}  currentDuration::$currentDuration  time:: $time  last::$last")
        if(currentDuration> last){
            showDuration.value=currentDuration
            // 第一步：进度条和数据刷新；第二步：播放声音；
            updateProgressAndCountdown()
            if (broadcastMode == 2) {
                playTimeVoice()
            }
        }
    }
    /**
     * 新计数个数被限制住了，如果超出了，不进行回调
     */
    private fun numDealNew(time: Double) {
        if(!startCountAndNum)return
        if (broadcastMode == 2) return
        val sMi=time-startTime
        // Count starts at 1 right at startTime and rises every oneMotionDuration milliseconds:
        // 2000 ms and 4.5 s elapsed give 4500/2000 = 2, plus 1 is 3. The cap of target+1 allows
        // one count past the target; toInt requires trainTargetValue to be an integer string.
        val num = minOf(((sMi*1000) / oneMotionDuration).toInt()+1, trainTargetValue.toInt()+1)
        if (num> numPre) {//时间卡的很好，但是由于是四舍五入，可能进度条卡不那么好，因为可能一刀秒就需要100次，
            Log.i("updateProgress", "计数执行多少次::" + motionNum.value)
            // After the target count is shown, the next increase leaves motionNum alone and sets
            // lastTimeAccept, so updateCountdown, still seeing zero remaining, ends the training
            // after the last repetition's full duration: target 10, count 10 sets lastOne, count
            // 11 ends.
            if (lastOne) {
                lastTimeAccept = true
                updateProgressAndCountdown()
                return
            }
            numPre=num
            motionNum.value=minOf(num,trainTargetValue.toInt()+1)
            playNumVoice(motionNum.value ?: 0)
            updateProgressAndCountdown()
        }
    }

    /**
     * 计算运动的次数
     */
    private fun numDeal(time: Double) {
        if (broadcastMode == 2) return
        val currentTime = (time * 1000).toInt()
        val num = minOf((currentTime / oneMotionDuration).toInt()+1, motionCount)
        Log.i("updateProgress", "num::$num   numPre::$numPre")
        if (num > numPre) {
            Log.i("updateProgress", "计数执行多少次::" + motionNum.value)
            if(lastOne){
                lastTimeAccept=true
                updateProgressAndCountdown()
                return
            }
            numPre = num
            motionNum.value = (motionNum.value ?: 0) + 1
            playNumVoice(motionNum.value ?: 0)
            updateProgressAndCountdown()
        }
        if (num == 1 && numPre > 1) {
            numPre = 0
        }
    }

    /**
     * 热量计算
     */
    private fun kcalDeal() {
        //激活卡路里值改变
        val time = totalTime.value ?: 0
        Log.i("kcalDeal", "time:::$time    showDuration.value:::${showDuration.value}")
        // Nothing is credited before one full secondPerTime period, nor while showDuration is
        // still 0.
        if (time < secondPerTime) {
            return
        }
        val duration = showDuration.value!!
        if (duration <= 0) return
        val shi = time / secondPerTime
        val yu = time % secondPerTime
        // With secondPerTime 30, kcalPerTime 5.0 and time 75: shi 2, yu 15, normally 10.0; once
        // lastOne is set the half period is added, giving 12.5.
        val result = if (lastOne) {//最后一个实时计算
            shi * kcalPerTime + (yu.toDouble() / secondPerTime) * kcalPerTime
        } else {//只按整段计算
            Log.i("kcalDeal", "前面的计算：：zheng::$shi  yu:::$yu ")
            kcalPerTime * shi
        }
        showKcal.value = roundToOneDecimal(result)
    }

    /**
     * 次数播放声音
     */
    private fun playNumVoice(num: Int) {
        if (!broadcastRequired) return
        // Counts above 1000 are never announced; up to 100 each count is, above that only
        // multiples of ten, so 105 is silent and 110 is spoken.
        if (num > 1000) return
        if (num <= 100 || num % 10 == 0) {
            numVoiceBack?.invoke(num)
        }
    }

    /**
     * 时间的播放
     */
    private fun playTimeVoice() {
        if (!broadcastRequired) return
        Log.i("timeDeal", "playTimeVoice:::  ${showDuration.value}")
        val this_duration = showDuration.value ?: 0
        // Spoken every 10 s up to 60 (30, 40, 50, 60), then every 5 s up to 900; a value is spoken
        // only if showDuration lands exactly on it, so a jump past it skips it.
        if (this_duration in 30..900) {
            if (this_duration <= 60 && this_duration % 10 == 0) {
                timeVoiceBack?.invoke(this_duration)
            }
            if (this_duration > 60 && this_duration % 5 == 0) {
                timeVoiceBack?.invoke(this_duration)
            }
        }
    }

    /**
     * 结束这个训练
     */
    fun end(motionId: String) {
        // Null LiveData values fall back to zero or false; updateCountdown also calls this when
        // the target is met.
        endBack?.invoke(
            motionId,
            showKcal.value ?: 0.0,
            totalTime.value ?: 0,
            motionNum.value ?: 0,
            isTargetAchieved.value ?: false
        )
    }

    /**
     * 获取当前的热量、时间和次数
     */
    fun getData(onData: (kcal: Double, time: Int, num: Int) -> Unit) {
        onData(
            showKcal.value ?: 0.0,
            totalTime.value ?: 0,
            motionNum.value ?: 0
        )
    }

    /**
     * 进度条展示
     */
    private fun updateProgressAndCountdown() {
        Log.i("updateProgress", "updateProgressAndCountdown")
        // Progress goes first so it holds the latest value before updateCountdown may send the end
        // report.
        updateProgress()
        updateCountdown()
    }

    private fun updateProgress() {
        // An empty, non-numeric, zero or negative target gives progress 0.
        if (trainTargetValue.isEmpty()) {
            progress.value = 0.0
            return
        }

        val target = trainTargetValue.toIntOrNull() ?: 0
        if (target <= 0) {
            progress.value = 0.0
            return
        }

        val completedValue = if (broadcastMode == 2) {
            showDuration.value ?: 0
        } else {
            motionNum.value ?: 0
        }

        // Seconds in time mode, repetitions otherwise, divided by the target and clamped: 5 of 20
        // gives 0.25, 25 of 20 gives 1.0.
        progress.value = (completedValue.toDouble() / target).coerceIn(0.0, 1.0)
    }

    private fun updateCountdown() {
        if (trainTargetValue.isEmpty()) {
            resetCountdown()
            return
        }

        val target = trainTargetValue.toIntOrNull() ?: 0
        //按时间计时的时候，最后一次也接受数据
        if(broadcastMode==2){
            // Time mode has no extra count to wait for, so the training ends on the update where
            // the remaining seconds reach zero.
            lastTimeAccept=true
        }
        val completedValue = if (broadcastMode == 2) {
            showDuration.value ?: 0
        } else {
            motionNum.value ?: 0
        }

        val remaining = target - completedValue
        Log.i("updateCountdown", "ttarget:::$target    remaining:::$remaining lastOne:;$lastOne  lastTimeAccept::$lastTimeAccept")
        // Shown only for the last five units; countdownProgress is 1.0 at 5 remaining, 0.6 at 3
        // and 0.0 at 0. A negative remainder, past the target, hides it like a larger one.
        if (remaining in 0..5) {
            showCountdown.value = true
            countdownNumber.value = remaining
            countdownProgress.value = remaining / 5.0
            if (remaining == 0) {
                lastOne = true
            }
            // Order matters: trainBegin is cleared to stop later playTime calls, kcalDeal runs
            // with lastOne set so the partial period counts, and only then end reports.
            if (lastTimeAccept && remaining==0 &&isTargetAchieved.value !=true) {//最后一次提交
                isTargetAchieved.value=true
                trainBegin=false//判断结束了，把这个关闭了
                kcalDeal()
                end(motionId)
            }
        } else {
            resetCountdown()
        }
    }

    fun resetCountdown() {
        showCountdown.value = false
        countdownProgress.value = 0.0
        countdownNumber.value = 0
    }

    //四舍五入保留一位小数
    private fun roundToOneDecimal(value: Double): Double {
        // Scales by ten, rounds to an integer, scales back: 12.34 becomes 123.4, then 123, then
        // 12.3.
        return round(value * 10) / 10.0
    }
}
