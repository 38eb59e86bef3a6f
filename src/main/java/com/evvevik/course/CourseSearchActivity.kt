/*
 * A course search screen: it takes a keyword from the edit field, asks the view model for matching
 * courses filtered by the chosen options, and shows everything in one list whose header and footer
 * swap with the state. Before a search, the header holds recent-search chips loaded from MMKV and
 * the footer shows popular courses for the first linked device. After a search, the header becomes
 * the filter-tab bar plus an empty notice. Tapping a tab opens a CourseFilterView, and picking an
 * option reruns the last keyword with the new filters. initData wires the listeners and fires the
 * first requests, and the observers in createObserver apply every list update.
 */
package com.evvevik.course

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.app.ActivityCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.utils.Utils
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.mmkvAddSearch
import com.evvevik.common.utils.mmkvGetSearchList
import com.evvevik.common.utils.toast
import com.evvevik.common.utils.visible
import com.evvevik.course.adapter.CourseFilterAdapter
import com.evvevik.course.adapter.CoursePopularAdapter
import com.evvevik.course.adapter.CourseSearchAdapter
import com.evvevik.course.bean.AllCourseLabelBean
import com.evvevik.course.databinding.CActivityCourseSearchBinding
import com.evvevik.course.databinding.CLayoutCourseLastSearchFooterBinding
import com.evvevik.course.databinding.CLayoutCourseLastSearchHeaderBinding
import com.evvevik.course.databinding.CLayoutCourseSearchResultHeaderBinding
import com.evvevik.course.databinding.CViewCourseLastSearchItemBinding
import com.evvevik.course.viewmodel.CourseSearchViewModel
import com.evvevik.course.views.CourseFilterView
import com.evvevik.track.tagClick
import com.tencent.mmkv.MMKV
import com.v.base.VBActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbGetDataBinding
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad

class CourseSearchActivity : VBActivity<CActivityCourseSearchBinding, CourseSearchViewModel>(), View.OnClickListener {

    /**
     * The three header and footer bindings are inflated once and reused, so removing and re-adding
     * their root views swaps list sections without inflating them again.
     */
    private val headerLastSearch by lazy { mContext.vbGetDataBinding<CLayoutCourseLastSearchHeaderBinding>(R.layout.c_layout_course_last_search_header) }
    private val headerSearchResult by lazy { mContext.vbGetDataBinding<CLayoutCourseSearchResultHeaderBinding>(R.layout.c_layout_course_search_result_header) }
    private val footerPopularCourse by lazy { mContext.vbGetDataBinding<CLayoutCourseLastSearchFooterBinding>(R.layout.c_layout_course_last_search_footer) }
    private val mAdapterLastSearch: CourseLastSearchAdapter by lazy {
        CourseLastSearchAdapter()
    }

    private val mAdapterFilter: CourseFilterAdapter by lazy {
        // The filter tabs live in the result header's horizontal list, and a tab tap passes its
        // position to switch_, which toggles or retargets the filter panel.
        headerSearchResult.recyclerViewFitter.vbLinearHorizontal(CourseFilterAdapter()).apply {
            vbConfig(onItemClick = { _, _, position ->
                switch_(position)
            })
        }
    }

    private val mAdapterSearchCourse by lazy {
        mDataBinding.recyclerview.vbDivider {
        }.vbLinear(CourseSearchAdapter())
    }

    internal val mAdapterPopularCourse: CoursePopularAdapter by lazy {
        footerPopularCourse.recyclerView.vbDivider {
        }.vbLinear(CoursePopularAdapter()).apply {
            // A popular course tap opens the course detail page with the id of the tapped item.
            vbConfig(onItemClick = { _, _, position ->
                RouterConstant.RouterCourseDetailActivity().go(this@CourseSearchActivity, mAdapterPopularCourse.data[position].id)
            })
        }
    }

    /**
     * This list is filled once in initData from the stored history and then given to the
     * recent-search adapter through setList.
     */
    private val searchStrList = ArrayList<String>()
    /**
     * This holds the keyword of the last search, which filter option clicks reuse to rerun the
     * same query with new filters, and which the courseBean observer hands to the result adapter.
     */
    private var currentSearchKeyword: String = ""

    /**
     * This is the index of the filter tab whose options the panel shows, starting at the first
     * tab.
     */
    private var selectFilterPosition = 0

    /**
     * 获取关联设备的运动id
     */
    private fun getSportId(): String {
        // Only the first device entry is used, and a null or empty list yields an empty id, which
        // is still sent to the popular course request.
        val list = CommonApp.mCommonViewModel.deviceLastBean.value
        if (!list.isNullOrEmpty()) {
            return list[0].productId
        }
        return ""
    }

