/*
 * Decides, before a recorded course starts, whether to run a chain of heart-rate checks or to
 * enter the course directly. run first applies the course and device checks in shouldRun, then
 * fetches the device detail asynchronously and moves back to the UI thread. From there it goes
 * through a profile-completeness dialog, an age range, an already-connected heart-rate shortcut,
 * the device's auto-connect flag, a display limit kept in
 * RecordedCourseDetailHrSourceGuideStorage, and finally a heart-rate source choice dialog. Most
 * branches end in onEnterCourse, the app-connect choice calls openHeartRateConnect, and a
 * cancelled choice or a dismissed profile dialog calls neither callback, leaving the user on the
 * detail page.
 */
package com.evvevik.course.course

import android.app.Activity
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.evvevik.common.CommonApp
import com.evvevik.common.HeartDeviceManager
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.heartrate.HeartRateControlGate
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.vbGetCalendar
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.api.HeartRateHostRegistry
import com.evvevik.heartrate.bean.HeartDeviceUserRelDetailBean
import com.evvevik.heartrate.dialog.HeartAssessmentConfirmDialog
import com.evvevik.heartrate.dialog.HeartRateSourceChoiceDialog
import java.util.Calendar
import java.util.HashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch

/**
 * 录播详情「开始运动」前的强拦截链：
 * 基础信息 → 年龄区间 → 心率已连接直达 → 心率源选择（App 连接 / 运动设备自动连接）。
 */
object RecordedCoursePreWorkoutGate {

    private const val LOG_TAG = "RecordedPreWorkout"
    /**
     * Both bounds are inclusive (see continueAfterProfile): ages 18 and 69 pass, while 17, 70 and
     * the 0 that resolveAge returns for an unknown age enter the course without the source choice.
     */
    private const val PID_MIN_AGE = 18
    private const val PID_MAX_AGE = 69

    /**
     * Returns true only when all four checks pass, tested in this order: a heart-rate control
     * course, a playerStatus other than 1 or 4 (logged as live), isSupportConnection not 0, and a
     * non-null player device.
     */
    fun shouldRun(course: CourseDetailBean, playerDevice: DeviceDetailBean?): Boolean {
        if (!RecordedCourseHeartRateDetailSupport.isHeartRateControlCourse(course)) {
            log("shouldRun=false reason=notHeartRateControlCourse courseId=${course.id}")
            return false
        }
        if (course.playerStatus == 1 || course.playerStatus == 4) {
            log("shouldRun=false reason=liveCourse courseId=${course.id}")
            return false
        }
        if (course.isSupportConnection == 0) {
            log("shouldRun=false reason=noSupportConnection courseId=${course.id}")
            return false
        }
        if (playerDevice == null) {
            log("shouldRun=false reason=noPlayerDevice courseId=${course.id}")
            return false
        }
        log("shouldRun=true courseId=${course.id}")
        return true
    }

