/*
 * Binds a heart-rate home feed whose rows come in several view types, each mapped to a layout in
 * init and routed by convert to its own bind method. The top experience card is the most involved:
 * bindExperience picks one of several states (an ongoing plan day, a finished plan, a recommended
 * or fallback course, or an empty card). Because one recycled set of views serves every state,
 * each path shows, hides and restyles the shared sections itself and rebinds listeners after
 * resetTopModuleClicks has cleared them. Plan task tiles and their metadata row are built in code,
 * and the plan-done sentence uses spans with zero-width spacer characters. User actions only
 * invoke the nullable callback properties the host assigns.
 */
package com.evvevik.heartrate.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ReplacementSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvevik.common.utils.TimeDateUtils
import com.evvevik.heartrate.R
import com.evvevik.heartrate.bean.HeartHomeNewItem
import com.evvevik.heartrate.bean.HeartHomepageBean
import com.evvevik.heartrate.bean.MRKHeartRateZone
import com.evvevik.heartrate.views.HeartAssessmentRadarView
import com.evvevik.heartrate.views.HeartAssessmentScoreRingView
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbLoad
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

/**
 * The null constructor argument means the adapter starts with no items; rows arrive later through
 * the base adapter's data methods.
 */
class HeartHomeNewAdapter : BaseMultiItemQuickAdapter<HeartHomeNewItem, BaseViewHolder>(null) {

    /**
     * Host-assigned callbacks, each invoked from a click listener below; while one is null, its
     * click does nothing.
     */
    var onExperienceClick: (() -> Unit)? = null
    var onAssessmentReportClick: (() -> Unit)? = null
    var onAssessmentUnavailableClick: (() -> Unit)? = null
    var onQuickAssessmentClick: (() -> Unit)? = null
    var onProfessionalAssessmentClick: (() -> Unit)? = null
    var onTopAiCreateClick: (() -> Unit)? = null
    var onPlanCreateClick: (() -> Unit)? = null
    /**
     * Receives the tapped task from the tile it was built for, so the host knows which course in
     * today's plan was chosen.
     */
    var onPlanCourseClick: ((HeartHomepageBean.PlanTask) -> Unit)? = null
    var onRecommendedCourseClick: (() -> Unit)? = null
    var onPlanDetailClick: (() -> Unit)? = null
    var onGenerateCourseClick: (() -> Unit)? = null
    /**
     * Receives the whole mode row item, not just its mode, so the host can read any field of the
     * row.
     */
    var onModeClick: ((HeartHomeNewItem) -> Unit)? = null
    /**
     * Receives the id of the finished plan whose report button was tapped.
     */
    var onPlanReportClick: ((String) -> Unit)? = null
    var onRetestAssessmentClick: (() -> Unit)? = null

    /**
     * The base adapter picks the layout from each item's type; an item whose type is not
     * registered here has no layout to inflate.
     */
    init {
        addItemType(2, R.layout.hr_item_heart_home_new_experience)
        addItemType(3, R.layout.hr_item_heart_home_new_assessment)
        addItemType(4, R.layout.hr_item_heart_home_new_plan)
        addItemType(5, R.layout.hr_item_heart_home_new_generate)
        addItemType(6, R.layout.hr_item_heart_home_new_mode_title)
        addItemType(7, R.layout.hr_item_heart_home_new_mode)
        addItemType(8, R.layout.hr_item_heart_home_new_science)
    }

    /**
     * Type 6 is registered in init but has no branch here, so the mode-title row shows its layout
     * exactly as inflated.
     */
    override fun convert(holder: BaseViewHolder, item: HeartHomeNewItem) {
        when (holder.itemViewType) {
            2 -> bindExperience(holder, item)
            3 -> bindAssessment(holder, item)
            4 -> bindPlanCreate(holder, item)
            5 -> bindGenerateCourse(holder, item)
            7 -> bindMode(holder, item)
            8 -> bindScienceSupport(holder, item)
        }
    }

