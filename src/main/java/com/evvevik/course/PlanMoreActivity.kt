/*
 * Lists recommended training plans in tabs, one per equipment type plus a leading "全部" ("all")
 * tab. initData requests the equipment names and installs a share button; the button fetches a
 * share link asynchronously and opens the share sheet with it. When the names arrive, each entry
 * becomes a tab title and a PlanMoreFragment given its product id and the is_vip flag.
 * IndicatorLine then binds those titles and fragments to the ViewPager and the magic indicator.
 * Selecting a page reports a tracking event carrying that tab's equipment id.
 */
package com.evvevik.course

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evvevik.common.utils.IndicatorLine
import com.evvevik.common.utils.ShareUtil
import com.evvevik.course.bean.EquipmentNameBean
import com.evvevik.course.databinding.CActivityPlanMoreBinding
import com.evvevik.course.viewmodel.PlanMoreViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.vbGetFragment

class PlanMoreActivity : VBActivity<CActivityPlanMoreBinding, PlanMoreViewModel>(),
    View.OnClickListener {
    /**
     * Falls back to an empty string when the extra is absent; the value is passed unchanged to
     * every fragment.
     */
    private val mIsVip by lazy { intent.getStringExtra("is_vip") ?: "" }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        @DrawableRes resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        super.toolBarTitle(
            getString(R.string.c_string_planmore_title),
            titleColor,
            isShowBottomLine,
            resLeft,
            listenerLeft
        )
        return true
    }

    override fun initData() {
        mDataBinding.setV(this)
        mViewModel.getEquipNameList()
        mTitleBar.setRight(R.mipmap.c_icon_info_share_black)
        {
            mViewModel.getShareLink {
                // The share title means "exclusive training plan" and the text means "tap to view
                // more training plans"; it is the link delivered by getShareLink.
                ShareUtil.share(this, "专属训练计划", "点击查看更多训练计划", it)
            }
        }

    }

    override fun createObserver() {
        mViewModel.equipNameListBean.observe(this) {
            // The prepended entry makes index 0 the all tab, with an empty id. Pager positions
            // therefore line up with this list: position 2 maps to the second received equipment.
            val equipments = arrayListOf<EquipmentNameBean>(EquipmentNameBean("全部", ""))
            equipments.addAll(it)
            val titles = arrayListOf<String>()
            val fragments = arrayListOf<Fragment>()
            equipments.forEach {
                titles.add(it.typeName)
                fragments.add(getFragment(it.id))
            }
            val colorNormal = Color.parseColor("#848A9B")
            val colorSelected = Color.parseColor("#363A44")
            val colorIndicator = Color.parseColor("#17D2E3")
            val indicatorLine = IndicatorLine(
                mContext,
                supportFragmentManager,
                mDataBinding.viewPager,
                titles,
                fragments,
                colorNormal,
                colorSelected,
                colorIndicator,
                isAdjust = false
            )
            indicatorLine.create(mDataBinding.magicIndicator)

            mDataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // plan_id is always empty, and product_id is empty on the all tab.
                    tagClick("btn_RecommendPlan_classify", hashMapOf("plan_id" to "", "product_id" to equipments[position].id))
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        }
    }

    private fun getFragment(id: String): Fragment {
        val bundle = Bundle()
        bundle.putString("productId", id)
        bundle.putString("is_vip", mIsVip)
        // The key joins a fixed prefix with the id, so each equipment gets a distinct key and the
        // all tab's key is the bare prefix.
        return vbGetFragment("PlanMoreFragment" + id, PlanMoreFragment::class.java, bundle)
    }

    override fun onClick(v: View) {
        when (v.id) {
            else -> {}
        }
    }
}
