/*
 * Shows a course plan as bars and feeds them a k value from live device data. refreshSportsData
 * only stores k, and each player progress tick pushes the stored value to the chart, so a change
 * appears on the next tick.
 */
package com.evvevik.player

import com.cc.control.bean.DeviceTrainBO
import com.github.mikephil.charting.data.Entry
import com.evvevik.player.bean.ChartDataBean
import com.evvevik.player.bean.CoursePlanBean
import com.evvevik.player.databinding.PFragmentVideoPlayerBarBinding
import com.evvevik.player.utils.getDrawKResult
import com.evvevik.player.viewmodel.VideoPlayViewModel

class VideoPlayerBarFragment : VideoPlayerFragment<PFragmentVideoPlayerBarBinding, VideoPlayViewModel>() {

    //k值
    private var kResult = 0f

    override fun initData() {
        mDataBinding.v = this
        // Tapping the chart asks the player listener to switch fragments.
        mDataBinding.barView.setClickListener {
            videoPlayerListener.setChangeFragment()
        }
    }

    override fun createObserver() {
        mViewModel.videoPlayInit.observe(this@VideoPlayerBarFragment) {
            val coursePlanBean: CoursePlanBean? = it.coursePlanBean
            // A null plan leaves any existing chart data untouched.
            if (null != coursePlanBean) {
                val data: ArrayList<ChartDataBean> = arrayListOf()
                // Bars follow catalogue order, then link order within each catalogue, so two
                // catalogues with 3 and 2 links give 5 bars.
                for (cataloguePOSBean in coursePlanBean.courseCataloguePOS) {
                    for (courseLinkBean in cataloguePOSBean.courseLinks) {
                        val values = arrayListOf<Entry>()
                        // Each bar series starts with a single point at the origin.
                        values.add(Entry(0f, 0f))
                        data.add(
                            ChartDataBean(
                                courseLinkBean.sustainTime,
                                courseLinkBean.maxNum.toInt(),
                                values
                            )
                        )
                    }
                }
                mDataBinding.barView.setData(data)
            }
        }
    }

    override fun onPlayerProgressCurrent(lengthCurrent: Long, formatCurrent: Int) {
        super.onPlayerProgressCurrent(lengthCurrent, formatCurrent)
        // Until refreshSportsData has run, this sends 0f.
        mDataBinding.barView.setKData(kResult)
    }

    /**
     * 外部传入新的数据而刷新k值
     */
    fun refreshSportsData(deviceData: DeviceTrainBO) {
        // The host context must be a VideoPlayerActivity, and its EQUIPMENT_ID selects how k is
        // computed.
        val equipmentData = (mContext as VideoPlayerActivity).EQUIPMENT_ID
        //根据器材和运动数据获取k值
        kResult = getDrawKResult(equipmentData, deviceData).toFloat()
    }

    /**
     * 平滑滚动到指定的位置
     */
    fun smoothScrollToPosition(position: Int) {
        mDataBinding.barView.smoothScrollToPosition(position)
    }
}