    /**
     * With no home data the method returns before clearing listeners, so the card's views are left
     * as they were.
     */
    private fun bindExperience(holder: BaseViewHolder, item: HeartHomeNewItem) {
        val home = item.home ?: return
        resetTopModuleClicks(holder)
        val latestPlan = home.latestPlan
        val recommendedCourse = home.aiRecommendedCourse

        // An ongoing plan takes priority over every other state, but only when today has something
        // to show: either a rest day or at least one task. An ongoing plan whose day is neither
        // falls through to the checks below.
        if (
            latestPlan?.status == STATUS_PLAN_ONGOING &&
            (latestPlan.currentPlanDay?.type == TYPE_REST_DAY || latestPlan.currentDayTaskList.isNotEmpty())
        ) {
            bindCurrentPlan(holder, latestPlan)
            return
        }

        when {
            // Order matters here: a completed-plan scene wins over a recommended course, and a
            // recommended course wins over the experience course.
            latestPlan != null && home.overviewScene == OVERVIEW_SCENE_PLAN_COMPLETED -> {
                bindPlanDone(holder, latestPlan)
            }

            recommendedCourse != null -> {
                bindStandaloneCourse(
                    holder = holder,
                    title = "今日·AI推荐课",
                    course = recommendedCourse,
                    cover = recommendedCourse.cover,
                    showCourseCreateEntry = true,
                    onClick = onRecommendedCourseClick
                )
            }

            else -> {
                // With no experience course, binding stops here. Click listeners were already
                // cleared above, and the content sections from an earlier state are hidden.
                val fallbackCourse = home.experienceCourse ?: run {
                    holder.itemView.setBackgroundResource(R.drawable.hr_shape_heart_home_new_card)
                    bindDaySummary(holder, null, null)
                    holder.setGone(R.id.tv_plan_detail_entry, true)
                        .setGone(R.id.layout_rest_state, true)
                        .setGone(R.id.scroll_plan_courses, true)
                        .setGone(R.id.layout_plan_done_actions, true)
                        .setGone(R.id.layout_course_state, true)
                        .setGone(R.id.tv_course_generate_ai, true)
                    return
                }
                bindStandaloneCourse(
                    holder = holder,
                    title = "今日推荐",
                    course = fallbackCourse,
                    cover = fallbackCourse.cover,
                    showCourseCreateEntry = false,
                    onClick = onExperienceClick
                )
            }
        }
    }

    /**
     * Shared by the recommended-course and experience-course states; `title` and `onClick` are
     * what tell the two apart, and `showCourseCreateEntry` decides whether the AI create entry is
     * shown.
     */
    private fun bindStandaloneCourse(
        holder: BaseViewHolder,
        title: String,
        course: HeartHomepageBean.Course,
        cover: String?,
        showCourseCreateEntry: Boolean,
        onClick: (() -> Unit)?
    ) {
        holder.itemView.setBackgroundResource(R.drawable.hr_shape_heart_home_new_card)
        setCardBottomPadding(holder, 16)
        // Passing two nulls hides the day summary left over from a plan state.
        bindDaySummary(holder, null, null)
        holder.setText(R.id.tv_plan_title, title)
            .setGone(R.id.tv_plan_detail_entry, true)
            .setGone(R.id.layout_rest_state, true)
            .setGone(R.id.scroll_plan_courses, true)
            .setGone(R.id.layout_plan_done_actions, true)
            .setVisible(R.id.layout_course_state, true)
            .setVisible(R.id.ivCourseCover, true)
            .setVisible(R.id.tvStartCourse, true)
            .setGone(R.id.tv_course_generate_ai, !showCourseCreateEntry)
        bindCourseLabels(holder)
        holder.setText(R.id.tvCourseTitle, course.name)
            .setText(R.id.tvDuration, TimeDateUtils.formatSecondsToMMSS(course.duration))
            .setText(R.id.tvDifficulty, course.gradeDesc)
            .setText(R.id.tvRateZone, MRKHeartRateZone.rateZoneFormat(course.minHeartRatePercent, course.maxHeartRatePercent))
        holder.getView<ImageView>(R.id.ivCourseCover).vbLoad(cover, 16)
        holder.getView<android.view.View>(R.id.ivCourseCover).setOnClickListener { onClick?.invoke() }
        holder.getView<android.view.View>(R.id.tvStartCourse).setOnClickListener { onClick?.invoke() }
        // The listener is set even when the entry is hidden; a hidden view receives no taps, so it
        // only fires in the recommended-course state.
        holder.getView<android.view.View>(R.id.tv_course_generate_ai).setOnClickListener { onTopAiCreateClick?.invoke() }
    }

