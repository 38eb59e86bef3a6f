/*
 * Shows recommended courses for one equipment id and reloads them on every resume, on
 * pull-to-refresh and after a booking change. Results arrive through the view model's bean
 * LiveData into createObserver. If the first entry is a live course with status 30 or 40, it is
 * taken out of the list and shown in a header that plays video through itemVideoPlayDispose.
 * Otherwise the player is released and the header is removed. The adapter, header and player
 * helper are each built lazily on first use.
 */
package com.evvevik.home

import android.view.View
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.CourseRecommendForUBean
import com.evvevik.common.utils.CalendarReminderUtils
import com.evvevik.common.utils.toast
import com.evvevik.home.adapter.RecommendMoreAdapter
import com.evvevik.home.databinding.HActivityRecommendMoreBinding
import com.evvevik.home.databinding.HActivityRecommendMoreItemHeaderBinding
import com.evvevik.home.viewmodel.RecommendMoreViewModel
import com.evvevik.track.bean.DataTagPushType
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbGetDataBinding
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import java.util.Calendar

class RecommendMoreActivity : VBActivity<HActivityRecommendMoreBinding, RecommendMoreViewModel>(),
    View.OnClickListener {
    /**
     * Read once on first access; the !! throws if the intent has no extras, and a missing key
     * yields "".
     */
    private val equipmentId by lazy {
        intent.extras!!.getString("equipmentId", "")
    }

    /**
     * Inflated once and reused, so the same header view is added back whenever a live course
     * returns.
     */
    private val mAdapterHeader by lazy {
        mContext.vbGetDataBinding<HActivityRecommendMoreItemHeaderBinding>(
            R.layout.h_activity_recommend_more_item_header
        ).apply {
            tvMore.setOnClickListener {
                tagClick("btn_recommend_viewmore")
                RouterConstant.RouterLiveCourseActivity().go(mContext)
            }
        }
    }

    /**
     * The first lambda reloads the list and the second toggles a booking; the helper is registered
     * as a lifecycle observer when it is created.
     */
    private val itemVideoPlayDispose by lazy {
        ItemVideoPlayDispose(mContext, {
            getData()
        }, { bean: CourseRecommendForUBean ->
            val make = if (bean.isMake == 0) 1 else 0
            mViewModel.getCourseMake(bean.id, make) {
                // The same text is passed as the title when adding the calendar event and when
                // deleting it.
                val str = bean.name + " - " + bean.coachName

                // With name "A", coach "B", equipment "E" and grade "G", this gives "A - B·E·G".
                val content = str +
                        "·" +
                        bean.equipmentName +
                        "·" +
                        bean.gradeDesc

                if (make == 1) {
                    CalendarReminderUtils.addCalendarEvent(
                        mContext,
                        str,
                        content,
                        bean.liveTimestamp,
                        bean.courseTime
                    ) {
                        // The trailing lambda given to addCalendarEvent opens this course's detail
                        // page.
                        RouterConstant.RouterCourseDetailActivity().go(mContext, bean.id)
                    }
                } else {
                    "已取消预约".toast()
                    CalendarReminderUtils.deleteCalendarEvent(
                        mContext,
                        str
                    )
                }
                // Reload so the list shows the changed booking state.
                getData()
            }
        }).apply {
            mContext.lifecycle.addObserver(this)
        }
    }
    /**
     * vbConfig ties the refresh layout to getData and each row click to the detail page for
     * data[position].id.
     */
    private val mAdapter by lazy {
        mDataBinding.recyclerView.vbDivider {
            setCludeVisible(true)
            setDivider(12)
        }.vbLinear(RecommendMoreAdapter()).apply {
            vbConfig(mDataBinding.refreshLayout, {
                getData()
            }, onItemClick = { _, view, position ->
                goCourseDetailActivity(data[position].id)
            })
        }
    }

    /**
     * Ignores the title passed in and uses the string resource instead.
     */
    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        super.toolBarTitle(
            getString(R.string.h_string_recommendmore_title),
            titleColor,
            isShowBottomLine,
            resLeft,
            listenerLeft
        )
        return true
    }


    override fun initData() {
        mDataBinding.v = this
    }

    override fun createObserver() {
        mViewModel.bean.observe(this) {
            it?.let { list ->
                list.onEach { bean ->
                    if (bean.isLive == 1) {
                        // Live entries are stamped with the current wall-clock time in
                        // milliseconds on each update.
                        bean.currentTime =
                            Calendar.getInstance().time.time
                    }
                }
                // An empty list skips the header logic but is still passed to vbLoad.
                if (list.size > 0) {
                    val bean = list[0]
                    // A live course that is currently on air is shown as a playing header
                    if (bean.isLive == 1 && (bean.courseStatus == 30 || bean.courseStatus == 40)) {
                        // The null check keeps repeated updates from adding the header twice.
                        if (mAdapter.headerLayout == null) {
                            mAdapter.addHeaderView(mAdapterHeader.root)
                        }
                        itemVideoPlayDispose.setData(bean, mAdapterHeader.includedVideoPlay)
                        // Removed after setData so the live course shows only in the header, not
                        // also as a row.
                        list.removeAt(0)
                    } else {
                        // No live course is first, so the player is stopped and any header is
                        // dropped.
                        itemVideoPlayDispose.release()
                        if (mAdapter.headerLayout != null) {
                            mAdapter.removeAllHeaderView()
                        }
                    }
                }
                mAdapter.vbLoad(list, smartRefreshLayout = mDataBinding.refreshLayout)
            }
        }
    }

    fun goCourseDetailActivity(courseId: String) {
        tagClick(
            "btn_recommend_attend_class",
            courseId,
            DataTagPushType.COURSE
        )
        RouterConstant.RouterCourseDetailActivity().go(mContext, courseId)
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }


    fun getData() {
        // Every reload path ends here with the same equipmentId.
        mViewModel.getData(equipmentId)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume picks up changes made on other screens.
        getData()
    }
}
