/*
 * Fills one today-plan row from a TodayPlanNewBean: the course cover, titles, equipment icon and
 * tag line, then a status chip made of a background, a leading icon and a label. Channel 1 items
 * get a live-style chip. It is chosen by the result of DateUtil.getTimeIsFutureOrOldNYmd on the
 * course live time and, when that result is 3, by the course status code. Items on any other
 * channel get a plan-style chip chosen by the course lock flag and the item's finished flag. A row
 * whose item has no course is left unbound.
 */
package com.evvevik.plan.adapter

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.setDeviceIcon
import com.evvevik.plan.R
import com.evvevik.plan.bean.TodayPlanNewBean
import com.evvevik.plan.databinding.PAdapterTodayItemLayoutBinding
import com.v.base.utils.vbLoadRounded

class TodayPlanAdapter :
    BaseQuickAdapter<TodayPlanNewBean, BaseDataBindingHolder<PAdapterTodayItemLayoutBinding>>(R.layout.p_adapter_today_item_layout) {

    /**
     * The library calls this for each row it binds, and rows are recycled, so each branch below
     * sets the chip background, icon and text itself instead of relying on what a previous row
     * left.
     */
    override fun convert(
        holder: BaseDataBindingHolder<PAdapterTodayItemLayoutBinding>,
        item: TodayPlanNewBean
    ) {
        // When the holder has no data binding, nothing in the row is touched.
        holder.dataBinding?.apply {
            item.course?.let {
                // The inner let returns Unit after setting the text, so the elvis branch runs only
                // when the course title is null. INVISIBLE, unlike GONE, keeps the header's space
                // in the layout.
                it.title?.let { title ->
                    mTimeTitleTv.visibility = View.VISIBLE
                    mTimeTitleTv.text = title
                }?:let{mTimeTitleTv.visibility=View.INVISIBLE}
                it.cover?.let { cover ->
                    pIv.vbLoadRounded(cover,8,8,8,8)
                }
                // The main title comes from the plan item, while the course's own title goes to
                // the header view above.
                pItemTitle.text = item.title
                pTagsIv.setDeviceIcon(it.equipmentId,"#363A44")
                // The duration is divided by 60 and followed by the minute label, so a duration of
                // 1800 shows as "30分钟".
                pTags.text = "${it.gradeDesc} | ${it.coachName} | ${it.duration / 60}分钟"
                // Only channel 1 takes the live branch. Every other channel value falls to the
                // plan branch below.
                if(item.channel.toInt()==1){
                    // Result 1 shows the ended label "已结束" and result 2 shows the booked label
                    // "已预约". Result 3 defers to the course status code. Other results change no
                    // status views.
                    when (DateUtil.getTimeIsFutureOrOldNYmd(it.liveTime)) {
                        1->{
                            trainStatusLl.background=AppCompatResources.getDrawable(context,R.drawable.p_shape_today_plan_type2)
                            // Passing nulls clears any icon a recycled row may still carry.
                            trainStatus.setCompoundDrawables(null, null, null,null)
                            trainStatus.text = "已结束"
                        }
                        2->{
                            trainStatusLl.background=AppCompatResources.getDrawable(context,R.drawable.p_shape_today_plan_type2)
                            val drawable = AppCompatResources.getDrawable(context,R.mipmap.p_icon_trained)
                            // setCompoundDrawables draws with the drawable's existing bounds, so
                            // the bounds must be set first or the icon will not appear. Here it is
                            // 42 by 42.
                            drawable?.setBounds(0, 0, 42, 42) // p_icon_trained
                            trainStatus.setCompoundDrawables(drawable, null, null,null)
                            trainStatus.text = "已预约"
                        }
                        3->{
                            // Status 30 is shown as booked, 35 and 40 as live, and 50 and 60 as
                            // ended. Any other status leaves the chip unchanged.
                            when(it.status){
                                30->{
                                    trainStatusLl.background=AppCompatResources.getDrawable(context,R.drawable.p_shape_today_plan_type2)
                                    val drawable = AppCompatResources.getDrawable(context,R.mipmap.p_icon_trained)
                                    drawable?.setBounds(0, 0, 42, 42) // p_icon_trained
                                    trainStatus.setCompoundDrawables(drawable, null, null,null)
                                    trainStatus.text = "已预约"
                                }
                                35,40->{
                                    trainStatusLl.background=AppCompatResources.getDrawable(context,R.drawable.p_shape_today_plan_type1)
                                    val drawable = AppCompatResources.getDrawable(context,R.mipmap.p_icon_item_play)
                                    drawable?.setBounds(0, 0, 20, 20) // p_icon_item_play
                                    trainStatus.setCompoundDrawables(drawable, null, null,null)
                                    // A course of type 3 gets the in-competition label "比赛中"
                                    // instead of the live label "直播中".
                                    trainStatus.text = if(it.type==3) "比赛中" else "直播中"
                                }
                                50,60->{
                                    trainStatusLl.background=AppCompatResources.getDrawable(context,R.drawable.p_shape_today_plan_type2)
                                    trainStatus.setCompoundDrawables(null, null, null,null)
                                    trainStatus.text = "已结束"
                                }
                            }

                        }
                    }
                }else{
                    trainStatusLl.background=AppCompatResources.getDrawable(context,R.drawable.p_shape_today_plan_type2)
                    // The lock flag is checked before the finished flag, so a locked course always
                    // shows the unlock-that-day label, even if the item is finished.
                    if(!it.lock){
                        if(item.finished){
                            val drawable = AppCompatResources.getDrawable(context,R.mipmap.p_icon_trained)
                            drawable?.setBounds(0, 0, 42, 42) // p_icon_trained
                            trainStatus.setCompoundDrawables(drawable, null, null,null)
                            trainStatus.text = "已训练"
                        }else{
                            trainStatus.setCompoundDrawables(null, null, null,null)
                            trainStatus.text = "未训练"
                        }

                    }else{
                        val drawable = AppCompatResources.getDrawable(context,R.mipmap.p_icon_lock)
                        drawable?.setBounds(0, 0, 30, 28) // p_icon_lock
                        trainStatus.setCompoundDrawables(drawable, null, null,null)
                        trainStatus.text = "当日解锁"
                    }

                }
            }

        }
    }

}
