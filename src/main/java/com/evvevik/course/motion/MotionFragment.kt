/*
 * Shows a motion screen with two horizontal lists, hot course categories and recommended courses,
 * both fetched through MotionViewModel. initData requests both lists when the screen starts and
 * again on pull-to-refresh. createObserver shows or hides each section by whether its list is
 * empty, and loads non-empty lists into adapters that are built lazily. Item taps, buttons and
 * load-more send click events to the tracker and route to a web page, a course detail screen, the
 * training screen or the action library.
 */
package com.evvevik.course.motion

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.course.adapter.MotionHotAdapter
import com.evvevik.course.adapter.MotionRecommendAdapter
import com.evvevik.course.bean.MotionHotBean
import com.evvevik.course.bean.MotionRecommendBean
import com.evvevik.course.databinding.CFragmentMotionBinding
import com.evvevik.course.viewmodel.MotionViewModel
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.v.base.VBFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbGone
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MotionFragment : VBFragment<CFragmentMotionBinding, MotionViewModel>(), View.OnClickListener {

    /**
     * Built on first access, which only happens in the hot-list observer, so this RecyclerView is
     * set up only once a non-empty list arrives.
     */
    private val courseAdapter by lazy {

        mDataBinding.recyclerViewCourse.vbDivider {
            setMargin(16, 16)
            setDivider(8)
        }.vbLinearHorizontal(
            MotionHotAdapter()
        ).apply {
            // A child click logs the category name and opens the theme page in a transparent web
            // view with the item id as themeId; for example, id 5 yields URL_MOTION_THEME_COURSE +
            // "?themeId=5".
            vbConfig(
                onItemChildClick = { adapter, view, position ->
                    var data = adapter.data[position] as MotionHotBean
                    var map = mapOf(
                        "category" to data.name
                    )
                    tagClick("btn_hot_course_category", "page_all_motion", HashMap(map))

                    var webBean = WebBean()
                    webBean.url = AppConstant.URL_MOTION_THEME_COURSE + "?themeId=" + data.id
                    webBean.isTransparent = true
                    RouterConstant.AWebViewActivity().go(mContext, webBean)

                })
        }
    }

    private val recommendAdapter by lazy {

        mDataBinding.recyclerViewRecommend.vbDivider {
            setMargin(16, 16)
            setDivider(8)
        }.vbLinearHorizontal(
            MotionRecommendAdapter()
        ).apply {
            // Load-more on this refresh layout fetches no further items and opens the training
            // screen instead. Item clicks log name and id but navigate with courseId.
            vbConfig(
                refreshLayout = mDataBinding.refreshLayout,
                onLoadMore = {
                    goMotionTrainingActivity()
                },
                onItemClick = { adapter, view, position ->
                    var data = adapter.data[position] as MotionRecommendBean
                    var map = mapOf(
                        "course_name" to data.name,
                        "course_id" to data.id
                    )
                    tagClick("cell_coach_recommend_course", "page_all_motion", HashMap(map))
                    RouterConstant.RouterMotionDetailActivity().go(mContext, data.courseId)
                })
        }


    }

    override fun initData() {
        "page_all_motion".tagExposure()

        // Gives the layout this fragment, which implements View.OnClickListener.
        mDataBinding.v = this

        mDataBinding.refresh.apply {
            // Only pull-to-refresh is enabled here, and it re-requests both lists.
            setEnableLoadMore(false)
            setOnRefreshListener {
                mViewModel.getMotionHotBean()
                mViewModel.getMotionRecommendBean()

                // The spinner closes after a fixed one second, whether or not the requests have
                // returned; lifecycleScope cancels the wait if the lifecycle is destroyed.
                lifecycleScope.launch {
                    delay(1000)
                    mDataBinding.refresh.finishRefresh()
                }
            }
        }


        // Initial load, in the same order as a refresh.
        mViewModel.getMotionHotBean()
        mViewModel.getMotionRecommendBean()
    }

    override fun createObserver() {
        mViewModel.motionHotBean.observe(this) {
            // An empty list hides the section and leaves the adapter untouched.
            if (it.isNotEmpty()) {
                mDataBinding.llCourse.vbVisible()
                courseAdapter.vbLoad(it)
            } else {
                mDataBinding.llCourse.vbGone()
            }

        }
        mViewModel.motionRecommendBean.observe(this) {
            if (it.isNotEmpty()) {
                mDataBinding.clRecommend.vbVisible()
                recommendAdapter.vbLoad(it)
            } else {
                mDataBinding.clRecommend.vbGone()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // llMotion and tvMore both open the training screen, llMotions opens the action
            // library, and any other id does nothing.
            mDataBinding.llMotion.id,
            mDataBinding.tvMore.id -> {
                goMotionTrainingActivity()
                tagClick("btn_action_training", "page_all_motion")
            }
            mDataBinding.llMotions.id -> {
                FlutterUtils.startMotion(mContext)
                tagClick("btn_action_library", "page_all_motion")
            }
        }
    }

    /**
     * 跳转动作训练营
     */
    fun goMotionTrainingActivity() {
        // Shared by the click handler and the recommend list's load-more.
        RouterConstant.RouterMotionTrainingActivity().go(mContext)
    }

}
