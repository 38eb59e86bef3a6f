/*
 * Shows a paged course list filtered by condition chips, with search and a filter panel. Label
 * data from AllCourseViewModel arrives first: it fills the chip row from preset ids passed in the
 * arguments, then starts the first course fetch. Each later fetch builds its query from the
 * selected option ids, across both the visible chips and the overflow conditions in
 * filterManyList. CourseFilterView callbacks and chip taps call switch_ and itemRefresh to keep
 * chip highlights, the menu icon tint and app bar scrolling in step with the panel.
 */
package com.evvevik.course.course

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.google.android.material.appbar.AppBarLayout
import com.evvevik.common.CommonApp
import com.evvevik.course.CourseSearchActivity
import com.evvevik.course.R
import com.evvevik.course.adapter.AllCourseAdapter
import com.evvevik.course.adapter.CourseFilterAdapter
import com.evvevik.course.bean.AllCourseLabelBean
import com.evvevik.course.databinding.CFragmentCourseBinding
import com.evvevik.course.viewmodel.AllCourseViewModel
import com.evvevik.course.views.CourseFilterView
import com.evvevik.course.views.CourseFilterView.CourseFilterStatus
import com.evvevik.track.tagClick
import com.v.base.VBFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbGetLayoutView
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad
import com.v.log.util.log

// 全部课程
class CourseFragment : VBFragment<CFragmentCourseBinding, AllCourseViewModel>(), View.OnClickListener {

    //是否是全部课程
    private var mAll: Boolean = false

    //当前选中的筛选项目
    private var selectFilterPosition = 0

    /**
     * Preset option ids read by initIntent; an empty string means no preset for that condition.
     */
    private var productId: String = ""
    private var mTimeId: String = ""
    private var mHardId: String = ""
    private var mModeId: String = ""

    /**
     * Next page to request: reset to 1 on refresh or submit, and replaced by vbLoad's result after
     * each course response.
     */
    var page: Int = 1


    override fun initData() {
        initIntent()
        mDataBinding.v = this
        mViewModel.getAllCourseCategoryLabel()
        // The panel works on the Condition objects themselves, so selections made there show up in
        // getSelectFilter without being copied back.
        mDataBinding.courseFilterView.setListener(object : CourseFilterView.CourseFilterViewListener {
            override fun onItemClick(bean: AllCourseLabelBean.Condition.Option?) {
                itemRefresh(CourseFilterStatus.CLICK)
            }

            override fun onSubmit() {
                itemRefresh(CourseFilterStatus.SUBMIT)
                // Only plays the refresh animation; the real reload runs 1000 ms later from page 1
                // with the updated selections.
                mDataBinding.refreshLayout.autoRefreshAnimationOnly()
                mDataBinding.refreshLayout.postDelayed({
                    page = 1
                    getData(page)
                }, 1000)
            }

            // Collapsing stops while the panel is open and returns in onHide, so the app bar
            // cannot scroll away under an open panel.
            override fun onOpen() {
                enableCollapsingScroll(false)
            }

            override fun onHide() {
                itemRefresh(CourseFilterStatus.HIDE)
                enableCollapsingScroll(true)
            }
        })
    }