    /**
     * bindExperience only calls this when the day is a rest day or has tasks, so one of the two
     * branches normally applies; a rest day wins even when tasks are present.
     */
    private fun bindCurrentPlan(holder: BaseViewHolder, plan: HeartHomepageBean.LatestPlan) {
        bindPlanHeader(holder)
        val currentDay = plan.currentPlanDay
        when {
            currentDay?.type == TYPE_REST_DAY -> bindRestState(holder, restDaySummary(currentDay))
            currentDay != null && plan.currentDayTaskList.isNotEmpty() -> {
                bindPlanTasks(holder, currentDay, plan.currentDayTaskList)
            }
        }
    }

    /**
     * Fills the card with today's targets and the horizontally scrolling task tiles, hiding the
     * rest and single-course sections that other states use.
     */
    private fun bindPlanTasks(
        holder: BaseViewHolder,
        day: HeartHomepageBean.CurrentPlanDay,
        tasks: List<HeartHomepageBean.PlanTask>
    ) {
        holder.itemView.setBackgroundResource(R.drawable.hr_shape_heart_home_new_card)
        setCardBottomPadding(holder, 16)
        holder.setGone(R.id.scroll_plan_courses, false)
            .setGone(R.id.layout_plan_done_actions, true)
        // Each figure is rounded on its own, and durations are converted from seconds to minutes
        // first. For example, actualDuration 1530 gives 25.5, which rounds to 26; with
        // targetDuration 2700 the text reads "26/45 min".
        bindDaySummary(
            holder,
            "${day.actualKcal.roundToInt()}/${day.targetKcal.roundToInt()} kcal",
            "${(day.actualDuration / 60.0).roundToInt()}/${(day.targetDuration / 60.0).roundToInt()} min"
        )
        holder.setGone(R.id.layout_rest_state, true)
            .setGone(R.id.layout_course_state, true)
            .setText(R.id.tv_plan_title, "今日计划目标")
        bindPlanCourseTiles(holder, tasks)
    }

    /**
     * The summary pair may be two nulls, from restDaySummary, in which case bindDaySummary hides
     * the summary row.
     */
    private fun bindRestState(
        holder: BaseViewHolder,
        summary: Pair<String?, String?>
    ) {
        val (kcalText, durationText) = summary
        setCardBottomPadding(holder, 16)
        // The rest background replaces the regular card shape; the plain-course and task states
        // set the card shape back, so each state must set its own background.
        holder.itemView.setBackgroundResource(R.drawable.hr_shape_heart_home_rest_card)
        holder.setGone(R.id.scroll_plan_courses, true)
            .setGone(R.id.layout_plan_done_actions, true)
            .setGone(R.id.layout_course_state, true)
            .setGone(R.id.layout_rest_state, false)
            .setGone(R.id.tv_operate_button, false)
        bindDaySummary(holder, kcalText, durationText)
        holder.getView<ImageView>(R.id.iv_rest).setImageResource(R.drawable.hr_home_rest)
        holder.setText(R.id.tv_rest_desc, "今日休息，好的恢复是更好锻炼的开始")
        // Rest state sets a plain grey text colour; the plan-done state colours its text with
        // spans, so this call is kept to this path.
        applyRestDescStyle(holder)
        holder.setText(R.id.tv_operate_button, "AI加练")
        holder.getView<android.view.View>(R.id.tv_operate_button).setOnClickListener {
            onGenerateCourseClick?.invoke()
        }
    }

