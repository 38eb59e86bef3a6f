/*
 * Builds the screen where a user assembles a heart-rate training plan from body info, equipment
 * chips, weekday toggles and a session length, then hands the request to the generating screen.
 * Pre-plan info is reused from HeartPlanCreateSession when it holds info and a positive sport
 * target code. Otherwise the view model's loadPlanPreInfo is called, and its observer stores the
 * result back into the session and applies it. applyPlanPreInfoSnapshot rebuilds the equipment
 * chips and the assessment card, then binds the base-info rows on a later main-thread turn.
 * Pickers, validation and the request all read the same row state: each row binding's rowValue and
 * the age row's tag.
 */
package com.evvevik.heartrate.heart

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.qqtheme.framework.picker.OptionPicker
import com.evvevik.common.utils.vbOnConstellationPicker
import com.evvevik.heartrate.R
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.api.HeartRateNavigator
import com.evvevik.heartrate.bean.HeartHomepageBean
import com.evvevik.heartrate.bean.HeartPlanCreateRequest
import com.evvevik.heartrate.bean.HeartPlanPreInfoBean
import com.evvevik.heartrate.databinding.HrActivityHeartGeneratePlanBinding
import com.evvevik.heartrate.databinding.HrLayoutHeartGeneratePlanRowBinding
import com.evvevik.heartrate.dialog.HeartAssessmentInfoPickerHelper
import com.evvevik.heartrate.router.AIHeartRouter
import com.evvevik.heartrate.utils.HeartRateTrack
import com.evvevik.heartrate.viewmodel.HeartPlanViewModel
import com.v.base.VBActivity
import com.v.base.utils.vbDp2px2Int
import java.util.Calendar
import kotlin.collections.ArrayList

/**
 * Serves as the one click listener for rows, chips, weekdays and buttons; onClick tells them apart
 * by view id, then by membership in weekViews and equipmentViews.
 */
