/*
 * Shows mall goods in a list with a seckill countdown. Each bind shows the time left until endTime
 * once countDownTime has passed. countDownStart launches a coroutine that rebinds every row on
 * each tick, and countDownEnd cancels it. Nothing else in the adapter stops that coroutine. When a
 * row finds that its end time has passed, it calls the onRefreshListener given to the constructor.
 */
package com.evvevik.find.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.find.R
import com.evvevik.find.bean.MallBean
import com.evvevik.find.databinding.FFragmentFindMallItemBinding
import com.v.base.utils.vbCountDownCoroutines
import kotlinx.coroutines.Job
import java.util.concurrent.TimeUnit

class MallAdapter(private val onRefreshListener:()->Unit) :
    BaseQuickAdapter<MallBean.Good, BaseDataBindingHolder<FFragmentFindMallItemBinding>>(R.layout.f_fragment_find_mall_item) {

    /**
     * Holds the running countdown and is null when stopped; at most one runs at a time because
     * countDownStart cancels any existing one first.
     */
    private var job:Job?=null
    init {
        addChildClickViewIds(R.id.shadowLayout)
    }

    override fun convert(holder: BaseDataBindingHolder<FFragmentFindMallItemBinding>, item: MallBean.Good) {
        holder.dataBinding?.run {
            bean = item
            ivMargin.visibility = if (getItemPosition(item) == 0) View.VISIBLE else View.GONE
            // The countdown label appears only from countDownTime onward and stays hidden before
            // then.
            if (System.currentTimeMillis()>=item.countDownTime){
                tvCountDown.text = getTimeString(item)
                tvCountDown.visibility = View.VISIBLE

            }else{
                tvCountDown.visibility = View.GONE

            }
            tvPriceOld.text = "¥${item.markedPrice}"
            executePendingBindings()
        }
    }

    private fun getTimeString(item:MallBean.Good):String{
        val endTime = item.endTime
        val current = System.currentTimeMillis()
        val difference = endTime-current

        if (difference<=0){
            // This runs on every bind of an ended row, so while the countdown ticks the listener
            // can be called once per tick.
            onRefreshListener()
            return "秒杀已结束"
        }
        // Days, hours, minutes and seconds are removed in turn; for example, 90,061,000 ms gives 1
        // 天 01 : 01 : 01.
        val days = TimeUnit.MILLISECONDS.toDays(difference)
        val hours = TimeUnit.MILLISECONDS.toHours(difference - TimeUnit.DAYS.toMillis(days))
        val minutes = TimeUnit.MILLISECONDS.toMinutes(difference - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours))
        val seconds = TimeUnit.MILLISECONDS.toSeconds(difference - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes))

        val timeString = String.format("距结束 %d 天 %02d : %02d : %02d",days, hours, minutes, seconds)
        return timeString

    }


    /**
     * 取消倒计时
     */
    fun countDownEnd() {
        job?.cancel()
        job = null
    }

    /**
     * 开启倒计时
     */
    fun countDownStart() {
        if (job != null) {
            countDownEnd()
        }
        // With empty data no timer starts, so a call made before items arrive leaves the countdown
        // stopped.
        if (data.isNotEmpty()) {
            // Each tick rebinds all rows, which recomputes every visible countdown string.
            job = vbCountDownCoroutines(onTick = { notifyDataSetChanged() })
        }
    }


}
