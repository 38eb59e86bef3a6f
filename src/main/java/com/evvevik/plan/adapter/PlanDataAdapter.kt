/*
 * Binds a day's diet and sport figures into one of two row layouts in a multi-type list and
 * forwards taps on the rows to a caller-supplied callback. The item type of each DayDataBean picks
 * the layout through the two ids registered in init, and convert routes the holder to the matching
 * bind method. Both bind methods show "--" for zero values and attach fresh click listeners on
 * every bind. The listeners look up mOnClickCallbackListener only when tapped, so the callback can
 * be set before or after data arrives.
 */
package com.evvevik.plan.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvevik.common.utils.AiManger
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.TimeDealUtils
import com.evvevik.plan.R
import com.evvevik.plan.bean.DayDataBean
import com.evvevik.plan.databinding.PPlanDietDataBinding
import com.evvevik.plan.databinding.PPlanSportDataBinding
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.v.base.utils.vbFormatDecimal
import com.v.base.utils.vbGone
import com.v.base.utils.vbVisible
import java.math.RoundingMode
import java.util.Date

class PlanDataAdapter : BaseMultiItemQuickAdapter<DayDataBean, BaseViewHolder>(null) {

	init {
		// Each type id must match the item type carried by the DayDataBean entries, or convert
		// finds no branch and the row stays unbound.
		addItemType(TYPE_A, R.layout.p_plan_diet_data)
		addItemType(TYPE_B, R.layout.p_plan_sport_data)
	}

	companion object {
		const val TYPE_A = 1
		const val TYPE_B = 2
	}

	/**
	 * The two thresholds are read once from the AI config when the adapter is built, so later
	 * config changes do not reach an existing adapter.
	 */
	val leastEatCalorieSepRed = AiManger.getAiConfig().leastEatCalorieSepRed
	val leastEatCalorieSepYellow = AiManger.getAiConfig().leastEatCalorieSepYellow

	var mOnClickCallbackListener:OnClickCallbackListener ?= null
	fun setOnClickListener(mOnClickListener:OnClickCallbackListener){
		mOnClickCallbackListener = mOnClickListener
	}
	/**
	 * An item type other than TYPE_A or TYPE_B falls through the when and leaves the row as it
	 * was.
	 */
	override fun convert(holder: BaseViewHolder, item: DayDataBean) {
		when(holder.itemViewType){
			TYPE_A ->{
				itemDietData(holder,item)
			}
			TYPE_B ->{
				itemSportData(holder,item)
			}
		}
	}

