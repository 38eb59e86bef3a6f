/*
 * Builds a tab strip for a ViewPager of fragments, with one title per page and an image under the
 * selected title. The init block gives the pager its fragment adapter and installs factories for
 * the title views and the indicator. The caller must then pass the MagicIndicator view to create,
 * which attaches this navigator, draws dividers between titles and binds the strip to the pager's
 * scroll and selection. The titles array is read both for the page count and for each label, so it
 * should match the fragments list in length.
 */
package com.evvevik.me.views

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evvevik.me.R
import com.v.base.VBFragmentAdapter
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbDp2px2Int
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.CommonPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * @Description: 奖牌指示器
 */
class MagicIndicatorMedal(context: Context, val viewPager: ViewPager, titles: Array<String>,fragments:ArrayList<Fragment>) :
  CommonNavigator(context) {

  init {
    // Keeps as many pages alive on each side as there are titles, so with 3 titles no fragment
    // view is destroyed when swiping between tabs.
    viewPager.offscreenPageLimit = titles.size
    // When the context is an AppCompatActivity, the pager's adapter is backed by the activity's
    // supportFragmentManager. If neither branch matches, the pager keeps whatever adapter it
    // already had.
    if(context is AppCompatActivity){
      viewPager.adapter = VBFragmentAdapter(context.supportFragmentManager,fragments,titles)
    }else if(context is Fragment){
      viewPager.adapter = VBFragmentAdapter(context.childFragmentManager,fragments,titles)
    }
    // Adjust mode stretches the titles to share the strip's width instead of laying them out at
    // their own width.
    isAdjustMode = true
    adapter = object : CommonNavigatorAdapter() {
      override fun getCount(): Int = titles.size

      // Each title fades from #999999 to #333333 as its page becomes selected. Tapping a title
      // jumps the pager straight to that index.
      override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView: SimplePagerTitleView =
          ColorTransitionPagerTitleView(context)
        simplePagerTitleView.textSize = 16f
        simplePagerTitleView.normalColor = Color.parseColor("#999999")
        simplePagerTitleView.selectedColor = Color.parseColor("#333333")
        simplePagerTitleView.text = titles[index]
        simplePagerTitleView.setOnClickListener { viewPager.currentItem = index }
        return simplePagerTitleView
      }

      // The indicator is the drawable from resources, sized 28 by 13 dp and shifted 20 dp by
      // yOffset.
      override fun getIndicator(context: Context?): IPagerIndicator {
        val indicator = CommonPagerIndicator(context)
        indicator.drawableHeight = 13.vbDp2px2Float()
        indicator.drawableWidth = 28.vbDp2px2Float()
        indicator.indicatorDrawable = resources.getDrawable(R.mipmap.m_icon_indicator)
        indicator.mode = 2
        indicator.yOffset = 20.vbDp2px2Float()
        return indicator
      }


    }
  }

  /**
   * Attaches the navigator before touching titleContainer, then draws splitter dividers between
   * titles with 20 dp padding. Binding last lets the indicator and title colors follow the pager's
   * scroll offsets and page changes.
   */
  fun create(magicIndicator: MagicIndicator) {
    magicIndicator.navigator = this
    titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
    titleContainer.dividerPadding = 20.vbDp2px2Int()
    titleContainer.dividerDrawable = resources.getDrawable(R.drawable.m_simple_splitter)
    ViewPagerHelper.bind(magicIndicator, viewPager)
  }
}
