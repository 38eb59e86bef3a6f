/*
 * Runs the motion training list screen. initData attaches the filter panel listener and asks the
 * view model for the course conditions. The observer of those conditions fills the horizontal
 * filter row and then fetches the first page. Tapping a filter item opens or closes the panel
 * through switch_, and submitting the panel rebuilds the filter map from the row's data and
 * reloads from page 1. The page counter is shared by pull-to-refresh, load-more and the submit
 * path.
 */
package com.evvevik.course.motion

import android.view.View
import com.evvevik.common.RouterConstant
import com.evvevik.course.R
import com.evvevik.course.adapter.CourseFilterAdapter
import com.evvevik.course.adapter.MotionTrainingAdapter
import com.evvevik.course.bean.AllCourseLabelBean
import com.evvevik.course.bean.MotionTrainingBean
import com.evvevik.course.databinding.CActivityMotionTrainingBinding
import com.evvevik.course.viewmodel.MotionTrainingViewModel
import com.evvevik.course.views.CourseFilterView
import com.evvevik.course.views.CourseFilterView.CourseFilterStatus
import com.v.base.VBActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad

/**
 * 动作训练营: the route RouterMotionTrainingActivity (home page, the course module's motion page)
 * lands here. The motion courses come page by page under the filter row that the motion-course
 * conditions fill, the same row and panel as the course list (CourseFragment); an item opens its
 * motion detail.
 */
class MotionTrainingActivity : VBActivity<CActivityMotionTrainingBinding, MotionTrainingViewModel>() {

    /**
     * The page sent with the next request. It is set to 1 before a fresh load and replaced by what
     * vbLoad returns after each result.
     */
    var page: Int = 1

    //当前选中的筛选项目
    private var selectFilterPosition = 0

    private val mAdapter: MotionTrainingAdapter by lazy {
        mDataBinding.recyclerView.vbLinear(MotionTrainingAdapter()).apply {
            vbConfig(mDataBinding.refreshLayout,
                {
                    page = 1
                    getData()
                },
                {
                    getData()
                },
                { adapter, _, position ->
                    val item = adapter.data[position] as MotionTrainingBean.Record
                    RouterConstant.RouterMotionDetailActivity().go(mContext, item.id)
                })
        }
    }

    private val mAdapterFilter: CourseFilterAdapter by lazy {
        mDataBinding.recyclerViewFilter.vbLinearHorizontal(
            CourseFilterAdapter()
        ).apply {
            vbConfig(onItemClick = { _, _, position -> switch_(position) })
        }
    }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // The title argument is ignored in favour of the motion training string, and the left
        // button goes back.
        super.toolBarTitle(getString(R.string.c_string_motion_training_title), titleColor, isShowBottomLine, resLeft) {
            onBackPressed()
        }
        return true
    }

    override fun initData() {
        mDataBinding.courseFilterView.setListener(object : CourseFilterView.CourseFilterViewListener {
            override fun onItemClick(option: AllCourseLabelBean.Condition.Option?) {
                itemRefresh(CourseFilterStatus.CLICK)
            }

            override fun onSubmit() {
                // Submitting resets to page 1, so the new filter starts a fresh list instead of
                // appending to the old one.
                itemRefresh(CourseFilterStatus.SUBMIT)
                page = 1
                getData()
            }

            override fun onOpen() {
            }

            override fun onHide() {
                itemRefresh(CourseFilterStatus.HIDE)
            }
        })
        mViewModel.getAllCourseCategoryLabel()
    }

    override fun createObserver() {
        // The first page waits for the conditions, as the course list does.
        mViewModel.allCourseLabelBean.observe(this) {
            // Loads all conditions as a single page with no refresh layout; the row is hidden when
            // the list comes back empty.
            mAdapterFilter.vbLoad(it.conditions, 1, null, false)
            mDataBinding.recyclerViewFilter.visibility =
                if (mAdapterFilter.data.size > 0) View.VISIBLE else View.GONE
            getData()
        }
        mViewModel.bean.observe(this) {
            // The page that vbLoad returns is kept, so the next load-more call asks for the
            // following page.
            page = mAdapter.vbLoad(it?.records, page, mDataBinding.refreshLayout)
        }
    }

    /**拉取数据*/
    private fun getData() {
        mViewModel.getData(page, getSelectFilter())
    }

    /**
     * 获取当前选中的筛选数据: the ids chosen under each condition, by its key.
     */
    private fun getSelectFilter(): MutableMap<String, MutableList<String>> {
        val filterMap = mutableMapOf<String, MutableList<String>>()
        mAdapterFilter.data.forEach { bean ->
            if (bean.selectOptions.isNullOrEmpty().not()) {
                // A key is added only for a condition whose selectOptions is non-empty, but its
                // ids come from the options with select true. For example, a condition with
                // options a (selected) and b gives key → [a's id]. A condition with an empty
                // selectOptions is left out rather than sent as an empty list.
                filterMap[bean.key] = bean.options.filter { it.select }.map { it.id }.toMutableList()
            }
        }
        return filterMap
    }

    /**
     * 打开或关闭筛选
     */
    fun switch_(position: Int) {
        // Tapping the condition already open closes the panel. Any other tap, or a tap while the
        // panel is closed, loads that condition into the panel, remembers its position and opens
        // it.
        if (mDataBinding.courseFilterView.isOpen && position == selectFilterPosition) {
            mDataBinding.courseFilterView.hide()
        } else {
            mDataBinding.courseFilterView.setData(mAdapterFilter.data[position])
            selectFilterPosition = position
            mDataBinding.courseFilterView.show()
            itemRefresh(CourseFilterStatus.CLICK)
        }
    }

    /**
     * 刷新筛选的选中状态
     */
    private fun itemRefresh(status: CourseFilterStatus) {
        mAdapterFilter.selectRefresh(status)
        // selectRefresh runs first with the status. The open condition is then selected again only
        // while the panel is open, so after a hide that position is not re-selected.
        if (mDataBinding.courseFilterView.isOpen) {
            mAdapterFilter.select(selectFilterPosition)
        }
    }
}