    /**
     * Reuses the rest layout for the finished-plan message and swaps the operate button for the
     * report and retest actions.
     */
    private fun bindPlanDone(
        holder: BaseViewHolder,
        latestPlan: HeartHomepageBean.LatestPlan
    ) {
        bindPlanHeader(holder)
        setCardBottomPadding(holder, 12)
        holder.itemView.setBackgroundResource(R.drawable.hr_shape_heart_home_rest_card)
        // Must run after bindPlanHeader, which sets the divider to a translucent colour; this
        // overwrites it with an opaque one for the rest-style background.
        holder.getView<android.view.View>(R.id.view_plan_header_divider).setBackgroundColor(0xFFE1E3ED.toInt())
        bindDaySummary(holder, null, null)
        holder.setGone(R.id.tv_plan_detail_entry, true)
            .setGone(R.id.scroll_plan_courses, true)
            .setGone(R.id.layout_course_state, true)
            .setGone(R.id.layout_rest_state, false)
            .setGone(R.id.layout_plan_done_actions, false)
            .setGone(R.id.tv_plan_report, false)
            .setGone(R.id.tv_plan_retest, false)
            .setGone(R.id.tv_operate_button, true)
        holder.getView<ImageView>(R.id.iv_rest).setImageResource(R.drawable.hr_home_mia)
        // Trimming means a name made only of whitespace takes the plain-sentence branch of
        // buildPlanDoneDesc.
        val sportName = latestPlan.sportTargetName.trim()
        holder.getView<TextView>(R.id.tv_rest_desc).text = buildPlanDoneDesc(sportName)
        // Clears padding and fake bold that may remain on this recycled TextView; it does not
        // touch the text colour, which comes from the spans here.
        resetRestDescViewStyle(holder)
        holder.setText(R.id.tv_plan_retest, R.string.hr_plan_retest_button)
        holder.getView<android.view.View>(R.id.tv_plan_report).setOnClickListener {
            onPlanReportClick?.invoke(latestPlan.id)
        }
        holder.getView<android.view.View>(R.id.tv_plan_retest).setOnClickListener {
            onRetestAssessmentClick?.invoke()
        }
    }

    /**
     * Shows what was done on a rest day, or nothing at all. Both values are rounded first, so 0.4
     * kcal and 20 s give 0 and 0 and the summary is hidden. A single non-zero value keeps both,
     * such as "0 kcal" and "1 min".
     */
    private fun restDaySummary(day: HeartHomepageBean.CurrentPlanDay): Pair<String?, String?> {
        val actualKcal = day.actualKcal.roundToInt()
        val actualMinutes = (day.actualDuration / 60.0).roundToInt()
        if (actualKcal == 0 && actualMinutes == 0) return null to null
        return "${actualKcal} kcal" to "${actualMinutes} min"
    }

    /**
     * The summary row is shown only when both texts are non-blank. Null texts are written as empty
     * strings, so stale numbers never remain in a hidden row.
     */
    private fun bindDaySummary(
        holder: BaseViewHolder,
        kcalText: String?,
        durationText: String?
    ) {
        val visible = !kcalText.isNullOrBlank() && !durationText.isNullOrBlank()
        holder.setGone(R.id.layout_day_summary, !visible)
            .setText(R.id.tv_day_kcal, kcalText.orEmpty())
            .setText(R.id.tv_day_duration, durationText.orEmpty())
    }

    /**
     * Only the bottom padding changes. The left, top and right values are read back from the view,
     * so layout-defined padding on those sides is kept.
     */
    private fun setCardBottomPadding(holder: BaseViewHolder, bottomDp: Int) {
        holder.itemView.setPadding(
            holder.itemView.paddingLeft,
            holder.itemView.paddingTop,
            holder.itemView.paddingRight,
            bottomDp.vbDp2px2Int()
        )
    }