    /**
     * When shouldRun fails or the device has no equipmentInfoId, onEnterCourse is called
     * synchronously; otherwise every further step happens in the getDeviceDetail callbacks.
     */
    fun run(
        activity: Activity,
        course: CourseDetailBean,
        playerDevice: DeviceDetailBean?,
        openHeartRateConnect: () -> Unit,
        onEnterCourse: () -> Unit,
    ) {
        log("run start courseId=${course.id} equipmentId=${course.equipmentId}")
        if (!shouldRun(course, playerDevice)) {
            log("run skip gate enterCourse directly")
            onEnterCourse()
            return
        }

        val relId = playerDevice?.equipmentInfoId.orEmpty()
        if (relId.isEmpty()) {
            log("run skip empty deviceUserRelId enterCourse")
            onEnterCourse()
            return
        }
        log("fetchDeviceDetail start relId=$relId")
        // Both callbacks hop to the UI thread with runOnUiThread, because the following steps show
        // dialogs on activity.
        HeartRateHostAccess.sportDeviceService().getDeviceDetail(
            relId,
            { detail ->
                activity.runOnUiThread {
                    // No detail counts as a device without heart-rate control.
                    val rel = detail ?: run { onEnterCourse(); return@runOnUiThread }
                    // gateOk and mappingOk feed only the log; the decision below recomputes the
                    // same two conditions through supportsRecordedHeartRateControl.
                    val gateOk = HeartRateControlGate.allowsHeartRateControl(rel.isHeartRateControl)
                    val mappingOk = rel.hasHeartRateControlMapping()
                    log(
                        "fetchDeviceDetail success isHeartRateControl=${rel.isHeartRateControl} " +
                            "gateOk=$gateOk mappingOk=$mappingOk " +
                            "powerMaps=${rel.powerControlMappings.size} " +
                            "angleMaps=${rel.angleControlMappings.size}"
                    )
                    if (!supportsRecordedHeartRateControl(rel)) {
                        log("capability insufficient enterCourse")
                        onEnterCourse()
                        return@runOnUiThread
                    }
                    log("capability pass continue profile checks")
                    continueAfterCapability(
                        activity = activity,
                        course = course,
                        equipmentId = course.equipmentId.orEmpty(),
                        autoConnectBleHeartRate = if (rel.productModelTsl.isAutoConnectBleHeartRate == 1) 1 else 0,
                        openHeartRateConnect = openHeartRateConnect,
                        onEnterCourse = onEnterCourse,
                    )
                }
            },
            { error ->
                log("fetchDeviceDetail failed ${error?.message.orEmpty()} autoConnectBleHeartRate=0")
                // A failed fetch skips the capability check but passes 0, so continueAfterProfile
                // can still show the profile dialog yet never reaches the source choice dialog.
                activity.runOnUiThread {
                    continueAfterCapability(
                        activity = activity,
                        course = course,
                        equipmentId = course.equipmentId.orEmpty(),
                        autoConnectBleHeartRate = 0,
                        openHeartRateConnect = openHeartRateConnect,
                        onEnterCourse = onEnterCourse,
                    )
                }
            },
        )
    }

    /**
     * Requires both the gate flag and at least one control mapping; either one alone returns
     * false.
     */
    internal fun supportsRecordedHeartRateControl(rel: HeartDeviceUserRelDetailBean): Boolean =
        HeartRateControlGate.allowsHeartRateControl(rel.isHeartRateControl) &&
            rel.hasHeartRateControlMapping()

    private fun log(message: String) {
        Log.i(LOG_TAG, message)
    }

    private fun continueAfterCapability(
        activity: Activity,
        course: CourseDetailBean,
        equipmentId: String,
        autoConnectBleHeartRate: Int,
        openHeartRateConnect: () -> Unit,
        onEnterCourse: () -> Unit,
    ) {
        // Profile completeness is checked first, so an incomplete profile is saved through the
        // dialog before the age check reads it.
        val ready = hasRequiredBasicInfo(HeartRateHostAccess.currentUser())
        log("basicInfo complete=$ready")
        if (!ready) {
            log("show basicInfo confirm dialog")
            // continueAfterProfile runs only after a successful save; a failed save calls
            // onEnterCourse instead.
            showBasicInfoDialog(activity, onEnterCourse) {
                log("basicInfo confirmed continue")
                continueAfterProfile(
                    activity, equipmentId, autoConnectBleHeartRate, openHeartRateConnect, onEnterCourse,
                )
            }
            return
        }
        continueAfterProfile(
            activity, equipmentId, autoConnectBleHeartRate, openHeartRateConnect, onEnterCourse,
        )
    }

