/*
 * Pages through the user's growth levels in a ViewPager, inflating one card per BannerBean in list
 * order, so page position i stands for level i+1. Each page's own bean supplies the icon, color
 * and point bounds. The avatar, nickname and burn points come from CommonApp.instance.userInfoBean
 * on every page. Comparing the user's level index with the position decides whether a page is
 * current, passed or locked. Tapping the message or the arrow opens MyGrowthDetailsActivity.
 */
package com.evvevik.me.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.evvevik.common.CommonApp
import com.evvevik.me.MyGrowthDetailsActivity
import com.evvevik.me.R
import com.evvevik.me.bean.BannerBean
import com.v.base.utils.goActivity
import com.v.base.utils.vbLoad
import com.v.base.utils.vbLoadCircle

class LevelAdapter(private val mContext: Context, var list: ArrayList<BannerBean>) :
    PagerAdapter() {

    override fun getCount(): Int {
        return list.size
    }

    /**
     * Each page is keyed by its root view, which instantiateItem returns.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.m_activity_my_growth_head_item, container, false)
        val bean = list[position]
        var ivIcon: ImageView = view.findViewById(R.id.ivIcon)
        var ivAvatar: ImageView = view.findViewById(R.id.ivAvatar)
        var ivAvatarMask: ImageView = view.findViewById(R.id.ivAvatarMask)
        var tvNickName: TextView = view.findViewById(R.id.tvNickName)
        var tvStatus: TextView = view.findViewById(R.id.tvStatus)
        var progressBar: ProgressBar = view.findViewById(R.id.progressBar)
        var tvTodayPoint: TextView = view.findViewById(R.id.tvTodayPoint)
        var tvLevelMsg: TextView = view.findViewById(R.id.tvLevelMsg)

        ivIcon.setImageResource(bean.levelIcon)
        tvStatus.setTextColor(Color.parseColor(bean.levelMaskColor))
        progressBar.max = bean.maxBurnPoint
        val userInfo = CommonApp.instance.userInfoBean
        ivAvatar.vbLoadCircle(userInfo.userBasicDataDTO.avatar)
        tvNickName.text = userInfo.userBasicDataDTO.nickname
        // Progress starts at the user's burn point; pages for passed levels override it to full
        // below.
        progressBar.progress = userInfo.userLevelDataDTO.burnPoint
        if (!userInfo.userLevelDataDTO.avatarBox.isNullOrEmpty()) {
            ivAvatarMask.vbLoad(userInfo.userLevelDataDTO.avatarBox)
        }

        // Turns the 1-based user level into a page index, e.g. level 3 matches position 2.
        var nextLevel = userInfo.userLevelDataDTO.level - 1     //当前等级
        if (nextLevel == position) {

            // On the current page, a level at or above the page count means the last level is
            // reached. Otherwise the remaining points are shown, e.g. burnPoint 120 against a
            // maximum of 200 reads "120/200 还需80升至LV" followed by nextLevel.
            if (userInfo.userLevelDataDTO.level >= list.size) {
                tvStatus.text = "已达成"
                tvTodayPoint.text = ""
                tvLevelMsg.text = "哪有天生如此，只因天天坚持"
            } else {
                tvStatus.text = "当前阶段"
                tvTodayPoint.text = "今日运动值" + userInfo.userLevelDataDTO.todayPoint
                tvLevelMsg.text = userInfo.userLevelDataDTO.burnPoint.toString() + "/" + bean.maxBurnPoint +
                        " 还需" + (bean.maxBurnPoint - userInfo.userLevelDataDTO.burnPoint) +
                        "升至LV" + (userInfo.userLevelDataDTO.nextLevel)
            }

        } else if (nextLevel > position) {
            // Positions below the user's index are completed levels, shown with a full bar.
            tvStatus.text = "已达成"
            tvLevelMsg.text = "超过" + bean.maxBurnPoint + "运动值，已升级"
            tvTodayPoint.text = ""
            progressBar.progress = bean.maxBurnPoint
        } else {
            // Positions above it are locked levels, showing the minimum points needed to unlock
            // them.
            tvStatus.text = "未达成"
            tvLevelMsg.text = "需" + bean.minBurnPoint + "运动值以上，可解锁"
            tvTodayPoint.text = ""

        }

        view.findViewById<TextView>(R.id.tvMsg).setOnClickListener {
            mContext.goActivity(MyGrowthDetailsActivity::class.java)
        }
        view.findViewById<ImageView>(R.id.ivArrow).setOnClickListener {
            mContext.goActivity(MyGrowthDetailsActivity::class.java)
        }

        // The view has to be attached here; destroyItem removes this same view when the pager
        // drops the page.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }
}
