/*
 * Feeds today's plan list with three view types, dispatching each row on the item's view type.
 * Types A and B share the course row layout and are filled by itemPlanCourse, while type C hosts a
 * nested RecyclerView of AI training tasks filled by aiPlanCourse. Row clicks and nested task
 * clicks are forwarded to an optional CourseItemClickListener, which is read when a click happens,
 * so it can be set before or after rows are bound. The course row logic mirrors TodayPlanAdapter,
 * with a different tag colour and duration format. It also adds a header prefix that tells live
 * courses from plan courses.
 */
package com.evvevik.plan.adapter

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.TimeDealUtils
import com.evvevik.common.utils.setDeviceIcon
import com.evvevik.plan.R
import com.evvevik.plan.bean.TodayPlanNewBean
import com.evvevik.plan.databinding.PAdapterTodayItemLayoutBinding
import com.v.base.utils.vbConfig
import com.v.base.utils.vbGone
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLoad
import com.v.base.utils.vbLoadRounded
import com.v.base.utils.vbVisible
import com.v.log.util.log

class TodayPlanMultiLayoutAdapter :
    BaseMultiItemQuickAdapter<TodayPlanNewBean, BaseViewHolder>() {

    /**
     * Stays null until setCourseItemClickListener is called. Clicks before then are silently
     * dropped by the safe calls.
     */
    private var courseItemClickListener: CourseItemClickListener? = null

    companion object {
        const val TYPE_A = 1
        const val TYPE_B = 2
        const val TYPE_C = 3

    }

    // Method to set the listener
    fun setCourseItemClickListener(courseItemClickListener: CourseItemClickListener) {
        this.courseItemClickListener = courseItemClickListener
    }

    /**
     * BaseMultiItemQuickAdapter inflates the layout registered here for each item's type. Types A
     * and B map to the same layout, so they differ only by type number.
     */
    init {
        addItemType(TYPE_A, R.layout.p_adapter_today_item_layout)
        addItemType(TYPE_B, R.layout.p_adapter_today_item_layout)
        addItemType(TYPE_C, R.layout.p_adapter_type_c)
    }

    /**
     * A view type other than the three registered ones binds nothing.
     */
    override fun convert(holder: BaseViewHolder, itemData: TodayPlanNewBean) {
        holder.itemViewType.toString().log("20250302")
        when (holder.itemViewType) {
            TYPE_A -> {
                itemPlanCourse(holder,itemData)
            }

            TYPE_B -> {
                itemPlanCourse(holder,itemData)
            }

            TYPE_C -> {
                // The type C layout must contain a RecyclerView with this id, because getView
                // looks it up by id.
                val mRv = holder.getView<RecyclerView>(R.id.AiRv)
                aiPlanCourse(mRv,itemData)
            }


        }
    }

    private fun aiPlanCourse( mRv: RecyclerView, item: TodayPlanNewBean) {
        // A new AiPlanAdapter is created on every bind and handed to vbLinear. Its return value is
        // the adapter that the click handlers and the load below act on.
        val mAdapter = mRv.vbLinear(AiPlanAdapter())
        // Both handlers cast the clicked entry to Task, which matches the filtered task list
        // loaded below. A whole-item click goes to onItemAiClick, and a child-view click goes to
        // onAiJustClick.
        mAdapter.vbConfig(onItemClick = { adapter, _, position ->
            val aiData=adapter.data[position] as TodayPlanNewBean.AiTrainingDay.Task
            courseItemClickListener?.onItemAiClick(  aiData)
        }, onItemChildClick = { adapter, _, position ->
            val aiData=adapter.data[position] as TodayPlanNewBean.AiTrainingDay.Task
            courseItemClickListener?.onAiJustClick(  aiData)
        })
        val aiAdapter = mAdapter as AiPlanAdapter

        // When aiTrainingDay is null or has no tasks, the nested list's visibility and contents
        // are not changed.
        if (item.aiTrainingDay!=null&&item.aiTrainingDay.tasks.isNotEmpty()){
            // tasks of type "101" are not listed
            val filteredTasks =  item.aiTrainingDay.tasks.filter { it.taskType!="101" }
            if (filteredTasks.isNotEmpty()){
                mRv.vbVisible()
                aiAdapter.vbLoad(filteredTasks)
            }else{
                mRv.vbGone()
            }
        }

    }

    private fun itemPlanCourse(holder: BaseViewHolder, item: TodayPlanNewBean) {

        // DataBindingUtil.bind returns the binding already attached to the item view, or creates
        // one. A null result skips all course binding, but the click listener below is still set.
        val binding: PAdapterTodayItemLayoutBinding? = DataBindingUtil.bind(holder.itemView)
        binding?.apply {
            item.course?.let {
                it.cover?.let { cover ->
                    pIv.vbLoadRounded(cover,8,8,8,8)
                }
                // Unlike TodayPlanAdapter, the main title here is the course's title, and the
                // item's title goes into the header at the end.
                pItemTitle.text = it.title
                pTagsIv.setDeviceIcon(it.equipmentId,"#ff848A9B")
                pTags.text = "${it.gradeDesc} | ${it.coachName} | ${TimeDealUtils.convertSecondsToMinutesSeconds(it.duration)}"
                // Starts true only for channel 1 and is cleared only by status 50 or 60 under
                // result 3. A live item whose date check returns 1 still counts as live.
                var isLiveCourse = false
                if(item.channel.toInt()==1){
                    isLiveCourse=true
                    when (DateUtil.getTimeIsFutureOrOldNYmd(it.liveTime)) {
                        1->{
                            trainStatusLl.background=AppCompatResources.getDrawable(context,R.drawable.p_shape_today_plan_type2)
                            trainStatus.setCompoundDrawables(null, null, null,null)
                            trainStatus.text = "已结束"
                        }

                        2->{
                            trainStatusLl.background=AppCompatResources.getDrawable(context,R.drawable.p_shape_today_plan_type2)
                            val drawable = AppCompatResources.getDrawable(context,R.mipmap.p_icon_trained)
                            drawable?.setBounds(0, 0, 42, 42) // p_icon_trained
                            trainStatus.setCompoundDrawables(drawable, null, null,null)
                            trainStatus.text = "已预约"
                        }
                        3->{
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
                                    drawable?.setBounds(0, 0, 20, 20)
                                    trainStatus.setCompoundDrawables(drawable, null, null,null)
                                    trainStatus.text = if(it.type==3) "比赛中" else "直播中"
                                }
                                50,60->{
                                    trainStatusLl.background=AppCompatResources.getDrawable(context,R.drawable.p_shape_today_plan_type2)
                                    trainStatus.setCompoundDrawables(null, null, null,null)
                                    trainStatus.text = "已结束"
                                    // An ended live course is labelled as a plan course in the
                                    // header set below.
                                    isLiveCourse=false
                                }
                            }

                        }
                    }
                }else{
                    trainStatusLl.background=AppCompatResources.getDrawable(context,R.drawable.p_shape_today_plan_type2)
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
                // For an item titled "Morning" on channel 1 with result 3 and status 35, the
                // header reads "直播课  Morning". With status 50 it reads "经典计划  Morning".
                mTimeTitleTv.text = if(isLiveCourse) "直播课  ${item.title}" else "经典计划  ${item.title}"
            }

        }


        // A new listener replaces the old one on every bind, so a recycled row always reports the
        // item it currently shows.
        holder.itemView.setOnClickListener {
            courseItemClickListener?.onItemCourseClick(item)
        }

    }

}