    private fun continueAfterProfile(
        activity: Activity,
        equipmentId: String,
        autoConnectBleHeartRate: Int,
        openHeartRateConnect: () -> Unit,
        onEnterCourse: () -> Unit,
    ) {
        val age = resolveAge(HeartRateHostAccess.currentUser())
        // age in 18..69 is a closed range.
        val ageOk = age in PID_MIN_AGE..PID_MAX_AGE
        if (!ageOk) {
            log("age=$age outOfRange [$PID_MIN_AGE,$PID_MAX_AGE] enterCourse")
            onEnterCourse()
            return
        }
        log("age=$age inRange continue")

        // An already connected heart-rate device makes both the auto-connect check and the source
        // dialog unnecessary.
        if (HeartDeviceManager.isHeartRateDeviceConnected()) {
            log("heartRate connected enterCourse")
            onEnterCourse()
            return
        }

        if (autoConnectBleHeartRate != 1) {
            log("hrSourceChoice skipped autoConnectBleHeartRate=0 enterCourse")
            onEnterCourse()
            return
        }

        // The count is read only for the log; canShowGuide alone decides.
        val guideCount = RecordedCourseDetailHrSourceGuideStorage.displayCount()
        val canShowGuide = RecordedCourseDetailHrSourceGuideStorage.canShowGuide()
        if (!canShowGuide) {
            log("hrSourceGuide skipped count=$guideCount max=3 enterCourse")
            onEnterCourse()
            return
        }
        // Marked before the dialog appears, so a dialog that is later cancelled has been marked
        // too.
        RecordedCourseDetailHrSourceGuideStorage.markShown()

        log("show hrSourceChoiceDialog autoConnectBleHeartRate=1")
        // APP_CONNECT hands off to the connect flow without entering the course, SPORT_DEVICE
        // enters it, and CANCEL calls no callback.
        HeartRateSourceChoiceDialog(activity, equipmentId) { choice ->
            when (choice) {
                HeartRateSourceChoiceDialog.Choice.APP_CONNECT -> {
                    log("hrSourceChoice appConnect openHeartList")
                    openHeartRateConnect()
                }
                HeartRateSourceChoiceDialog.Choice.SPORT_DEVICE -> {
                    log("hrSourceChoice sportDevice lockAndEnterCourse")
                    onEnterCourse()
                }
                HeartRateSourceChoiceDialog.Choice.CANCEL -> {
                    log("hrSourceChoice cancel stayOnDetail")
                }
            }
        }.show()
    }

    private fun showBasicInfoDialog(
        activity: Activity,
        onEnterCourse: () -> Unit,
        onConfirmed: () -> Unit,
    ) {
        val dialog = HeartAssessmentConfirmDialog(
            activity,
            RouterConstant.RouterHeartCourseDetailsActivity.CourseType.NORMAL,
        ) { map ->
            val lifecycleOwner = activity as? LifecycleOwner
            if (lifecycleOwner == null) {
                log("basicInfo update aborted no LifecycleOwner enterCourse")
                onEnterCourse()
                return@HeartAssessmentConfirmDialog
            }
            log("basicInfo update submit")
            // Running in lifecycleScope ties the save to the activity's lifecycle; the
            // CancellationException rethrown below lets that cancellation propagate instead of
            // being treated as a failed save that enters the course.
            lifecycleOwner.lifecycleScope.launch {
                val repository = HeartRateHostRegistry.current()?.repository
                if (repository == null) {
                    log("basicInfo update failed no repository enterCourse")
                    activity.runOnUiThread { onEnterCourse() }
                    return@launch
                }
                // Any exception from the update except cancellation is caught. On failure the course is still entered,
                // so a failed profile save never blocks the workout.
                val result = runCatching {
                    repository.updateUserBasicAndHealth(buildProfileBody(map))
                }
                result.onSuccess {
                    // Applied locally before onConfirmed because resolveAge returns a stored
                    // positive age first; without this the age check would read the old profile.
                    applyLocalUserBasicInfoFromForm(map)
                    log("basicInfo update success localApplied age=${resolveAge(HeartRateHostAccess.currentUser())} refreshUser")
                    // The refresh is started with an empty callback and is not awaited before
                    // onConfirmed runs.
                    CommonApp.mCommonViewModel.getUserData {}
                    activity.runOnUiThread { onConfirmed() }
                }.onFailure { error ->
                    if (error is CancellationException) throw error
                    log("basicInfo update failed ${error.message.orEmpty()} enterCourse")
                    activity.runOnUiThread { onEnterCourse() }
                }
            }
        }
        // The listener only logs, so closing the dialog this way calls neither onEnterCourse nor
        // onConfirmed.
        dialog.setOnDismissListener {
            log("basicInfo dialog dismissed without confirm")
        }
        dialog.show()
    }

