/*
 * Shows a course-finding screen with a live-course row, filter chips by product, category, grade
 * and duration, and an IP course row, all filled from FindCourseViewModel LiveData. Each list has
 * a lazily built adapter that binds its RecyclerView on first access, so the observers in
 * createObserver fill them once data arrives. Taps on chips open the all-courses screen with one
 * filter id, IP courses open a web page, and live courses can be booked or cancelled, which also
 * adds or removes a calendar reminder. The current home device's product id scopes both the data
 * request and the web URLs.
 */
package com.evvevik.course

import android.util.TypedValue
import android.view.View
import com.cc.control.bean.DeviceListBean
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.CalendarReminderUtils
import com.evvevik.common.utils.toast
import com.evvevik.course.adapter.CourseAceAdapter
import com.evvevik.course.adapter.CourseLiveAdapter
import com.evvevik.course.adapter.CourseModeAdapter
import com.evvevik.course.adapter.CourseTagSelectAdapter
import com.evvevik.course.adapter.CourseTargetSelectAdapter
import com.evvevik.course.adapter.CourseTimeSelectAdapter
import com.evvevik.course.bean.AllCourseLabelBean
import com.evvevik.course.bean.CourseLiveBean
import com.evvevik.course.bean.IpCourseFormatBean
import com.evvevik.course.databinding.CActivityFindLayoutBinding
import com.evvevik.course.viewmodel.FindCourseViewModel
import com.evvevik.track.bean.DataTagPushType
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbGetLayoutView
import com.v.base.utils.vbGrid
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad
import java.text.SimpleDateFormat
import java.util.Locale

