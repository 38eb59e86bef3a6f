/*
 * Supplies the novice-experience screen with device data and display text, chosen by product id
 * and elapsed time. getDeviceDetail and getGuideCourseBean fetch from the network through the base
 * request helper: the first hands its result to a callback, the second posts it to
 * guideCourseBean. getEmu maps a time to a START, RUN or END stage. getTestHint combines that
 * stage with the fetched DeviceDetailBean to pick a hint. getPushNum derives a number from the
 * same bean and time. Product ids "1", "2", "5" and "6" each get their own wording, and other ids
 * fall back to empty text or defaults.
 */
package com.evvevik.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.login.R
import com.evvevik.login.bean.DeviceDetailBean
import com.evvevik.login.bean.GuideCourseBean
import com.evvevik.login.bean.NoviceExperienceDeviceEnum
import com.v.log.util.log

class NoviceExperienceViewModel : BaseViewModel() {
    /**
     * 获取设备默认参数等信息
     */
    fun getDeviceDetail(equipmentName: String, oneLevelTypeId: String, onSuccess: ((DeviceDetailBean) -> Unit)) {
        // The query keys are equipName and oneLevelTypeId. The call passes retry = 2, shows no
        // dialog and asks for an error toast.
        val map = mapOf("equipName" to equipmentName, "oneLevelTypeId" to oneLevelTypeId)
        request<DeviceDetailBean>({
            Network.instance.get("/equip/equipment/equipmentInfoController/getEquipTypeInfoByName/v2", map)
        }, success = onSuccess, dialog = false, showErrorToast = true, retry = 2)
    }

    /**
     * Filled by getGuideCourseBean through resultState rather than through a callback, so the
     * screen reads the course by observing this field.
     */
    val guideCourseBean = MutableLiveData<GuideCourseBean>()

    fun getGuideCourseBean(productId: String) {
        val map = mapOf("productId" to productId)
        request<GuideCourseBean>({
            Network.instance.get("/course/guide_course", map)
        }, resultState = guideCourseBean, dialog = false, showErrorToast = true, retry = 2)
    }

    //获取发送APP，展示的内容
    fun getStartHint(productId: String): String {
        // An unknown product id returns an empty string, not a default prompt.
        return when (productId) {
            "1" -> "骑上你的单车，1分钟体验智能骑行的乐趣吧"
            "2" -> "开启你的跑步机，1分钟体验智能运动的乐趣吧"
            "5" -> "划动你的划船机，1分钟体验智能运动的乐趣吧"
            "6" -> "踩上你的椭圆机，1分钟体验智能运动的乐趣吧"
            else -> ""
        }
    }

    fun getTestHint(productId: String, bean: DeviceDetailBean, enum: NoviceExperienceDeviceEnum): String {
        // Stays empty for any product id other than 1, 2, 5 and 6.
        var result = ""
        // This is a var because the RUN branch for resistance devices may replace it with a
        // resistance-adjusting prompt.
        var start = "加速试试，你的运动数据会同步变化哦"
        val run = "坚持住，感受运动的快乐"
        when (productId) {
            "1", "5", "6" -> {
                result = when (enum) {
                    NoviceExperienceDeviceEnum.START -> start
                    NoviceExperienceDeviceEnum.RUN -> {
                        // Electromagnetic control takes precedence, so a bean with both flags set
                        // to 1 gets the AI resistance text.
                        if (bean.isElectromagneticControl == 1) {
                            "接下来「AI调阻」将为您自动调节阻力，解放双手，跟着练就行了"
                        } else {
                            // Without resistance echo, the RUN hint repeats the START text.
                            if (bean.isSupportResistanceEcho == 1) {
                                start = "继续踩动，试试调节设备的阻力，感受不同阻力的运动变化"
                            }
                            start
                        }
                    }

                    else -> run
                }
            }

            "2" -> {
                // The treadmill branch ignores the bean entirely.
                result = when (enum) {
                    NoviceExperienceDeviceEnum.START -> "运动数据实时同步"
                    NoviceExperienceDeviceEnum.RUN -> "接下来「AI调速」将为您自动调节速度，解放双手，跟着练就行了"
                    else -> run
                }
            }

            else -> {}
        }
        return result
    }

    //获取设备上下浮动文案名称
    fun getDeviceFluctuationHint(productId: String): String {
        return when (productId) {
            "1", "6" -> "当前踏频"
            "2" -> "当前速度"
            "5" -> "当前桨频"
            else -> ""
        }
    }

    //获取新手期浮动
    fun getPushNum(productId: String, bean: DeviceDetailBean, time: Int): Int {
        "getPushNum：：$time".log("20250924")
        // This default of 2 survives only for ids outside 1, 2, 5 and 6. Resistance devices fall
        // to 0 instead.
        var number = 2
        when (productId) {
            "2" -> {
                // Only the exact times 10, 35 and 50 give a step. For example, time 11 returns 2.
                number = when (time) {
                    10 -> {
                        20
                    }

                    35 -> {
                        40
                    }

                    50 -> {
                        60
                    }

                    else -> {
                        2
                    }
                }
            }

            "1", "5", "6" -> {
                val maxResistance = bean.maxResistance
                // For example, time 35 with maxResistance 24 gives 12. Any maxResistance other
                // than 8, 16, 24 or 32, or any other time, gives 0.
                number = when (time) {
                    10 -> {
                        when (maxResistance) {
                            8 -> 2
                            16 -> 4
                            24 -> 6
                            32 -> 8
                            else -> 0
                        }
                    }

                    35 -> {
                        when (maxResistance) {
                            8 -> 5
                            16 -> 8
                            24 -> 12
                            32 -> 18
                            else -> 0
                        }
                    }

                    50 -> {
                        when (maxResistance) {
                            8 -> 7
                            16 -> 12
                            24 -> 20
                            32 -> 25
                            else -> 0
                        }
                    }

                    else -> 0
                }
            }
        }
        return number
    }

    //获取训练icon
    fun getTrainIcon(productId: String): Int {
        // Unknown ids fall back to the bicycle icon.
        return when (productId) {
            "1" -> R.mipmap.l_icon_train_bicycle
            "2" -> R.mipmap.l_icon_train_treadmill
            "6" -> R.mipmap.l_icon_train_technogym
            "5" -> R.mipmap.l_icon_train_row
            else -> R.mipmap.l_icon_train_bicycle
        }
    }

    //获取内容显示的方式
    fun getEmu(time: Int): NoviceExperienceDeviceEnum {
        // For example, 9 gives START, 10 gives RUN, and 40 or a negative time gives END.
        // getPushNum's time 10 is therefore the first RUN value.
        return when (time) {
            in 0..9 -> NoviceExperienceDeviceEnum.START
            in 10..39 -> NoviceExperienceDeviceEnum.RUN
            else -> NoviceExperienceDeviceEnum.END
        }
    }

    val getVipBean = MutableLiveData<Boolean>()

}
