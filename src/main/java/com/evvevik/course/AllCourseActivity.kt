package com.evvevik.course

import android.view.View
import com.evvevik.course.course.CourseFragment
import com.evvevik.course.databinding.CActivityAllCourseBinding
import com.v.base.VBActivity
import com.v.base.VBBlankViewModel
import com.v.base.utils.vbAddFragment
import com.v.base.utils.vbGetFragment

/**
 * 全部课程: the route RouterAllCourseActivity lands here; the list itself is CourseFragment, which
 * reads the route's extras (product_id, time_id, hard_id, mode_id, all_boolean) as its arguments.
 * The back icon is bound in the layout (finish on click).
 */
class AllCourseActivity : VBActivity<CActivityAllCourseBinding, VBBlankViewModel>(),
    View.OnClickListener {

    override fun initData() {
        mDataBinding.v = this
        vbAddFragment(
            vbGetFragment("CourseFragment", CourseFragment::class.java, intent.extras),
            R.id.layoutFragment,
            "CourseFragment"
        )
    }

    override fun createObserver() {
    }

    override fun onClick(v: View) {
    }
}