    /**
     * Builds one tile per task in list order inside the scroll row; the tile's children are
     * stacked from back to front: cover, bottom shade, title, then metadata row.
     */
    private fun bindPlanCourseTiles(holder: BaseViewHolder, tasks: List<HeartHomepageBean.PlanTask>) {
        val container = holder.getView<LinearLayout>(R.id.layout_plan_courses)
        val context = holder.itemView.context
        // The holder is recycled, so tiles from an earlier bind must be removed first or they
        // would pile up.
        container.removeAllViews()

        tasks.forEachIndexed { index, task ->
            val tile = FrameLayout(context).apply {
                background = GradientDrawable().apply {
                    setColor(0xFF363A44.toInt())
                    cornerRadius = 12.vbDp2px2Int().toFloat()
                }
                // Clips the cover image to the rounded background so the tile's 12dp corners also
                // apply to the picture.
                clipToOutline = true
                layoutParams = LinearLayout.LayoutParams(
                    179.vbDp2px2Int(),
                    LinearLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    // Only tiles after the first get the 8dp gap, so the row starts flush with its
                    // container.
                    if (index > 0) setMarginStart(8.vbDp2px2Int())
                }
            }

            tile.addView(
                ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    vbLoad(task.cover, 12)
                },
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )

            // An 82dp shade from mostly opaque black at the bottom to transparent at the top,
            // placed under the white title and metadata text.
            tile.addView(
                android.view.View(context).apply {
                    background = GradientDrawable(
                        GradientDrawable.Orientation.BOTTOM_TOP,
                        intArrayOf(0xCC000000.toInt(), 0x00000000)
                    )
                },
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    82.vbDp2px2Int(),
                    Gravity.BOTTOM
                )
            )

            // The title sits 32dp above the tile bottom, above the 17dp metadata row placed 7dp
            // above the bottom.
            tile.addView(
                TextView(context).apply {
                    text = task.name
                    setTextColor(0xFFFFFFFF.toInt())
                    textSize = 15f
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
                },
                FrameLayout.LayoutParams(
                    155.vbDp2px2Int(),
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                ).apply {
                    setMargins(6.vbDp2px2Int(), 0, 0, 32.vbDp2px2Int())
                }
            )