    private fun enableCollapsingScroll(enable: Boolean) {
        // The new scroll flags take effect only once the params are reassigned and the
        // AppBarLayout lays out again.
        val params = mDataBinding.collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = if (enable) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        } else {
            AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        }
        mDataBinding.collapsingToolbarLayout.layoutParams = params
        mDataBinding.appBarLayout.requestLayout()
    }

    /**
     * 获取传递参数
     */
    private fun initIntent() {
        // Without arguments, mAll keeps false and all preset ids stay empty.
        arguments?.let {
            it.apply {
                //是否是全部课程
                mAll = getBoolean("all_boolean", true)

                //如果当前有关联产品，则没有其它全部选项
                if (CommonApp.mCommonViewModel.currentHomeDevice?.productId.isNullOrEmpty().not()) {
                    // A product on the current home device overrides the all_boolean argument, so
                    // the preset-selection path is used.
                    mAll = false
                }

                //一级筛选 产品ID
                productId = getString("product_id").orEmpty()
                if (productId.isNullOrEmpty()) {
                    // With no product_id argument, the current home device's product becomes the
                    // preset, if there is one.
                    productId = CommonApp.mCommonViewModel.currentHomeDevice?.productId ?: ""
                }

                //以下是二级筛选选中条件
                //硬件id
                mHardId = getString("hard_id").orEmpty()

                //时间条件
                mTimeId = getString("time_id").orEmpty()

                //模式ID
                mModeId = getString("mode_id").orEmpty()
            }

        }
    }

    override fun createObserver() {
        mViewModel.apply {
            // Each label response rebuilds the chip row and then requests the current page, so the
            // first course load waits for the labels.
            allCourseLabelBean.observe(this@CourseFragment) {
                "productId::$productId   mTimeId::$mTimeId   mHardId::$mHardId   mModeId::$mModeId  all::$mAll".log("20240703")

                if (mAll) {
                    setFilter(null)
                } else {
                    setSelectData(it)
                }
                getData(page)
            }
            allCourseBean.observe(this@CourseFragment) {
                // The page returned by vbLoad is the one the load-more callback passes to getData
                // next.
                page = mAdapterCourse.vbLoad(it.records, page, mDataBinding.refreshLayout)
            }
        }
    }

    /**
     * 设置过来的筛选
     */
    private fun setSelectData(bean: AllCourseLabelBean) {
        val conditions = bean.conditions
        // Each preset id that matches an option marks it selected and sets its condition's
        // selectOptions. getSelectFilter only sends conditions whose selectOptions is non-empty.
        if (productId.isNotEmpty()) {
            conditions.firstOrNull { it.key == "product" }?.apply {
                options.firstOrNull { productId == it.id }?.apply {
                    selectOptions = name
                    select = true
                    isOn = true
                }
            }
            setFilter(null)
        }
        if (mModeId.isNotEmpty()) {
            conditions.firstOrNull { it.key == "courseCategory" }?.apply {
                options.firstOrNull { mModeId == it.id }?.apply {
                    selectOptions = name
                    select = true
                    isOn = true
                  // Here the chip row is built with the keys in ignoreConditions left out, unlike
                  // the other branches.
                  setFilter(ignoreConditions)
                }
            }
        }
        if (mHardId.isNotEmpty()) {
            conditions.firstOrNull { it.key == "grades" }?.apply {
                options.firstOrNull { mHardId == it.id }?.apply {
                    selectOptions = name
                    select = true
                    isOn = true
                }
            }
            // Each block ends with its own setFilter call, so the chip row comes from the last
            // preset block that ran. With no preset ids at all, setFilter is never called from
            // here.
            setFilter(null)
        }
        if (mTimeId.isNotEmpty()) {
            conditions.firstOrNull { it.key == "courseTime" }?.apply {
                options.firstOrNull { mTimeId == it.id }?.apply {
                    selectOptions = name
                    select = true
                    isOn = true
                }
            }
            setFilter(null)
        }

    }

    val mAdapterCourse: AllCourseAdapter by lazy {
        // Refresh restarts at page 1; load more asks for whatever page the last response stored.
        mDataBinding.recyclerViewCourse.vbDivider { }.vbLinear(
            AllCourseAdapter()
        ).apply {
            vbConfig(mDataBinding.refreshLayout,
                {
                    page = 1
                    getData(page)
                },
                {
                    getData(page)
                },
                { _, _, _ -> },
                emptyView = context.vbGetLayoutView(R.layout.c_activity_all_course_empty)
            )
        }
    }
    private val mAdapterFilter: CourseFilterAdapter by lazy {
        mDataBinding.recyclerViewFitter.vbLinearHorizontal(
            CourseFilterAdapter()
        ).apply {
            // A chip tap passes its adapter position to switch_, which opens or closes the panel
            // for that condition.
            vbConfig(onItemClick = { _, _, position -> switch_(position) })
        }
    }

    /**拉取数据*/
     fun getData(page: Int) {
        // Every fetch rebuilds the filter map from the current option flags, so changes in the
        // panel need no extra state here.
        mViewModel.getAllCourseBean(page, getSelectFilter())
    }

    /**
     * 获取当前选中的筛选数据
     */
    private fun getSelectFilter(): MutableMap<String, List<String>> {
        val filterMap = mutableMapOf<String, List<String>>()
        //首先记录当前显示的菜单
        mAdapterFilter.data.forEach { bean ->
            if (bean.selectOptions.isNullOrEmpty().not()) {
                // 加入选中参数
                val selectList: MutableList<String> = mutableListOf()
                // Example: options a (selected) and b (not) under key grades give
                // filterMap["grades"] = [a].
                bean.options.forEach {
                    if (it.select) {
                        selectList.add(it.id)
                    }
                }
                filterMap[bean.key] = selectList

                when (bean.key) {
                    "courseTime" -> {
                        // Reports the selection on every fetch, including refresh and load more,
                        // not only when the user changes it.
                        tagClick("btn_AllCourses_time", hashMapOf("id" to selectList.toString()))
                    }
                    "grades" -> {
                        tagClick("btn_AllCourses_difficulty", hashMapOf("id" to selectList.toString()))
                    }
                    "product" -> {
                        tagClick("btn_AllCourses_equipment", hashMapOf("id" to selectList.toString()))
                    }
                    "coach" -> {
                        tagClick("btn_AllCourses_coach", hashMapOf("id" to selectList.toString()))
                    }
                    "isVip" -> {
                        tagClick("btn_AllCourses_pay", hashMapOf("id" to selectList.toString()))
                    }
                }

            }
        }
        //其次记录隐藏的扩展菜单
        filterMap.putAll(getSelectFilterMenuMap())
        // Overflow entries are merged last, so one of them replaces a visible entry with the same
        // key.
        return filterMap
    }

    /**
     * 设置显示的内容
     */
    private fun setFilter(ignoreConditions: List<String>?) {
        // Does nothing until label data has loaded.
        mViewModel.allCourseLabelBean.value?.let {
            //清空被隐藏的筛选
            filterManyList.clear()
            //筛选器列表
            val tempList: MutableList<AllCourseLabelBean.Condition> = mutableListOf()
            //存放临时Map
            val filterMap = HashMap<String, AllCourseLabelBean.Condition>()
            // Conditions that share a key collapse to the last one here, but that only matters on
            // the ignore path.
            it.conditions.forEach { bean ->
                filterMap[bean.key] = bean
            }
            if (ignoreConditions.isNullOrEmpty()) {
                // With nothing to ignore, the server's order is kept as it is.
                tempList.addAll(it.conditions)
            } else {
                // 排除一些key
                ignoreConditions.forEach { key ->
                    filterMap.remove(key)
                }
                // On the ignore path, the chip order follows HashMap iteration instead of the
                // order of the conditions list.
                for (bean in filterMap.values) {
                    tempList.add(bean)
                }
            }


            //判断item是否大于默认
            if (tempList.size > filterItemShowNum) {
                // Example: 6 conditions with filterItemShowNum 4 show 4 chips and the menu icon.
                // Conditions 5 and 6 go to filterManyList.
                mAdapterFilter.vbLoad(tempList.subList(0, filterItemShowNum), 1, null, false)
                mDataBinding.ivMenu.visibility = View.VISIBLE

                // 把超出部分存储起来
                for (i in filterItemShowNum until tempList.size) {
                    filterManyList.add(tempList[i])
                }
            } else {
                mAdapterFilter.vbLoad(tempList, 1, null, false)
                mDataBinding.ivMenu.visibility = View.GONE
            }
            // The whole filter bar is hidden when no conditions remain.
            mDataBinding.layoutFilter.visibility = if (mAdapterFilter.data.size > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * item最多显示多少个
     */
    private val filterItemShowNum = 4

    /**
     * 展示后面被隐藏的筛选内容
     */
    private var SELECT_FILTER_MENU = -1

    /**
     * 被隐藏的筛选
     */
    private val filterManyList: ArrayList<AllCourseLabelBean.Condition> = ArrayList()

    /**
     * Tapping the menu icon opens the overflow conditions through the same switch_ path as a chip
     * tap, using the -1 sentinel.
     */
    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivMenu.id -> {
                switch_(SELECT_FILTER_MENU)
            }
            mDataBinding.tvSearch.id -> {
                tagClick("btn_AllCourses_search")
                val intent = Intent(mContext, CourseSearchActivity::class.java)
                // The shared element name pairs the search box with the transition into
                // CourseSearchActivity.
                startActivity(intent,  ActivityOptionsCompat.makeSceneTransitionAnimation(mContext as Activity, Pair<View, String>(mDataBinding.tvSearch, "CourseSearch")).toBundle())
            }
        }
    }

    /**
     * 打开或关闭筛选
     */
    fun switch_(position: Int) {
        // Tapping the item whose panel is already open closes it. Any other tap loads that item's
        // data and opens the panel, replacing what was shown.
        if (mDataBinding.courseFilterView.isOpen && position == selectFilterPosition) {
            mDataBinding.courseFilterView.hide()
        } else {
            if (position == SELECT_FILTER_MENU) {
                // The -1 position loads the whole overflow list into the panel. Any other position
                // must be a valid index into the chip adapter.
                mDataBinding.courseFilterView.setData(filterManyList)
            } else {
                mDataBinding.courseFilterView.setData(mAdapterFilter.data[position])
            }
            selectFilterPosition = position
            mDataBinding.courseFilterView.show()
            itemRefresh(CourseFilterStatus.CLICK)
        }
    }


    /**
     * 刷新筛选的选中状态
     */
    private fun itemRefresh(status: CourseFilterStatus) {
        //首先更新左侧列表
        mAdapterFilter.selectRefresh(status)
        //更新选中状态，菜单
        getSelectFilterMenuMap().size.let {
            // The map size counts overflow conditions that have a selection. The menu icon takes
            // the first color when any exist, or while the overflow panel itself is open, and the
            // second color otherwise.
            if (selectFilterPosition == SELECT_FILTER_MENU) {
                mDataBinding.ivMenu.setColorFilter(Color.parseColor(if (it > 0 || mDataBinding.courseFilterView.isOpen) {"#17D2E3"} else { "#848A9B" }))
            } else {
                //再更新右侧内容
                if (mDataBinding.courseFilterView.isOpen) {
                    // While a chip's panel is open, that chip is marked as the selected one;
                    // otherwise the adapter redraws from the status.
                    mAdapterFilter.select(selectFilterPosition)
                } else {
                    mAdapterFilter.selectRefresh(status)
                }
                //最后更新后面小圆点
                mDataBinding.ivMenu.setColorFilter(Color.parseColor(if (it > 0) {"#17D2E3"} else { "#848A9B" }))
            }

        }
    }


    /**
     * 获取当前被隐藏的筛选中的参数
     */
    private fun getSelectFilterMenuMap(): Map<String, List<String>> {
        // Uses the same selection rule as getSelectFilter but covers only the overflow conditions
        // and reports nothing.
        val filterMap = mutableMapOf<String, List<String>>()
        filterManyList.forEach { bean ->
            if (bean.selectOptions.isNullOrEmpty().not()) {
                //将选中的加入参数
                val selectList: MutableList<String> = mutableListOf()
                bean.options.forEach {
                    if (it.select) {
                        selectList.add(it.id)
                    }
                }
                filterMap[bean.key] = selectList
            }
        }
        return filterMap
    }

}
