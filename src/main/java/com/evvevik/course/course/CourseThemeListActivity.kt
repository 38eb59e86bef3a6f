/*
 * Shows course themes in a two-column grid, loads them page by page through a
 * pull-to-refresh/load-more layout, and opens a detail screen for the tapped theme. initData reads
 * an optional device type, wires the refresh listener and asks for the first page. Every request
 * goes through getData to the view model, and results come back through the themeListBean
 * observer. mRefresh and mCurrentPage are shared between these paths: a refresh resets the page
 * and clears the list, and each delivered result advances the page.
 */
package com.evvevik.course.course

import android.content.Intent
import android.view.View
import com.evvevik.common.bean.CourseThemeListBean
import com.evvevik.course.adapter.CourseThemeListAdapter
import com.evvevik.course.databinding.CActivityCourseThemeListBinding
import com.evvevik.course.viewmodel.CourseViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.v.base.VBActivity
import com.v.base.utils.vbGrid

class CourseThemeListActivity : VBActivity<CActivityCourseThemeListBinding, CourseViewModel>() {
    /**
     * Built on first access, which binds it to rvTheme as a 2-span grid; a tapped item is read
     * from the adapter's data by position and its fields are passed as extras.
     */
    private val courseThemeListAdapter: CourseThemeListAdapter by lazy {
        mDataBinding.rvTheme.vbGrid(CourseThemeListAdapter(), 2).apply {
            setOnItemClickListener { _, _, position ->
                val item: CourseThemeListBean.Record = courseThemeListAdapter.data[position]
                startActivity(
                    Intent(this@CourseThemeListActivity, CourseThemeDetailActivity::class.java).apply {
                        putExtra("THEME_ID", item.id)
                        putExtra("USER_TYPE", item.useType)
                        putExtra("COURSE_COVER", item.cover)
                        putExtra("COURSE_TITLE", item.name)
                        putExtra("COURSE_INTRODUCE", item.introduce)
                    }
                )
            }
        }
    }
    /**
     * Empty means no filter, so getData sends type 1 with a null list; otherwise it sends type 2
     * with a one-element list.
     */
    private var mEquipTypeId = "" // 设备类型id
    private var mRefresh = true
    /**
     * Advanced after every result, even an empty one: the first load requests 1, the observer sets
     * 2, and the next load-more requests 2.
     */
    private var mCurrentPage = 1


    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // The title and left listener passed in are ignored; the title is fixed and back always
        // calls onBackPressed.
        return super.toolBarTitle("主题列表", titleColor, isShowBottomLine, resLeft) {
            onBackPressed()
        }
    }

    override fun createObserver() {
        mViewModel.themeListBean.observe(this) { bean ->
            mCurrentPage++
            if (mRefresh) {
                // Clearing before addData makes a refresh replace the list rather than append to
                // it.
                courseThemeListAdapter.data.clear()
                courseThemeListAdapter.notifyDataSetChanged()
            }
            // An empty page ends load-more for good. The refresh indicator is finished either way.
            if(bean.records.isEmpty()){
                mDataBinding.srlTheme.finishRefresh()
                mDataBinding.srlTheme.finishLoadMoreWithNoMoreData()
            }else{
                courseThemeListAdapter.addData(bean.records)
                mDataBinding.srlTheme.finishRefresh()
                mDataBinding.srlTheme.finishLoadMore()
            }
        }
    }

    override fun initData() {
        intent?.extras?.let { bundle ->
            mEquipTypeId = bundle.getString("DEVICE_TYPE", "")
        }
        mDataBinding.srlTheme.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Reset before getData, which reads mCurrentPage as the page to request.
                mCurrentPage = 1
                mRefresh = true
                getData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is left alone here because the observer has already advanced it.
                mRefresh = false
                getData()
            }

        })
        getData()
    }

    private fun getData() {
        mViewModel.getCourseThemeList(
            if (mEquipTypeId.isEmpty()) 1 else 2,
            if (mEquipTypeId.isEmpty()) null else listOf(mEquipTypeId),
            mCurrentPage
        )
    }
}