            // The whole row is drawn at 70% opacity, which dims its icon and texts together.
            val metaRow = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                alpha = 0.7f
            }
            tile.addView(
                metaRow,
                FrameLayout.LayoutParams(
                    158.vbDp2px2Int(),
                    17.vbDp2px2Int(),
                    Gravity.BOTTOM
                ).apply {
                    setMargins(6.vbDp2px2Int(), 0, 0, 7.vbDp2px2Int())
                }
            )

            // A non-numeric id gives null from toIntOrNull, and any number other than 1 or 2 also
            // gives no icon; the row then starts with the duration text.
            val equipmentIconRes = when (task.equipmentId.toIntOrNull()) {
                1 -> R.drawable.hr_detail_resource_progress_indicator_bike
                2 -> R.drawable.hr_detail_resource_progress_indicator_run
                else -> null
            }
            equipmentIconRes?.let { iconRes ->
                metaRow.addView(
                    ImageView(context).apply {
                        setImageResource(iconRes)
                        setColorFilter(0xFFFFFFFF.toInt())
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    },
                    LinearLayout.LayoutParams(16.vbDp2px2Int(), 16.vbDp2px2Int())
                )
            }
            addMetadataText(
                context,
                metaRow,
                "${TimeDateUtils.formatSecondsToMMSS(task.duration)}｜"
            )
            // Blank or null grades show "--". For example, gradeDesc "  " trims to empty and
            // becomes "--｜".
            addMetadataText(context, metaRow, "${task.gradeDesc?.trim().orEmpty().ifEmpty { "--" }}｜")
            // Calories are added only when present and finite, so a null or NaN value leaves the
            // row ending after the grade text and its separator.
            task.kcal
                ?.takeIf { it.isFinite() }
                ?.let { addMetadataText(context, metaRow, "${it.roundToInt()}kcal") }
            tile.setOnClickListener {
                onPlanCourseClick?.invoke(task)
            }
            container.addView(tile)
        }
    }

    /**
     * Appends one white, single-line text to the metadata row.
     */
    private fun addMetadataText(
        context: Context,
        container: LinearLayout,
        text: String
    ) {
        container.addView(
            TextView(context).apply {
                this.text = text
                setTextColor(0xFFFFFFFF.toInt())
                textSize = 12f
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            },
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The layout params are built before addView runs, so childCount counts only
                // earlier children: the first item gets no start margin, and every later one,
                // including text after the equipment icon, gets 6dp.
                setMarginStart(if (container.childCount > 0) 6.vbDp2px2Int() else 0)
            }
        )
    }

    /**
     * Returns one all-grey sentence when there is no sport name. Otherwise it returns three
     * pieces: grey lead-in, dark bold name, grey tail. Each piece is joined to the next by a 4dp
     * spacer.
     */
    private fun buildPlanDoneDesc(sportTargetName: String): CharSequence {
        val keywordGap = 4.vbDp2px2Int()
        if (sportTargetName.isEmpty()) {
            return SpannableString("恭喜完成了本次计划").apply {
                setSpan(
                    ForegroundColorSpan(0xFF848A9B.toInt()),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return SpannableStringBuilder().apply {
            // Each piece records its start before appending, so its spans cover exactly that piece
            // and not the spacers between.
            var start = length
            append("恭喜完成了本次")
            setSpan(ForegroundColorSpan(0xFF848A9B.toInt()), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            appendKeywordSpacing(this, keywordGap)

            start = length
            append(sportTargetName)
            setSpan(ForegroundColorSpan(0xFF363A44.toInt()), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            appendKeywordSpacing(this, keywordGap)

            start = length
            append("动态计划")
            setSpan(ForegroundColorSpan(0xFF848A9B.toInt()), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * A zero-width space gives the span one character to attach to; the span then sets that
     * character's width to `width` pixels.
     */
    private fun appendKeywordSpacing(builder: SpannableStringBuilder, width: Int) {
        val start = builder.length
        builder.append("\u200B")
        builder.setSpan(HorizontalSpaceSpan(width), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun applyRestDescStyle(holder: BaseViewHolder) {
        val restDesc = holder.getView<TextView>(R.id.tv_rest_desc)
        restDesc.setTextColor(0xFF848A9B.toInt())
        resetRestDescViewStyle(holder)
    }

    /**
     * Both the rest and plan-done states share this TextView, so padding and fake bold are reset
     * on every bind rather than assumed.
     */
    private fun resetRestDescViewStyle(holder: BaseViewHolder) {
        val restDesc = holder.getView<TextView>(R.id.tv_rest_desc)
        restDesc.setPadding(0, restDesc.paddingTop, 0, restDesc.paddingBottom)
        restDesc.paint.isFakeBoldText = false
    }

    /**
     * Occupies a fixed horizontal width and draws nothing, which yields a precise gap between text
     * pieces.
     */
    private class HorizontalSpaceSpan(private val widthPx: Int) : ReplacementSpan() {
        /**
         * Leaves the font metrics untouched, so line height comes from the surrounding text.
         */
        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int = widthPx

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) = Unit
    }

    private fun bindPlanHeader(holder: BaseViewHolder) {
        // The divider colour is a translucent ARGB value; bindPlanDone overrides it afterwards.
        holder.setText(R.id.tv_plan_title, "今日计划")
            .setBackgroundColor(R.id.view_plan_header_divider, 0x26363A44)
            .setVisible(R.id.tv_plan_detail_entry, true)
        holder.getView<android.view.View>(R.id.tv_plan_detail_entry).setOnClickListener {
            onPlanDetailClick?.invoke()
        }
        // Plan states never show the AI create entry; only bindStandaloneCourse can turn it back
        // on.
        holder.setGone(R.id.tv_course_generate_ai, true)
    }

    private fun bindCourseLabels(holder: BaseViewHolder) {
        holder.setText(R.id.tv_duration_label, "运动时长")
            .setText(R.id.tv_difficulty_label, "课程难度")
            .setText(R.id.tv_rate_zone_label, "心率区间")
    }

    /**
     * Each experience state sets listeners only on the views it uses. Clearing all of them first
     * stops a recycled card from firing a callback from its previous state, for example the
     * empty-card branch, which sets none.
     */
    private fun resetTopModuleClicks(holder: BaseViewHolder) {
        holder.itemView.setOnClickListener(null)
        holder.getView<android.view.View>(R.id.tv_plan_detail_entry).setOnClickListener(null)
        holder.getView<android.view.View>(R.id.ivCourseCover).setOnClickListener(null)
        holder.getView<android.view.View>(R.id.tvStartCourse).setOnClickListener(null)
        holder.getView<android.view.View>(R.id.tv_course_generate_ai).setOnClickListener(null)
        holder.getView<android.view.View>(R.id.tv_operate_button).setOnClickListener(null)
        holder.getView<android.view.View>(R.id.tv_plan_report).setOnClickListener(null)
        holder.getView<android.view.View>(R.id.tv_plan_retest).setOnClickListener(null)
    }

    /**
     * Entry texts and click handlers are bound whether or not a result exists; only the result
     * section depends on latestAssessResult.
     */
    private fun bindAssessment(holder: BaseViewHolder, item: HeartHomeNewItem) {
        bindAssessmentEntries(holder, item)
        val result = item.home?.assessInfo?.latestAssessResult
        holder.setText(R.id.tvAssessmentTitle, "运动能力评估")
            .setGone(R.id.groupAssessmentResult, result == null)
        // Without a result, the result views lose their report listeners so a hidden, recycled
        // section cannot open a report.
        if (result == null) {
            holder.getView<android.view.View>(R.id.tvAssessmentTime).setOnClickListener(null)
            holder.getView<android.view.View>(R.id.cl_result).setOnClickListener(null)
            bindAssessmentClicks(holder, item)
            return
        }
        // Dimension details choose the chart: a radar for per-dimension scores, or a ring showing
        // the overall score when there are none.
        val hasDimensionDetails = result.dimensionDetails.isNotEmpty()
        holder.getView<HeartAssessmentRadarView>(R.id.assessmentRadarView).apply {
            visibility = if (hasDimensionDetails) View.VISIBLE else View.GONE
            // Each score is clamped to 0..100 and divided by 100, so 85 becomes 0.85, 130 becomes
            // 1.0 and -5 becomes 0.
            setValues(result.dimensionDetails.map { detail -> detail.score.coerceIn(MIN_DIMENSION_SCORE, MAX_DIMENSION_SCORE) / MAX_DIMENSION_SCORE.toFloat() })
        }
        holder.getView<HeartAssessmentScoreRingView>(R.id.assessmentScoreView).apply {
            visibility = if (hasDimensionDetails) View.GONE else View.VISIBLE
            setProgress(result.score)
        }
        // The score content block is hidden whenever the radar is shown, matching the ring's
        // visibility.
        holder.setGone(R.id.layoutAssessmentScoreContent, hasDimensionDetails)
        holder.setText(R.id.tvAssessmentTime, formatAssessTime(result.assessTime))
            .setText(R.id.tvAssessmentLevel, result.levelName)
            .setText(R.id.tvAssessmentDesc, result.levelDesc)
            .setText(R.id.tvAssessmentScore, result.score.toString())
        // One listener instance serves both the time label and the result area, so either opens
        // the report.
        val reportClick = View.OnClickListener { onAssessmentReportClick?.invoke() }
        holder.getView<android.view.View>(R.id.tvAssessmentTime).setOnClickListener(reportClick)
        holder.getView<android.view.View>(R.id.cl_result).setOnClickListener(reportClick)
        bindAssessmentClicks(holder, item)
    }

    /**
     * A missing info object counts as disabled, so the entry is dimmed to 0.3 alpha and shows
     * empty texts.
     */
    private fun bindAssessmentEntries(holder: BaseViewHolder, item: HeartHomeNewItem) {
        val assessInfo = item.home?.assessInfo
        val quickInfo = assessInfo?.fastAssessInfo
        val professionalInfo = assessInfo?.professionalAssessInfo
        holder.getView<android.view.View>(R.id.layoutQuickAssessment).alpha =
            if (quickInfo?.isEnable == true) ENABLED_ALPHA else DISABLED_ALPHA
        holder.getView<android.view.View>(R.id.layoutProfessionalAssessment).alpha =
            if (professionalInfo?.isEnable == true) ENABLED_ALPHA else DISABLED_ALPHA
        holder.setText(R.id.tvQuickAssessment, quickInfo?.name.orEmpty())
            .setText(R.id.tvQuickAssessmentKeywords, "轻松便捷")
            .setText(R.id.tvQuickAssessmentDesc, quickInfo?.desc.orEmpty())
            .setText(R.id.tvProfessionalAssessment, professionalInfo?.name.orEmpty())
            .setText(R.id.tvProfessionalAssessmentKeywords, "专业全面")
            .setText(R.id.tvProfessionalAssessmentDesc, professionalInfo?.desc.orEmpty())
    }

    /**
     * The enabled flag is checked again on each tap from the captured info. A disabled entry still
     * reacts, but it calls the unavailable callback instead of starting an assessment.
     */
    private fun bindAssessmentClicks(holder: BaseViewHolder, item: HeartHomeNewItem) {
        val assessInfo = item.home?.assessInfo
        holder.getView<android.view.View>(R.id.layoutQuickAssessment).setOnClickListener {
            if (assessInfo?.fastAssessInfo?.isEnable == true) {
                onQuickAssessmentClick?.invoke()
            } else {
                onAssessmentUnavailableClick?.invoke()
            }
        }
        holder.getView<android.view.View>(R.id.layoutProfessionalAssessment).setOnClickListener {
            if (assessInfo?.professionalAssessInfo?.isEnable == true) {
                onProfessionalAssessmentClick?.invoke()
            } else {
                onAssessmentUnavailableClick?.invoke()
            }
        }
    }

    /**
     * Dashes become dots, then only the first 10 characters are kept, so a "yyyy-MM-dd HH:mm"
     * string becomes "yyyy.MM.dd". A shorter input is returned whole after the replacement.
     */
    private fun formatAssessTime(raw: String): String {
        return raw
            .replace("-", ".")
            .take(10)
    }

    /**
     * A null cover is passed to vbLoad as an empty string.
     */
    private fun bindPlanCreate(holder: BaseViewHolder, item: HeartHomeNewItem) {
        holder.getView<ImageView>(R.id.ivPlanGenerate)
            .vbLoad(item.home?.planCoverThumb.orEmpty(), 16)
        holder.getView<ImageView>(R.id.ivPlanGenerate).setOnClickListener {
            onPlanCreateClick?.invoke()
        }
    }

    private fun bindGenerateCourse(holder: BaseViewHolder, item: HeartHomeNewItem) {
        holder.getView<ImageView>(R.id.ivCourseGenerate)
            .vbLoad(item.home?.aiGenerateCourseCover.orEmpty(), 16)
        holder.getView<ImageView>(R.id.ivCourseGenerate).setOnClickListener {
            onGenerateCourseClick?.invoke()
        }
    }

    /**
     * A row without a mode returns before any binding, so its views keep whatever a previous bind
     * left.
     */
    private fun bindMode(holder: BaseViewHolder, item: HeartHomeNewItem) {
        val mode = item.mode ?: return
        holder.setText(R.id.tvModeTitle, mode.name)
            .setText(R.id.tvModeDescription, mode.desc)
        holder.getView<ImageView>(R.id.ivModeCover).vbLoad(mode.cover, 16)
        // The whole row is the click target, and the callback receives the full item.
        holder.itemView.setOnClickListener { onModeClick?.invoke(item) }
    }

    /**
     * A blank or missing cover falls back to a bundled drawable. A non-blank cover is loaded with
     * no radius argument, unlike the other rows, which pass 16.
     */
    private fun bindScienceSupport(holder: BaseViewHolder, item: HeartHomeNewItem) {
        val scienceIcon = holder.getView<ImageView>(R.id.ivSportScienceCover)
        val cover = item.home?.sportScienceCover.orEmpty()
        if (cover.isNotBlank()) {
            scienceIcon.vbLoad(cover)
        } else {
            scienceIcon.setImageResource(R.drawable.hr_home_beishu)
        }
    }

    companion object {
        /**
         * Compared with the current plan day's type, while STATUS_PLAN_ONGOING is compared with
         * the plan's status; the two are equal in value but apply to different fields.
         */
        const val TYPE_REST_DAY = 2
        private const val STATUS_PLAN_ONGOING = 2
        private const val OVERVIEW_SCENE_PLAN_COMPLETED = 1
        private const val MIN_DIMENSION_SCORE = 0
        /**
         * Serves as both the clamp ceiling and the divisor, so a radar value of 1.0 means a full
         * score.
         */
        const val MAX_DIMENSION_SCORE = 100
        const val ENABLED_ALPHA = 1f
        const val DISABLED_ALPHA = 0.3f
        const val ASSESSMENT_UNAVAILABLE_MESSAGE = "功能正在开发中，敬请期待"
    }
}
