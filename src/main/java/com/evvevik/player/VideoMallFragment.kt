/*
 * Shows a product card over the video player and opens a product dialog when the card is tapped.
 * The products come from the "bean" argument list, and each is marked as shown. In live mode the
 * first product appears at once. Otherwise each progress tick shows or hides the card by comparing
 * the playback second with every product's start and end times.
 */
package com.evvevik.player

import com.evvevik.player.listener.aliPlayerView
import android.view.View
import androidx.core.os.bundleOf
import com.evvevik.player.bean.VideoMallBean
import com.evvevik.player.databinding.PFragmentVideomallBinding
import com.evvevik.player.dialog.VideoMallDialog
import com.evvevik.player.utils.TrainTypeEnum
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.evvevik.track.tagClick
import com.v.base.utils.vbGone
import com.v.base.utils.vbLoadCircle
import com.v.base.utils.vbVisible
import com.v.log.util.log

class VideoMallFragment : VideoPlayerFragment<PFragmentVideomallBinding, VideoPlayViewModel>(), View.OnClickListener {
    private val mallList = arrayListOf<VideoMallBean>()
    /**
     * Product last passed to showGoods; onClick reads its link, and the hide check compares
     * against it by identity.
     */
    private var mallBean: VideoMallBean? = null
    override fun initData() {
        mDataBinding.v = this
        val list = requireArguments().getParcelableArrayList<VideoMallBean>("bean")
        if(list.isNullOrEmpty().not()){
            setDataList(list)
        }
    }

    override fun createObserver() {

    }

    private fun setDataList(it: List<VideoMallBean>) {
        mallList.addAll(it)
        mallList.forEach { bean ->
            bean.isShow = 1
        }
        if (mallList.isNullOrEmpty().not()) {
            if(videoPlayerListener.aliPlayerView.playerEnum ==TrainTypeEnum.LIVE){
                showGoods(it[0])
            }
        }
    }

    override fun onPlayerProgressCurrent(lengthCurrent: Long, formatCurrent: Int) {
        super.onPlayerProgressCurrent(lengthCurrent, formatCurrent)
        if(videoPlayerListener.aliPlayerView.playerEnum ==TrainTypeEnum.LIVE) return
        // Integer division drops the milliseconds: 65,400 ms gives 65, which falls in a window
        // with startTime 60 and endTime 70.
        val sec = lengthCurrent / 1000
        for (i in mallList.indices) {
            val mallBean = mallList[i]
            if (sec>= mallBean.startTime&&sec<mallBean.endTime) {
                // A visible card is not replaced, so a later product with an overlapping window
                // waits until the card is hidden.
                if(mDataBinding.layoutMall.visibility!= View.VISIBLE){
                    showGoods(mallBean)
                }
            }
            // Only the end of the held product's window hides the card.
            if (sec>= mallBean.endTime&&this.mallBean === mallBean&&mDataBinding.layoutMall.visibility== View.VISIBLE){
                hideGoods()
            }
        }
    }

    fun showGoods(bean: VideoMallBean) {
        bean.log()
        this.mallBean = bean
        if (bean.isShow == 1) {
            mDataBinding.ivCover.vbLoadCircle(bean.image)
            mDataBinding.layoutMall.vbVisible()
        }else{
            hideGoods()
        }
    }

    private fun hideGoods() {
        mDataBinding.layoutMall.vbGone()
    }

    override fun onClick(v: View) {
        if (v.id == mDataBinding.layoutMall.id) {
            tagClick("btn_play_comodity")
            // No dialog opens before any product has been shown.
            mallBean?.let {
                VideoMallDialog(mContext).apply {
                    arguments = bundleOf("url" to it.link)
                }.show(childFragmentManager,"VideoMallDialog")
            }
        }
    }

}