    /**
     * Writes each field into the shared user bean only when it is valid: sex 1 or 2, a non-blank
     * birthday, and height and weight that parse to a number above 0; other values leave the old
     * field unchanged.
     */
    private fun applyLocalUserBasicInfoFromForm(map: HashMap<String, String>) {
        val user = CommonApp.getInstance().userInfoBean
        map["sex"]?.toIntOrNull()?.takeIf { it == 1 || it == 2 }?.let {
            user.userBasicDataDTO.sex = it
        }
        map["birthday"]?.takeIf { it.isNotBlank() }?.let { birthday ->
            user.userBasicDataDTO.birthday = birthday
            // Like resolveAge, this lowers the age when the birthday has not yet come this year.
            user.userBasicDataDTO.age = resolveAgeFromBirthdayForApply(birthday)
        }
        map["height"]?.toFloatOrNull()?.takeIf { it > 0f }?.let {
            user.userHealthDataDTO.height = it
        }
        map["weight"]?.toFloatOrNull()?.takeIf { it > 0f }?.let {
            user.userHealthDataDTO.weight = it
        }
    }

    private fun resolveAgeFromBirthdayForApply(birthday: String): Int {
        if (birthday.isBlank()) return 0
        // A birthday that fails to parse yields 0, and coerceAtLeast turns a birthday later than
        // today into 0 instead of a negative age.
        return runCatching {
            val cal = birthday.vbGetCalendar(DateUtil.DEL_FORMAT_DATE1)
            val year = cal.get(Calendar.YEAR)
            val now = Calendar.getInstance()
            var age = now.get(Calendar.YEAR) - year
            if (now.get(Calendar.MONTH) < cal.get(Calendar.MONTH) ||
                (now.get(Calendar.MONTH) == cal.get(Calendar.MONTH) &&
                    now.get(Calendar.DAY_OF_MONTH) < cal.get(Calendar.DAY_OF_MONTH))
            ) age--
            age.coerceAtLeast(0)
        }.getOrDefault(0)
    }

    /**
     * Builds the nested request body and omits empty sections. For example, sex "1" and height
     * "170" give userBasicInfo {sex=1} and userHealth {height="170"}; height and weight are sent
     * as the original strings, and an all-empty form gives an empty map.
     */
    private fun buildProfileBody(map: HashMap<String, String>): Map<String, Any> {
        val basicInfo = mutableMapOf<String, Any>()
        // Any positive sex is sent here, while the local update accepts only 1 or 2.
        map["sex"]?.toIntOrNull()?.takeIf { it > 0 }?.let { basicInfo["sex"] = it }
        map["birthday"]?.takeIf { it.isNotEmpty() }?.let { basicInfo["birthday"] = it }

        val health = mutableMapOf<String, Any>()
        map["height"]?.takeIf { it.isNotEmpty() }?.let { health["height"] = it }
        map["weight"]?.takeIf { it.isNotEmpty() }?.let { health["weight"] = it }

        val body = mutableMapOf<String, Any>()
        if (basicInfo.isNotEmpty()) body["userBasicInfo"] = basicInfo
        if (health.isNotEmpty()) body["userHealth"] = health
        return body
    }

    /**
     * All four fields must be present; for example sex 0 or a weight of 0 makes the profile
     * incomplete and triggers the confirm dialog.
     */
    private fun hasRequiredBasicInfo(user: UserInfoBean): Boolean {
        val basic = user.userBasicDataDTO
        val health = user.userHealthDataDTO
        return (basic.sex == 1 || basic.sex == 2) &&
            basic.birthday.isNotBlank() &&
            health.height > 0f &&
            health.weight > 0f
    }

    /**
     * A stored positive age wins over the birthday; a blank or unparsable birthday gives 0, which
     * continueAfterProfile treats as out of range.
     */
    private fun resolveAge(user: UserInfoBean): Int {
        val basic = user.userBasicDataDTO
        if (basic.age > 0) return basic.age
        val birthday = basic.birthday
        if (birthday.isBlank()) return 0
        return runCatching {
            val cal = birthday.vbGetCalendar(DateUtil.DEL_FORMAT_DATE1)
            val year = cal.get(Calendar.YEAR)
            val currentYear = Calendar.getInstance()
            var age = currentYear.get(Calendar.YEAR) - year
            // This lowers the age when the birthday has not yet come this year. For example, a
            // 30-year difference where the birthday falls later this year than today gives 29.
            if (currentYear.get(Calendar.MONTH) < cal.get(Calendar.MONTH) ||
                (currentYear.get(Calendar.MONTH) == cal.get(Calendar.MONTH) &&
                    currentYear.get(Calendar.DAY_OF_MONTH) < cal.get(Calendar.DAY_OF_MONTH))
            ) {
                age--
            }
            age
        }.getOrDefault(0)
    }
}