	private fun itemSportData(holder: BaseViewHolder, item: DayDataBean) {

		val binding = DataBindingUtil.bind<PPlanSportDataBinding>(holder.itemView)

		if (binding != null) {
			binding.tvCalories.text = if (item.calorie.toFloat() == 0F)"--" else item.calorie
			binding.tvCaloriesTarget.text = "/" + (if (item.targetCalorie.toFloat() == 0F)"--" else item.targetCalorie)+"千卡"
			binding.tvSportsTime.text = (if (item.sportTime.toInt() != 0) TimeDealUtils.getMinutes(item.sportTime.toInt()) else "--").toString()
			binding.tvSportsTimeTarget.text = "/" + if (item.sportTargetTime.toInt() == 0) "--分钟" else TimeDealUtils.convertSecondsToMinutes(item.sportTargetTime.toInt())

			// The lock icon is hidden only when both the target and the burned calories are
			// positive.
			if (item.targetCalorie.toFloat() > 0F && item.calorie.toFloat() > 0F){
				vbGone(binding.ivLock)
			}else{
				vbVisible(binding.ivLock)
			}

			if (item.calorie.toFloat() == 0F){
				binding.progressCalories.maxProgress = 0F
				binding.progressCalories.progress = 0.6F
			}else{
				binding.progressCalories.maxProgress = item.targetCalorie.toFloat()
				binding.progressCalories.progress = item.calorie.toFloat()
			}
			if (item.sportTime.toFloat() == 0F){
				binding.progressTime.maxProgress = 0F
				binding.progressTime.progress = 0.8F
			}else{
				binding.progressTime.maxProgress = TimeDealUtils.getMinutes(item.sportTargetTime.toInt()).toFloat()
				binding.progressTime.progress = TimeDealUtils.getMinutes(item.sportTime.toInt()).toFloat()
			}

			// With an empty date no visibility is touched, so a recycled row keeps whatever rlEat1
			// and rlLeftEat showed for its previous item.
			if (item.date.isNotEmpty()){
				// For today, exactly one of rlEat1 and rlLeftEat is shown, chosen by whether a
				// diet target exists. For past days only rlEat1 can appear, and only with a
				// target. Future days show neither.
				if (DateUtil.isThisTime(DateUtil.parseServerTime(item.date), Date())){
					if (item.targetDietCalories.toFloat() != 0F) {
						vbVisible(binding.rlEat1)
						vbGone(binding.rlLeftEat)
					}else{
						vbVisible(binding.rlLeftEat)
						vbGone(binding.rlEat1)
					}
				}else{
					vbGone(binding.rlLeftEat)
					if (DateUtil.isBeforeTime(item.date,Date()) ) {
						if (item.targetDietCalories.toFloat() == 0F){
							vbGone(binding.rlEat1)
						}else{
							vbVisible(binding.rlEat1)
						}
					}else{
						vbGone(binding.rlEat1)
					}
				}
			}

			// Listeners are reassigned on every bind and replace the previous ones.
			binding.rlLeftEat.setOnClickListener{
				mOnClickCallbackListener?.leftKcal()
				tagClick("btn_check_today_food_intake","page_plan")
				tagExposure("", 1L, null, "")
			}
			binding.rlEat1.setOnClickListener{
				tagClick("btn_sport_diet_analysis","page_plan")
				mOnClickCallbackListener?.checkReport()
			}
		}
	}

	private fun itemDietData(holder: BaseViewHolder, item: DayDataBean) {
		val binding = DataBindingUtil.bind<PPlanDietDataBinding>(holder.itemView)

		if (binding != null) {
			binding.tvEatKcal.text = if (item.dietCalories.toFloat() == 0F)"--" else "${(item.dietCalories.toFloat()).vbFormatDecimal(1, RoundingMode.HALF_UP)}"
			binding.tvUnit.text = "/" + (if (item.targetDietCalories.toFloat() == 0F)"--" else (item.targetDietCalories.toFloat()).vbFormatDecimal(1, RoundingMode.HALF_UP).toString())+"千卡"
			binding.tvKcal.text = if (item.calorie.toFloat() == 0F)"--" else item.calorie
			binding.tvUnit1.text = "/" + (if (item.targetCalorie.toFloat() == 0F)"--" else item.targetCalorie)+"千卡"

			//还可以吃和多吃了
			val leftCalorie = (item.targetDietCalories.toFloat() - item.dietCalories.toFloat() + item.calorie.toFloat()).vbFormatDecimal(1, RoundingMode.HALF_UP)
			// A value exactly equal to the yellow threshold reads "还可以吃" here. The icon below then
			// takes the yellow icon, or the red one if it is also below the red threshold.
			if (leftCalorie < leastEatCalorieSepYellow){
				binding.tvLeftEat.text = "多吃了"
				binding.tvLeftKcal.text = (0 - leftCalorie).toString()
			}
			else{
				binding.tvLeftEat.text = "还可以吃"
				binding.tvLeftKcal.text = leftCalorie.toString()
			}

			//状态
			if (leftCalorie > leastEatCalorieSepYellow) {
				binding.ivStatus.setImageResource(R.mipmap.p_icon_eat_progress_blue)//蓝色
			} else if (leftCalorie < leastEatCalorieSepRed) {
				binding.ivStatus.setImageResource(R.mipmap.p_icon_eat_progress_red)//红色
			} else {
				binding.ivStatus.setImageResource(R.mipmap.p_icon_eat_progress_yellow)//黄色
			}

			binding.tvLeftEat.setOnClickListener{
				mOnClickCallbackListener?.eatHelp()
			}
			binding.rlEat.setOnClickListener{
				tagClick("btn_sport_diet_analysis","page_plan")
				mOnClickCallbackListener?.checkReport()
			}
		}
	}

}
