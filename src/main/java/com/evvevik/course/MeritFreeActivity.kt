/*
 * Shows one course's details and its training catalogue for the course id in the "ID" extra.
 * initData starts two view-model requests. The observers in createObserver bind the detail to the
 * layout and keep it in course, and they append catalogue entries to the list. The start button
 * forwards whatever course holds at click time.
 */
package com.evvevik.course

import android.view.View
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.bean.CourseTrainBean
import com.evvevik.common.utils.StatusBarUtil
import com.evvevik.course.adapter.MeritFreeAdapter
import com.evvevik.course.databinding.CActivityMeritFreeBinding
import com.evvevik.course.viewmodel.MeritFreeViewModel
import com.v.base.VBActivity
import com.v.base.utils.vbLinear

class MeritFreeActivity : VBActivity<CActivityMeritFreeBinding, MeritFreeViewModel>(), View.OnClickListener {
    var courseId = ""
    /**
     * Stays an empty CourseDetailBean until the detail LiveData delivers, so an early start click
     * forwards the empty bean.
     */
    var course = CourseDetailBean()
    override fun useTranslucent(): Boolean {
        return true
    }
    private val mAdapter by lazy {
        mDataBinding.rvTrainInfo.vbLinear(MeritFreeAdapter())
    }

    override fun initData() {
        StatusBarUtil.setAll(window, true)
        mDataBinding.setV(this)
        // Touching the lazy property attaches the adapter to the RecyclerView before any data
        // arrives.
        mAdapter
        // The !! throws if the extra is missing.
        courseId = intent.extras?.getString("ID")!!
        mViewModel.getCourseDetail(courseId)
        mViewModel.getCourseTrainInfo(courseId)
    }
    override fun createObserver() {

        mViewModel.bean.observe(this) {
            if (it!=null){
                mDataBinding.setBean(it)
                course = it
            }
        }

        mViewModel.trainBean.observe(this) {
            if (it!=null){
                // addData appends, so every non-null emission adds entries rather than replacing
                // them.
                mAdapter.addData(it.courseCataloguePOS)
            }
        }
    }

    override fun onClick(v: View) {
 when(v.id){
     mDataBinding.tvStartTrain.id->{
         RouterConstant.RouterLive().go(this@MeritFreeActivity, course)

     }
     mDataBinding.tvMeritNeedKnow.id->{
         RouterConstant.RouterDisclaimerActivity().go(this@MeritFreeActivity)
     }
 }
    }
}
