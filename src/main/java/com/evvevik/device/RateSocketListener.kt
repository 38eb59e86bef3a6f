/*
 * Drives a heart-rate-guided run from WebSocket messages. Once the socket is ready, it sets the
 * record state and starts the socket session with the strength and a time scaled by 60. Each
 * incoming JSON text is parsed into a SocketMessage, whose code is stored as the record state and
 * selects a reaction. Stage codes 200, 300 and 400 set the current part, the stage label and a
 * spoken announcement. Adjustment codes pass the content as a count to setRunNum with a speed-up
 * or slow-down flag. Code 900 disconnects and finishes the records, and codes 990 to 999 report a
 * timeout.
 */
package com.evvevik.device

import com.alibaba.fastjson.JSON
import com.evvevik.common.utils.SimpleWebSocketManager
import com.evvevik.common.utils.toast
import com.evvevik.device.bean.SocketMessage
import com.v.log.util.logD
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RateSocketListener(private val rateActivity: RateActivity) :
    SimpleWebSocketManager.SimpleWebSocketListener {
    override fun onReady() {
        "onReady".logD(rateActivity.TAG)
        // Record state is set to 10 here and is later replaced by each incoming message code.
        rateActivity.runningRecord.state = 10
        // A time of 30 is sent as 1800.
        rateActivity.mViewModel.initSocket(rateActivity.strength,rateActivity.time*60)
    }

    override fun onMessage(text: String) {
        // Text that is not valid JSON throws here, before any state is changed.
        val socketMessage = JSON.parseObject(text, SocketMessage::class.java)
        "心率消息 ： $socketMessage".logD(rateActivity.TAG)

        // Every message overwrites the record state with its code, even codes that have no branch
        // below.
        rateActivity.runningRecord.state = socketMessage.code
        when (socketMessage.code) {
            100 -> {
                // Missing or non-numeric content falls back to 30. Speed is a tenth of the value,
                // so 30 gives 3.0.
                rateActivity.initSpeed = try {
                    Integer.parseInt(socketMessage.content)
                } catch (e: Exception) {
                    30
                }
                rateActivity.runningRecord.speed = rateActivity.initSpeed.toFloat() / 10
                rateActivity.speakManager.speak("开始运动")
                rateActivity.initSocket = true
                rateActivity.startSport()
            }
            210 -> {
                // Unlike code 100, these parseInt calls have no fallback, so null or non-numeric
                // content throws out of onMessage.
                var numM = Integer.parseInt(socketMessage.content)
                // The first 210 always calls setRunNum with the warm-up prompt, even for a count
                // of zero or less, and then sets readyFlag. Later 210s slow down only for a
                // positive count and otherwise just speak.
                if (!rateActivity.readyFlag) {
                    rateActivity.setRunNum(numM, false, "别着急，充分的热身才会更好的激活身体，请缓慢降低运动节奏")
                    rateActivity.readyFlag = true
                } else {
                    if (numM > 0) {
                        rateActivity.setRunNum(numM, false, "跑步机减速，请调整呼吸，放慢节奏")
                    } else {
                        rateActivity.speakManager.speak("很好！保持现在的运动节奏")
                    }
                }
            }
            200 -> {
                rateActivity.runningRecord.currentPart = 200
                // Content divided by 60 gives the spoken minute count, truncated, so 150 is
                // announced as 2.
                var time = Integer.parseInt(socketMessage.content) / 60
                rateActivity.speakManager.speak("进入热身阶段，预计" + time + "分钟，充分的热身才会更好的激活身体 ")

                rateActivity.mDataBinding.tvStageName.text = "热身阶段"
            }
            // In each of the 2xx, 3xx and 4xx stages, codes ending in 1 pass false with a
            // slow-down prompt and codes ending in 2 pass true with a speed-up prompt. A count of
            // zero or less only speaks.
            201 -> {
                var numM = Integer.parseInt(socketMessage.content)
                if (numM > 0) {
                    rateActivity.setRunNum(numM, false, "跑步机减速，请调整呼吸，放慢节奏")
                } else {
                    rateActivity.speakManager.speak("很好！保持现有的运动节奏")
                }
            }
            202 -> {
                var numM = Integer.parseInt(socketMessage.content)
                if (numM > 0) {
                    rateActivity.setRunNum(numM, true, "要加速咯！请调整现在的运动节奏")
                } else {
                    rateActivity.speakManager.speak("真不错！保持这样的节奏")
                }
            }
            // Codes 203 to 205, 303 to 305 and 403 to 405 only speak. They change nothing beyond
            // the state already stored.
            203 -> {
                rateActivity.speakManager.speak("漂亮！注意鼻吸口呼，保持现在的运动节奏")
            }
            204, 205 -> {
                rateActivity.speakManager.speak("坚持！你距离理想心率状态还差一点点")
            }

            300 -> {
                //开始燃烧脂肪
                rateActivity.runningRecord.currentPart = 300
                var time = Integer.parseInt(socketMessage.content) / 60
                rateActivity.speakManager.speak("进入燃脂阶段，预计" + time + "分钟")
                rateActivity.mDataBinding.tvStageName.text = "燃脂阶段"
            }
            306 -> {
                rateActivity.speakManager.speak("很好！保持现在的运动节奏")
            }
            307 -> {
                rateActivity.speakManager.speak("很好！保持现在的运动节奏")

            }
            301 -> {
                var numM = Integer.parseInt(socketMessage.content)
                if (numM > 0) {
                    rateActivity.setRunNum(numM, false, "跑步机减速，请调整呼吸，放慢节奏")
                } else {
                    rateActivity.speakManager.speak("很好！保持现在的运动节奏")
                }
            }
            302 -> {
                var numM = Integer.parseInt(socketMessage.content)
                if (numM > 0) {
                    rateActivity.setRunNum(numM, true, "要加速咯！请调整现在的运动节奏")
                } else {
                    rateActivity.speakManager.speak("很好！保持现在的运动节奏")
                }
            }
            303 -> {
                rateActivity.speakManager.speak("漂亮！注意鼻吸口呼，保持现在的运动节奏")

            }
            304, 305 -> {
                rateActivity.speakManager.speak("坚持！你距离理想心率状态还差一点点")
            }
            // Unlike 200 and 300, the 400 announcement carries no duration, and its content is not
            // read.
            400 -> {
                //开始后燃
                rateActivity.runningRecord.currentPart = 400
                rateActivity.speakManager.speak("进入后燃阶段，充分的放松有助于恢复体能，提高锻炼效果")
                rateActivity.mDataBinding.tvStageName.text = "后燃阶段"
            }
            401 -> {
                var numM = Integer.parseInt(socketMessage.content)
                if (numM > 0) {
                    rateActivity.setRunNum(numM, false, "跑步机减速，请调整呼吸，放慢节奏")
                } else {
                    rateActivity.speakManager.speak("很好！保持现在的运动节奏")
                }
            }
            402 -> {
                var numM = Integer.parseInt(socketMessage.content)
                if (numM > 0) {
                    rateActivity.setRunNum(numM, true, "要加速咯！请调整现在的运动节奏")
                } else {
                    rateActivity.speakManager.speak("很好！保持现在的运动节奏")

                }
            }
            403 -> {
                rateActivity.speakManager.speak("漂亮！注意鼻吸口呼，保持现在的运动节奏")

            }
            404, 405 -> {
                rateActivity.speakManager.speak("坚持！你距离理想心率状态还差一点点")
            }
            308 -> {
                rateActivity.speakManager.speak("进入间歇调整，请根据提示进行运动")

            }
            399 -> {
                rateActivity.speakManager.speak("进入下一个健身间歇，请根据提示调整运动节奏")

            }
            900 -> {
                //结束运动
                SimpleWebSocketManager.getInstance().disconnect()
                rateActivity.finishTrainRecords()
                rateActivity.speakManager.speak("非常棒！完成了这次运动")
                // GlobalScope is not tied to the activity's lifecycle, so the delayed stopSpeak
                // runs even if the activity has finished. It cuts the farewell off after 4
                // seconds.
                GlobalScope.launch {
                    delay(4000)
                    rateActivity.speakManager.stopSpeak()
                }
            }
            // These codes show a toast and speak a timeout message, but leave the connection and
            // the records as they are.
            990, 991, 992, 993, 999 -> {
                "连接超时，请退出后重新尝试".toast()
                rateActivity.speakManager.speak("连接超时，请退出后重新尝试")
            }
        }
    }

    override fun hasReconnect() {

    }
}