class HeartGeneratePlanActivity : VBActivity<HrActivityHeartGeneratePlanBinding, HeartPlanViewModel>(),
    View.OnClickListener {

    /**
     * Index 0 to 6 follows the weekViews order, Monday to Sunday; every entry starts false, so
     * validation fails until at least one day is toggled on.
     */
    private val weekSelects = BooleanArray(7)
    /**
     * Last applied snapshot; it is read again when rebuilding equipment chips and when picking the
     * retest equipment id.
     */
    private var planPreInfo: HeartPlanPreInfoBean? = null
    /**
     * Set by openRetest so that the next onResume reloads pre-info once, picking up any newer
     * assessment result.
     */
    private var shouldRefreshPreInfo = false
    private val infoPickerHelper by lazy { HeartAssessmentInfoPickerHelper(this) }
    /** 已选可选设备 ID */
    private val selectedEquipmentIds = linkedSetOf<Int>()
    /**
     * Chips currently shown in layoutEquipments, each tagged with its Int equipment id; the list
     * is cleared and refilled on every snapshot.
     */
    private val equipmentViews: MutableList<TextView> = mutableListOf()
    /**
     * Assigned in setupPlanCreatePage in Monday-to-Sunday order so each position lines up with
     * weekSelects.
     */
    private lateinit var weekViews: Array<TextView>

    companion object {
        private const val PLAN_ASSESSMENT_REQUEST_CODE = 1001
    }

    /**
     * Ignores the requested colors and always forces the same dark status and navigation bar color
     * with light icons.
     */
    override fun statusBarColor(color: String, isDarkFont: Boolean, navigationBarColor: String) {
        super.statusBarColor("#06182C", false, "#06182C")
    }

    /**
     * Every emission, including reloads after a retest, overwrites the session copy; a null
     * emission updates the session but leaves the screen as it is.
     */
    override fun createObserver() {
        mViewModel.planPreInfo.observe(this) { info ->
            HeartPlanCreateSession.preInfo = info
            info?.let(::applyPlanPreInfoSnapshot)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PLAN_ASSESSMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            AIHeartRouter.close(this)
        }
    }

    /**
     * Clears the shared session only when the activity is really finishing. If the activity is
     * recreated, for example on rotation, the new instance's initData can reuse the session
     * instead of reloading.
     */
    override fun onDestroy() {
        if (isFinishing) {
            HeartPlanCreateSession.clear()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefreshPreInfo) {
            shouldRefreshPreInfo = false
            mViewModel.loadPlanPreInfo()
        }
    }

    /**
     * Page setup runs first so weekViews and listeners exist before any snapshot is applied. The
     * cached path needs both cached info and a target code above zero.
     */
    override fun initData() {
        setupPlanCreatePage()
        val preInfo = HeartPlanCreateSession.preInfo
        if (preInfo != null && HeartPlanCreateSession.sportTargetCode > 0) {
            applyPlanPreInfoSnapshot(preInfo)
        } else {
            mViewModel.loadPlanPreInfo()
        }
    }

    private fun setupPlanCreatePage() {
        mDataBinding.v = this
        mTitleBar.visibility = View.GONE
        applyPlanCreateNavBarInset(mDataBinding.layoutTitle)
        applyHeadlineGradient(mDataBinding.tvHeadline)
        // The goal row stays hidden, so the sport target code comes only from the session or the
        // pre-info default.
        mDataBinding.itemGoal.root.visibility = View.GONE

        HeartRateTrack.expose("HR_plan_creat")

        mDataBinding.itemGender.root.setOnClickListener(this)
        mDataBinding.itemAge.root.setOnClickListener(this)
        mDataBinding.itemHeight.root.setOnClickListener(this)
        mDataBinding.itemWeight.root.setOnClickListener(this)
        mDataBinding.itemDuration.root.setOnClickListener(this)

        listOf(
            mDataBinding.itemGender,
            mDataBinding.itemAge,
            mDataBinding.itemHeight,
            mDataBinding.itemWeight,
            mDataBinding.itemDuration
        ).forEach { it.tvRowValue.setTextColor(Color.parseColor("#848A9B")) }

        weekViews = arrayOf(
            mDataBinding.tvMonday,
            mDataBinding.tvTuesday,
            mDataBinding.tvWednesday,
            mDataBinding.tvThursday,
            mDataBinding.tvFriday,
            mDataBinding.tvSaturday,
            mDataBinding.tvSunday
        )
        weekViews.forEachIndexed { index, textView ->
            textView.setOnClickListener(this)
            setWeekDaySelected(textView, weekSelects[index])
        }
    }

    private fun applyPlanPreInfoSnapshot(preInfo: HeartPlanPreInfoBean) {
        planPreInfo = preInfo
        // An already chosen target code is kept; the pre-info default is used only when the code
        // is zero or negative.
        if (HeartPlanCreateSession.sportTargetCode <= 0) {
            HeartPlanCreateSession.sportTargetCode =
                preInfo.resolvedDefaultSportTargetCode()
        }
        bindEquipmentOptions()
        bindAssessCard(preInfo.resolvedLatestAssessResult())
        // Posted to the root view's queue, so the rows are filled on a later main-thread turn,
        // after the chips and card are bound.
        scheduleBindBaseInfo(preInfo.baseInfo)
    }

    /**
     * Rebuilds the chips from scratch and hides the whole section when the list is empty. Each
     * chip is 27dp tall with weight 1, so chips share the row width equally, and every chip after
     * the first gets a 7dp start margin.
     */
    private fun bindEquipmentOptions() {
        val equipments = planPreInfo?.optionalEquipmentsOrEmpty().orEmpty()
        mDataBinding.layoutEquipSection.visibility = if (equipments.isEmpty()) View.GONE else View.VISIBLE
        mDataBinding.layoutEquipments.removeAllViews()
        equipmentViews.clear()
        equipments.forEachIndexed { index, equipment ->
            val textView = layoutInflater.inflate(
                android.R.layout.simple_list_item_1,
                mDataBinding.layoutEquipments,
                false
            ) as TextView
            textView.id = View.generateViewId()
            textView.tag = equipment.equipmentId
            // A blank name falls back to a label built from the equipment id.
            textView.text = equipment.resolvedName().ifBlank { "设备${equipment.equipmentId}" }
            textView.gravity = Gravity.CENTER
            textView.textSize = 12f
            textView.setPadding(0, 0, 0, 0)
            textView.setOnClickListener(this)
            val params = LinearLayout.LayoutParams(0, 27.vbDp2px2Int(), 1f)
            if (index > 0) {
                params.marginStart = 7.vbDp2px2Int()
            }
            textView.layoutParams = params
            equipmentViews.add(textView)
            mDataBinding.layoutEquipments.addView(textView)
        }
        // Defaults are added only when nothing is selected yet, so the user's picks survive a
        // reload after a retest; ids missing from the new list stay selected.
        if (selectedEquipmentIds.isEmpty()) {
            planPreInfo?.resolvedDefaultEquipmentIds()?.let(selectedEquipmentIds::addAll)
        }
        refreshEquipmentSelection()
    }

    private fun refreshEquipmentSelection() {
        equipmentViews.forEach { textView ->
            val id = textView.tag as? Int ?: return@forEach
            setEquipmentChipSelected(textView, id in selectedEquipmentIds)
        }
    }

    private fun scheduleBindBaseInfo(baseInfo: HeartPlanPreInfoBean.BaseInfo?) {
        mDataBinding.root.post { bindBaseInfo(baseInfo) }
    }

    /**
     * A null baseInfo changes nothing. A sex value other than 1 or 2 leaves the gender row
     * untouched, and the raw birthday goes into the age row's tag for the picker and the request.
     */
    private fun bindBaseInfo(baseInfo: HeartPlanPreInfoBean.BaseInfo?) {
        if (baseInfo == null) return
        when (baseInfo.sex) {
            1 -> setRowDisplay(mDataBinding.itemGender, "男")
            2 -> setRowDisplay(mDataBinding.itemGender, "女")
        }
        if (baseInfo.birthday.isNotBlank()) {
            mDataBinding.itemAge.root.tag = baseInfo.birthday
            setRowDisplay(mDataBinding.itemAge, calculateAge(baseInfo.birthday))
        }
        formatMeasure(baseInfo.height)?.let {
            setRowDisplay(mDataBinding.itemHeight, "${it}厘米")
        }
        formatMeasure(baseInfo.weight)?.let {
            setRowDisplay(mDataBinding.itemWeight, "${it}公斤")
        }
    }

    /**
     * rowValue feeds validation and the request, while tvRowValue is what the user sees; both are
     * set together so they never disagree.
     */
    private fun setRowDisplay(rowBinding: HrLayoutHeartGeneratePlanRowBinding, value: String) {
        rowBinding.rowValue = value
        rowBinding.tvRowValue.text = value
    }

    /**
     * With no result, the section title and card are hidden and their texts are blanked, so stale
     * values from an earlier snapshot don't linger.
     */
    private fun bindAssessCard(result: HeartHomepageBean.AssessResult?) {
        val hasAssess = result != null
        mDataBinding.tvAssessSectionTitle.visibility = if (hasAssess) View.VISIBLE else View.GONE
        mDataBinding.layoutAssessCard.visibility = if (hasAssess) View.VISIBLE else View.GONE
        if (result == null) {
            mDataBinding.tvAssessMeta.text = ""
            mDataBinding.tvPerformanceValue.text = ""
            mDataBinding.tvScoreValue.text = ""
            return
        }
        // Only assessType 2 gets the professional label; every other value, including unknown
        // ones, shows the quick label.
        val assessTypeName = if (result.assessType == 2) {
            "专业测评"
        } else {
            "快速测评"
        }
        val assessTime = formatAssessTime(result.assessTime)
        // Shows the type name alone when the time is blank; otherwise the name and time are joined
        // with a middle dot.
        mDataBinding.tvAssessMeta.text = if (assessTime.isBlank()) assessTypeName else "${assessTypeName}·$assessTime"
        mDataBinding.tvPerformanceValue.text = formatPerformance(result)
        // 分数不大于 0 时不显示
        mDataBinding.tvScoreValue.text = result.score.takeIf { it > 0 }?.toString().orEmpty()
    }

    /**
     * Keeps at most the first ten characters of the trimmed text; shorter strings pass through
     * unchanged.
     */
    private fun formatAssessTime(assessTime: String): String {
        val raw = assessTime.trim()
        return raw.take(10)
    }

    private fun formatPerformance(result: HeartHomepageBean.AssessResult): String {
        return result.levelName.trim()
    }

    /**
     * Expects year-month-day separated by hyphens and subtracts 1 from the month because Calendar
     * months start at zero. The age drops by one when this year's birthday is still ahead, e.g.
     * same month but an earlier day of month. Parse failures fall back to "--" through
     * runCatching, and a future birthday is clamped to 0.
     */
    private fun calculateAge(birthday: String): String {
        if (birthday.isBlank()) return "--"
        return runCatching {
            val parts = birthday.split("-")
            // This return leaves calculateAge itself, because runCatching is inline.
            if (parts.size < 3) return "--"
            val birthCalendar = Calendar.getInstance().apply {
                set(parts[0].toInt(), parts[1].toInt() - 1, parts[2].toInt())
            }
            val today = Calendar.getInstance()
            var age = today.get(Calendar.YEAR) - birthCalendar.get(Calendar.YEAR)
            if (today.get(Calendar.MONTH) < birthCalendar.get(Calendar.MONTH) ||
                (today.get(Calendar.MONTH) == birthCalendar.get(Calendar.MONTH) &&
                    today.get(Calendar.DAY_OF_MONTH) < birthCalendar.get(Calendar.DAY_OF_MONTH))
            ) {
                age--
            }
            age.coerceAtLeast(0).toString()
        }.getOrDefault("--")
    }

    /**
     * Returns null for blank, zero or negative values. Whole numbers lose their decimals ("175.0"
     * becomes "175"), trailing zeros are cut ("65.50" becomes "65.5"), and non-numeric text is
     * returned trimmed but otherwise unchanged.
     */
    private fun formatMeasure(value: String): String? {
        val text = value.trim()
        if (text.isBlank()) return null
        text.toDoubleOrNull()?.let { number ->
            if (number <= 0.0) return null
            return if (number % 1.0 == 0.0) number.toInt().toString() else text.trimEnd('0').trimEnd('.')
        }
        return text
    }

    override fun onClick(v: View) {
        when {
            v.id == mDataBinding.ivBack.id -> AIHeartRouter.close(this)
            v.id == mDataBinding.btnGeneratePlan.id -> {
                // Any validation message is shown as a toast and the click ends there, with
                // nothing tracked or opened.
                validatePlanCreateMessage()?.let { message ->
                    HeartRateHostAccess.uiHost().showToast(message)
                    return
                }
                HeartRateTrack.click(
                    "HR_plan_creat",
                    "plan_creat"
                )
                // The request travels to the generating screen through the shared session, not
                // through the intent.
                HeartPlanCreateSession.pendingCreateRequest = buildPlanCreateRequest()
                HeartPlanGeneratingActivity.open(this)
            }
            v.id == mDataBinding.layoutRetest.id -> openRetest()
            v.id == mDataBinding.itemGender.root.id -> showGenderPicker()
            v.id == mDataBinding.itemAge.root.id -> showAgePicker()
            v.id == mDataBinding.itemHeight.root.id -> showHeightPicker()
            v.id == mDataBinding.itemWeight.root.id -> showWeightPicker()
            v.id == mDataBinding.itemDuration.root.id -> showDurationPicker()
            else -> {
                // Toggles the matching weekday and returns; only when no weekday matches does the
                // click fall through to the equipment chip handling.
                weekViews.forEachIndexed { index, textView ->
                    if (v.id == textView.id) {
                        weekSelects[index] = !weekSelects[index]
                        setWeekDaySelected(textView, weekSelects[index])
                        return
                    }
                }
                val textView = v as? TextView ?: return
                // Views that aren't current equipment chips are ignored, so stale chips from a
                // previous rebuild do nothing.
                if (textView !in equipmentViews) return
                val equipmentId = textView.tag as? Int ?: return
                if (equipmentId in selectedEquipmentIds) {
                    selectedEquipmentIds.remove(equipmentId)
                } else {
                    selectedEquipmentIds.add(equipmentId)
                }
                refreshEquipmentSelection()
            }
        }
    }

    private fun openRetest() {
        // Set before navigating so onResume reloads pre-info when the user comes back. The
        // equipment id falls back to "2" when no pre-info or id is available.
        shouldRefreshPreInfo = true
        val equipmentId = planPreInfo?.professionalAssessmentEquipmentId() ?: "2"
        HeartRateHostAccess.navigator().openCourse(
            this,
            "",
            HeartRateNavigator.CourseType.ASSESSMENT,
            assessType = 2,
            equipmentId = equipmentId,
        )
    }

    private fun showGenderPicker() {
        // The picker opens on the current row value and writes the chosen label back through
        // setRowDisplay.
        infoPickerHelper.showSexPicker(mDataBinding.itemGender.rowValue.orEmpty()) { value ->
            setRowDisplay(mDataBinding.itemGender, value)
        }
    }

    private fun showAgePicker() {
        // The display and the tag are updated together, since validation and the request read the
        // birthday from the tag.
        infoPickerHelper.showBirthdayPicker(currentBirthday()) { birthday ->
            setRowDisplay(mDataBinding.itemAge, calculateAge(birthday))
            mDataBinding.itemAge.root.tag = birthday
        }
    }

    private fun showHeightPicker() {
        infoPickerHelper.showHeightPicker(currentHeight()) { value ->
            setRowDisplay(mDataBinding.itemHeight, "${value}厘米")
        }
    }

    private fun showWeightPicker() {
        infoPickerHelper.showWeightPicker(currentWeight()) { value ->
            setRowDisplay(mDataBinding.itemWeight, "${value}公斤")
        }
    }

    /**
     * Offers 20, 30, 40, 50 and 60 minutes, then 75 and 90. The current value, with its minute
     * suffix stripped, is preselected.
     */
    private fun showDurationPicker() {
        val list = ArrayList<String>()
        (20..60 step 10).forEach { list.add(it.toString()) }
        (75..90 step 15).forEach { list.add(it.toString()) }
        vbOnConstellationPicker(
            ArrayList(list),
            "单次训练时长",
            "",
            object : OptionPicker.OnOptionPickListener() {
                override fun onOptionPicked(index: Int, item: String) {
                    setRowDisplay(mDataBinding.itemDuration, "${item}分钟")
                    mDataBinding.itemDuration.tvRowValue.setTextColor(Color.parseColor("#848A9B"))
                }
            }
        ).apply {
            setSelectedItem(mDataBinding.itemDuration.rowValue.orEmpty().removeSuffix("分钟"))
        }.show()
    }

    private fun setWeekDaySelected(view: TextView, selected: Boolean) {
        if (selected) {
            view.setBackgroundResource(R.drawable.hr_shape_heart_plan_day_checked)
            view.setTextColor(Color.WHITE)
        } else {
            view.setBackgroundResource(R.drawable.hr_shape_heart_plan_day_unchecked_dark)
            view.setTextColor(Color.WHITE)
        }
    }

    private fun setEquipmentChipSelected(view: TextView, selected: Boolean) {
        if (selected) {
            view.setBackgroundResource(R.drawable.hr_shape_heart_plan_day_checked)
            view.setTextColor(Color.WHITE)
        } else {
            view.setBackgroundResource(R.drawable.hr_shape_plan_confirm_equipment_chip)
            view.setTextColor(Color.WHITE)
        }
    }

    private fun applyHeadlineGradient(textView: TextView) {
        // Posted because the width is still zero before layout; if it is zero even then, no
        // gradient is applied. The three-color shader runs horizontally across the measured width.
        textView.post {
            val width = textView.width.toFloat()
            if (width <= 0f) return@post
            textView.paint.shader = LinearGradient(
                0f, 0f, width, 0f,
                intArrayOf(
                    Color.parseColor("#748FF4"),
                    Color.parseColor("#A36DFE"),
                    Color.parseColor("#C374E8")
                ),
                floatArrayOf(0.15293f, 0.50021f, 0.84749f),
                Shader.TileMode.CLAMP
            )
            textView.invalidate()
        }
    }

    private fun currentBirthday(): String {
        return mDataBinding.itemAge.root.tag as? String ?: ""
    }

    private fun currentHeight(): String {
        return extractNumericValue(mDataBinding.itemHeight.rowValue)
    }

    private fun currentWeight(): String {
        return extractNumericValue(mDataBinding.itemWeight.rowValue)
    }

    /**
     * Keeps only digits and dots, so "175厘米" becomes "175"; a null value gives an empty string.
     */
    private fun extractNumericValue(value: String?): String {
        return value?.trim()?.filter { it.isDigit() || it == '.' }.orEmpty()
    }

    /**
     * Checks run in a fixed order and return the first failing message; null means the form is
     * valid.
     */
    private fun validatePlanCreateMessage(): String? {
        if (HeartPlanCreateSession.sportTargetCode <= 0) {
            return "请选择运动目标"
        }
        if (selectedEquipmentIds.isEmpty()) {
            return "请选择训练设备"
        }
        if (!isBasicInfoComplete()) {
            return "请完善基本信息"
        }
        if (weekSelects.none { it }) {
            return "请至少选择一天训练日"
        }
        val durationMinutes = resolveDurationMinutes()
        if (durationMinutes <= 0) {
            return "请选择单次训练时长"
        }
        if (durationMinutes > 90) {
            return "单次训练时长不能超过90分钟"
        }
        return null
    }

    /**
     * Gender must exactly match one of the two labels. The birthday comes from the age row's tag,
     * and height and weight each need at least one digit or dot.
     */
    private fun isBasicInfoComplete(): Boolean {
        val gender = mDataBinding.itemGender.rowValue?.trim().orEmpty()
        if (gender != "男" && gender != "女") return false
        if (currentBirthday().isBlank()) return false
        if (extractNumericValue(mDataBinding.itemHeight.rowValue).isBlank()) return false
        return extractNumericValue(mDataBinding.itemWeight.rowValue).isNotBlank()
    }

    private fun resolveDurationMinutes(): Int {
        // Strips the suffix and all non-digits, so "75分钟" gives 75; an empty or unset row gives 0.
        val digits = mDataBinding.itemDuration.rowValue?.removeSuffix("分钟").orEmpty().filter { it.isDigit() }
        return digits.toIntOrNull() ?: 0
    }

    /**
     * The fixed fallbacks fill only blank values, and sex becomes 0 when the row label is neither
     * of the two known values.
     */
    private fun buildPlanCreateRequest(): HeartPlanCreateRequest {
        val sportTargetCode = HeartPlanCreateSession.sportTargetCode
        val birthday = currentBirthday().ifBlank { "2000-01-01" }
        val sex = when (mDataBinding.itemGender.rowValue) {
            "男" -> 1
            "女" -> 2
            else -> 0
        }
        val height = currentHeight().ifBlank { "182" }
        val weight = currentWeight().ifBlank { "73" }
        // 选中的训练日为 1，未选中为 2
        val trainingDays = weekSelects.map { if (it) 1 else 2 }
        val durationSecond = resolveDurationSecond()
        // Follows the insertion order of the linked set, so the ids come out in the order they
        // were selected.
        val equipmentIds = selectedEquipmentIds.toList()
        return HeartPlanCreateRequest(
            sportTargetCode,
            birthday,
            sex,
            height,
            weight,
            trainingDays,
            durationSecond,
            equipmentIds
        )
    }

    private fun resolveDurationSecond(): Int {
        // Converts minutes to seconds, e.g. 75 minutes gives 4500; a missing duration is treated
        // as 30 minutes, giving 1800.
        return (resolveDurationMinutes().takeIf { it > 0 } ?: 30) * 60
    }

}
