/*
 * Fragment that binds itself to its layout as click handler and reports analytics. It sends a page
 * exposure event once data is initialised and a list click event each time the fragment resumes.
 */
package com.evvevik.course

import android.view.View
import com.evvevik.course.databinding.CFragmentMotionBinding
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.v.base.VBBlankViewModel
import com.v.base.VBFragment

class MotionFragment : VBFragment<CFragmentMotionBinding, VBBlankViewModel>(), View.OnClickListener {

    override fun createObserver() {

    }

    override fun initData() {
        mDataBinding.v = this
        tagExposure("page_action", data = null)
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }


    override fun onFragmentResume() {
        super.onFragmentResume()
        tagClick("button_action_list", "page_action")
    }


}