class FindCourseActivity: VBActivity<CActivityFindLayoutBinding, FindCourseViewModel>() {
    /**
     * Read once when the activity is constructed; a device changed later is not picked up by this
     * screen.
     */
    private var currentDeviceBean: DeviceListBean.Records? = CommonApp.mCommonViewModel.currentHomeDevice
    private val mLiveAdapter: CourseLiveAdapter by lazy {
        mDataBinding.includeLive.rvLive.vbLinearHorizontal(
            CourseLiveAdapter({ view, item ->
                if (view == 1) {
                    val isReserve = item.isMake
                    if (isReserve == 0) {
                        // The tracking event is sent only when booking, not when cancelling.
                        tagClick("btn_all_book", item.courseId, DataTagPushType.COURSE)
                    }
                    // 1 = book the live course, 0 = cancel the booking
                    val operation = if (isReserve == 0) 1 else 0
                    // isMake is flipped inside this callback from getCourseMake rather than before
                    // the request, so the list keeps its old state until the callback runs.
                    mViewModel.getCourseMake(item.courseId, operation) {
                        val eventTitle = item.name + " - " + item.coachName
                        val eventDescription = eventTitle + "··" + item.gradeDesc
                        if (operation == 1) {
                            "预约成功".toast()
                            // The reminder starts at the parsed live time and lasts courseTime; on
                            // the booking path isMake becomes 1 inside the calendar helper's
                            // callback, not directly here.
                            CalendarReminderUtils.addCalendarEvent(
                                context = mContext,
                                title = eventTitle,
                                description = eventDescription,
                                startTime = convertTimeStringToTimestamp(item.liveTime),
                                duration = item.courseTime
                            ) {
                                item.isMake = 1
                            }
                        } else {
                            "已取消预约".toast()
                            // The event to delete is looked up by the same name and coach title
                            // that was used when it was added.
                            CalendarReminderUtils.deleteCalendarEvent(
                                context = mContext,
                                title = eventTitle
                            )
                            item.isMake = 0
                        }
                        // Redraws every row, because the changed item's position is not tracked.
                        mLiveAdapter.notifyDataSetChanged()
                    }
                } else {
                    tagClick("btn_home_recommend_LiveCourses_attend_class")
                    RouterConstant.RouterCourseDetailActivity()
                        .go(this@FindCourseActivity, item.courseId)
                }
            })
        ).apply {
            vbConfig(
                onItemClick = { adapter, view, position ->
                    tagClick("btn_home_recommend_LiveCourses_attend_class")
                    val item = adapter.data[position] as CourseLiveBean
                    RouterConstant.RouterCourseDetailActivity().go(context, item.courseId)
                },
                emptyView = context.vbGetLayoutView(
                    R.layout.c_live_empty_page
                )
            )
        }
    }
    private val mTagAdapter: CourseTagSelectAdapter by lazy {
        mDataBinding.rvTag.vbLinearHorizontal(
            CourseTagSelectAdapter()
        ).apply {
            vbConfig(
                onItemClick = { adapter, view, position ->
                    val item = adapter.data[position] as AllCourseLabelBean.Condition.Option
                    RouterConstant.RouterAllCourseActivity()
                        .go(mContext, hardId = item.id)
                }
            )
        }
    }
    private val mTimeAdapter: CourseTimeSelectAdapter by lazy {
        mDataBinding.rvTime.vbLinearHorizontal(
            CourseTimeSelectAdapter()
        ).apply {
            vbConfig(
                onItemClick = { adapter, view, position ->
                    val item = adapter.data[position] as AllCourseLabelBean.Condition.Option
                    RouterConstant.RouterAllCourseActivity()
                        .go(mContext, timeId = item.id)
                }
            )
        }
    }
    private val mTargetAdapter: CourseTargetSelectAdapter by lazy {
        mDataBinding.rvTarget.vbLinearHorizontal(
            CourseTargetSelectAdapter()
        ).apply {
            vbConfig(
                onItemClick = { adapter, view, position ->
                    val item = adapter.data[position] as AllCourseLabelBean.Condition.Option
                    RouterConstant.RouterAllCourseActivity()
                        .go(mContext, modeId = item.id)
                }
            )
        }
    }
    private val mModeAdapter: CourseModeAdapter by lazy {
        // Added inside the lazy block so the decoration is attached only once; it gives two
        // columns a 7 dp gap without edge spacing.
        mDataBinding.includeMode.rvCourseMode
            .addItemDecoration(
                GridSpacingItemDecoration(2, dp2px(7f), false)
            )
        mDataBinding.includeMode.rvCourseMode.vbGrid(
            CourseModeAdapter(), 2
        ).apply {
            vbConfig(
                onItemClick = { adapter, view, position ->
                    val item = adapter.data[position] as AllCourseLabelBean.Condition.Option
                    RouterConstant.RouterAllCourseActivity()
                        .go(mContext, productId = item.id)
                }
            )
        }
    }
    private val mAceAdapter: CourseAceAdapter by lazy {
        mDataBinding.includeAce.rvAce.vbLinearHorizontal(
            CourseAceAdapter()
        ).apply {
            vbConfig(
                refreshLayout = mDataBinding.includeAce.refreshLayout,
                onLoadMore = {
                    mDataBinding.includeAce.tvMore.performClick()
                },
                onItemClick = { adapter, itemView, position ->
                    val bean = data[position]
                    tagClick("btn_home_IPcourses_theme", bean.themeId, DataTagPushType.THEME)
                    val webBean = WebBean("${AppConstant.URL_IP_COURSE_DETAILS}?id=${bean.id}&themeId=${bean.themeId}&equipmentId=${currentDeviceBean?.productId}")
                    webBean.setTransparent(true)
                    RouterConstant.AWebViewActivity().go(mContext, webBean)
                }
            )
        }
    }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // The passed title and click listener are ignored; the title is always fixed and the left
        // button closes the screen.
        super.toolBarTitle("找课程", titleColor, isShowBottomLine, resLeft) {
            finish()
        }
        return true
    }

    override fun createObserver() {
        mViewModel.liveBean.observe(this) {
            // A courseId of "0" marks that no live course exists, so the list is cleared and the
            // empty page is shown.
            if (it.courseId == "0") {
                mLiveAdapter.vbLoad(arrayListOf<CourseLiveBean>(), showEmpty = true)
            } else {
                it?.let { it1 -> mLiveAdapter.setList(listOf(it1)) }
            }
        }
        mViewModel.courseList.observe(this) { courseListBean ->
            val productList = courseListBean.conditions.find { it.key == "product" }
            productList?.let { mModeAdapter.setList(it.options) }
            val targetList = courseListBean.conditions.find { it.key == "courseCategory" }
            targetList?.let { mTargetAdapter.setList(it.options) }
            val tagList = courseListBean.conditions.find { it.key == "grades" }
            tagList?.let { mTagAdapter.setList(it.options) }
            val timeList = courseListBean.conditions.find { it.key == "courseTime" }
            timeList?.let { mTimeAdapter.setList(it.options) }
        }
        mViewModel.ipCourseBean.observe(this) {
            if (it != null) {
                // Only five IP courses fit the row: with 8 items the first five are shown, with 3
                // all three are.
                if (it.size > 5) {
                    mAceAdapter.vbLoad(it.subList(0, 5))
                } else {
                    mAceAdapter.setList(it)
                }
                // The whole IP section is hidden when the adapter ends up with no items.
                mDataBinding.includeAce.root.visibility = if (mAceAdapter.data.size > 0) View.VISIBLE else View.GONE
            }
        }
    }

    override fun initData() {
        getInitData()
        mDataBinding.includeLive.tvMore.setOnClickListener {
            RouterConstant.RouterLiveCourseActivity().go(mContext)
        }
        mDataBinding.tvAllCourse.setOnClickListener {
            // Both "all courses" entries open the list unfiltered, unlike the chip taps, which
            // each pass a single filter id.
            RouterConstant.RouterAllCourseActivity().go(mContext, all = true)
            tagClick("btn_Courses_viewmore", "page_AllCourses")
        }
        mDataBinding.includeMode.tvMore.setOnClickListener {
            RouterConstant.RouterAllCourseActivity().go(mContext, all = true)
        }
        mDataBinding.refreshLayout.setOnRefreshListener {
            getInitData()
            // The refresh spinner closes after a fixed 2000 ms, whether or not the new data has
            // arrived by then.
            mDataBinding.refreshLayout.postDelayed({
                mDataBinding.refreshLayout.finishRefresh()
            }, 2000)
        }
        mDataBinding.includeAce.tvMore.setOnClickListener {
            val webBean = WebBean("${AppConstant.URL_IP_COURSE_LIST}?equipmentId=${currentDeviceBean?.productId}")
            webBean.setTransparent(true)
            RouterConstant.AWebViewActivity().go(mContext, webBean)
            tagClick("btn_home_IPcourses_viewmore")
        }
    }

    private fun getInitData() {
        // Without a current device the request is made with an empty product id instead of being
        // skipped.
        currentDeviceBean?.let {
            mViewModel.getData(it.productId)
        }?: run {
            mViewModel.getData("")
        }
    }

    override fun onResume() {
        super.onResume()
        // Lifecycle is forwarded so the live adapter can pause and resume whatever its rows play
        // or tick.
        mLiveAdapter.onResume()
    }

    override fun onPause() {
        super.onPause()
        mLiveAdapter.onPause()
    }

    private fun convertTimeStringToTimestamp(timeString: String): Long {
        // The live time carries its date, e.g. "2025-03-02 18:00:00"; it is read to the minute in
        // the device time zone, as the course detail's reminder reads it. A string that doesn't
        // match the pattern throws ParseException; the 0 fallback covers only a null result.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val date = dateFormat.parse(timeString)
        return date?.time ?: 0
    }

    private fun dp2px(dpValue: Float): Int {
        // The float result is truncated: 7 dp at density 2.625 is 18.375 px, returned as 18.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpValue,
            mContext.resources.displayMetrics
        ).toInt()
    }

}