    override fun initData() {
        mDataBinding.v = this

        // Hiding the panel or picking an option refreshes the tab highlight, and picking also
        // reruns the search with the current keyword and the filters read back by getSelectFilter.
        mDataBinding.courseFilterView.setListener(object : CourseFilterView.CourseFilterViewListener {
            override fun onSubmit() {}
            override fun onOpen() {}
            override fun onHide() {
                itemRefresh()
            }

            override fun onItemClick(bean: AllCourseLabelBean.Condition.Option?) {
                itemRefresh()
                mViewModel.getSearchCoursesBean(currentSearchKeyword, getSelectFilter())
            }
        })

        // Both requests start here, and their results arrive through the LiveData observers
        // registered in createObserver.
        mViewModel.getPopularCoursesBean(getSportId())
        mViewModel.getAllCourseLabelBean()

        // A result tap logs a tracking event carrying the course id before it opens the detail
        // page.
        mAdapterSearchCourse.setOnItemClickListener { _, _, position ->
            tagClick(
                "btn_search_course",
                hashMapOf(
                    "course_id" to mAdapterSearchCourse.data[position].id
                )
            )
            RouterConstant.RouterCourseDetailActivity().go(this, mAdapterSearchCourse.data[position].id)
        }
        //清除最近搜索
        headerLastSearch.ivClear.setOnClickListener {
            // This step drops the history header, empties its adapter and deletes the stored key,
            // and it does nothing when no history is shown.
            if (mAdapterLastSearch.data.isNotEmpty()) {
                mAdapterSearchCourse.removeAllHeaderView()
                mAdapterLastSearch.vbLoad(emptyList<String>())
                MMKV.defaultMMKV().remove("MMKV_LAST_SEARCH")
            }

        }

        // The history header is attached only when stored searches exist; otherwise its adapter
        // stays unset until actionSearch sets it up on the first search.
        searchStrList.addAll(mmkvGetSearchList())
        if (searchStrList.isNotEmpty()) {
            initLastSearchHeader()
            mAdapterSearchCourse.addHeaderView(headerLastSearch.root)
        }

        mDataBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon is visible only while the field holds text.
                if (TextUtils.isEmpty(s)) {
                    mDataBinding.ivClear.gone()
                } else {
                    mDataBinding.ivClear.visible()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // The keyboard's search key takes the same path as the search button, and returning true
        // consumes that action while other actions keep their default handling.
        mDataBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                actionSearch()
                true
            } else {
                false
            }
        }

    }

    private fun initLastSearchHeader() {
        // Vertical scrolling is turned off so the chip list does not scroll on its own inside the
        // outer result list, and the chips wrap from the start edge.
        val manager = object : FlexboxLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
        }
        manager.justifyContent = JustifyContent.FLEX_START
        headerLastSearch.recyclerView.layoutManager = manager

        mAdapterLastSearch.setList(searchStrList)
        // Tapping a past keyword fills the field and searches it directly, skipping the
        // empty-input check in actionSearch.
        mAdapterLastSearch.setOnItemClickListener { adapter, view, position ->
            mDataBinding.etSearch.setText(mAdapterLastSearch.data[position])
            search(mAdapterLastSearch.data[position])
        }
        headerLastSearch.recyclerView.adapter = mAdapterLastSearch
    }

    override fun createObserver() {

        mViewModel.popularCourseBean.observe(this) {
            if (it.isNotEmpty()) {
                mAdapterPopularCourse.vbLoad(it)
                showPopularCourseFooter()
            }
        }

        // Each result load rebuilds the sections: it removes the history header and popular
        // footer, loads the records, then adds the result header; with no records the empty notice
        // shows and the popular footer returns below it.
        mViewModel.courseBean.observe(this) {
            mAdapterSearchCourse.removeAllHeaderView()
            mAdapterSearchCourse.removeAllFooterView()
            mAdapterSearchCourse.setKeyword(currentSearchKeyword)
            mAdapterSearchCourse.vbLoad(it.records)
            if (it.records.isNotEmpty()) {
                headerSearchResult.llEmpty.gone()
            } else {
                headerSearchResult.llEmpty.visible()
                showPopularCourseFooter()
            }
            mAdapterSearchCourse.addHeaderView(headerSearchResult.root)
        }

        // Only conditions keyed "product" or "grades" become tabs, kept in the order received, and
        // all others are dropped.
        mViewModel.filterBean.observe(this) {

            val conditions = ArrayList<AllCourseLabelBean.Condition>()
            it.conditions.forEach {
                if (it.key == "product" || it.key == "grades") {
                    conditions.add(it)
                }
            }

            mAdapterFilter.vbLoad(conditions)
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.tvSearch.id -> {
                tagClick("btn_search_searchfor")
                actionSearch()
            }
            // This step empties the text and results, then restores the pre-search layout: the
            // history header if any history exists, plus the popular footer.
            mDataBinding.ivClear.id -> {
                mDataBinding.etSearch.setText("")
                mAdapterSearchCourse.data.clear()
                mAdapterSearchCourse.notifyDataSetChanged()
                mAdapterSearchCourse.removeAllHeaderView()
                if (mAdapterLastSearch.data.isNotEmpty()) {
                    mAdapterSearchCourse.addHeaderView(headerLastSearch.root)
                }
                showPopularCourseFooter()
            }
            mDataBinding.flLeft.id -> {
                onBackPressed()
            }
        }
    }

    private fun actionSearch() {
        Utils.hideInput(mDataBinding.etSearch)
        // Whitespace-only input counts as empty and shows a toast, while non-empty text is
        // searched untrimmed.
        if (mDataBinding.etSearch.text.toString().trim().length > 0) {
            // This sets up the history adapter on the first search when no stored history existed
            // at start.
            if (headerLastSearch.recyclerView.adapter == null) {
                initLastSearchHeader()
            }
            search(mDataBinding.etSearch.text.toString())
        } else {
            toast("请输入搜索内容")
        }

    }

    private fun showPopularCourseFooter() {
        // The footer is added only when the adapter has none yet, so repeated calls from the
        // observers and the clear button do not stack it.
        if (!mAdapterSearchCourse.hasFooterLayout()) {
            mAdapterSearchCourse.addFooterView(footerPopularCourse.root)
        }
    }

    private fun search(str: String) {
        // For example, searching "yoga" with history [run, yoga] removes "yoga" and reinserts it
        // at index 0, giving [yoga, run], so the newest keyword comes first.
        currentSearchKeyword = str
        mViewModel.getSearchCoursesBean(str, getSelectFilter())
        mmkvAddSearch(str)
        mAdapterLastSearch.remove(str)
        mAdapterLastSearch.addData(0, str)
    }

    class CourseLastSearchAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<CViewCourseLastSearchItemBinding>>(
        R.layout.c_view_course_last_search_item
    ) {

        /**
         * This binds the keyword to the chip's text, and executePendingBindings applies the change
         * at once, not on the next frame.
         */
        override fun convert(holder: BaseDataBindingHolder<CViewCourseLastSearchItemBinding>, item: String) {
            val dataBinding = holder.dataBinding
            dataBinding?.let {
                holder.dataBinding?.tvContent?.setText(item)
            }
            dataBinding?.executePendingBindings()
        }
    }

    fun switch_(position: Int) {//显示隐藏 筛选器内容
        // Tapping the tab already shown while the panel is open closes it; any other tap loads
        // that tab's condition, remembers its position, opens the panel and refreshes the
        // highlight.
        if (mDataBinding.courseFilterView.isOpen && position == selectFilterPosition) {
            mDataBinding.courseFilterView.hide()
        } else {
            mDataBinding.courseFilterView.setData(mAdapterFilter.data[position])
            selectFilterPosition = position
            mDataBinding.courseFilterView.show()
            itemRefresh()
        }
    }

    /**
     * This clears the tab highlight, then marks the selected tab only while the panel is open.
     */
    private fun itemRefresh() {
        mAdapterFilter.selectRefresh()
        if (mDataBinding.courseFilterView.isOpen) {
            mAdapterFilter.select(selectFilterPosition)
        } else {
            mAdapterFilter.selectRefresh()
        }
    }

    /**
     * It maps each condition key to the ids of its selected options, but only for conditions whose
     * selectOptions is non-empty, and the LinkedHashMap keeps tab order; for example, grades with
     * option a selected and b not gives {"grades": ["a"]}.
     */
    private fun getSelectFilter():MutableMap<String,List<String>>{
        val map = LinkedHashMap<String,List<String>>() //当前选择器里面 所有已被选择的map
        mAdapterFilter.data.forEach { condition ->
            if (condition.selectOptions.length>0){
                val selectList = ArrayList<String>()
                condition.options.forEach {
                    if (it.select){
                        selectList.add(it.id)
                    }
                }
                map.put(condition.key,selectList)
            }
        }
        return map
    }

    /**
     * After the default back handling, finishAfterTransition lets any shared-element exit
     * transition run before the activity closes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ActivityCompat.finishAfterTransition(this)
    }
}
