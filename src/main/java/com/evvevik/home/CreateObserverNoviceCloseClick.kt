/*
 * Close handler for the novice-task card: records a tag, tells the view model to close the task,
 * then hides the card's root view.
 */
package com.evvevik.home

import android.view.View
import com.evvevik.home.databinding.HLayoutHomeNoviceTaskBinding
import com.evvevik.track.tagClick
import com.v.base.utils.vbGone

//新手任务-关闭
class CreateObserverNoviceCloseClick(private val dispose: HomeFragmentDataDispose,private val binding: HLayoutHomeNoviceTaskBinding) : (View) -> Unit{
    override fun invoke(it: View) {
        //关闭-新手任务
        tagClick("btn_home_newusers_close")
        dispose.mViewModel.closeNoviceTaskBean()
        binding.root.vbGone()
    }

}
