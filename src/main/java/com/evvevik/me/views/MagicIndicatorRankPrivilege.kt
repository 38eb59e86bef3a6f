/*
 * Builds a tab strip for a ViewPager of fragments, in the same way as the medal strip but with
 * smaller titles and a triangle image under the selected one. The init block sets up the pager's
 * fragment adapter and the factories for titles and indicator. After construction the caller
 * passes the MagicIndicator to create, which attaches the navigator and binds it to the pager.
 * Titles are not stretched, since adjust mode is left at its default, and no dividers are drawn.
 */
package com.evvevik.me.views

import android.content.Context
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evvevik.me.R
import com.v.base.VBFragmentAdapter
import com.v.base.utils.vbDp2px2Float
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
 * @Description: 个人的等级特权
 */
class MagicIndicatorRankPrivilege(
  context: Context,
  val viewPager: ViewPager,
  titles: Array<String>,
  fragments: ArrayList<Fragment>
) :
  CommonNavigator(context) {

  init {
    // Retains as many off-screen pages on each side as there are titles, so all tab fragments stay
    // alive while swiping.
    viewPager.offscreenPageLimit = titles.size
    // With an AppCompatActivity context, the pager gets an adapter backed by the activity's
    // supportFragmentManager. Otherwise the existing adapter is left in place.
    if (context is AppCompatActivity) {
      viewPager.adapter = VBFragmentAdapter(context.supportFragmentManager, fragments, titles)
    } else if (context is Fragment) {
      viewPager.adapter = VBFragmentAdapter(context.childFragmentManager, fragments, titles)
    }
    adapter = object : CommonNavigatorAdapter() {
      override fun getCount(): Int = titles.size

      // Each title fades from #999999 to white when selected, at 14 sp. A tap sets the pager's
      // current item to that title's index.
      override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView: SimplePagerTitleView =
          ColorTransitionPagerTitleView(context)
        simplePagerTitleView.textSize = 14f
        simplePagerTitleView.normalColor = Color.parseColor("#999999")
        simplePagerTitleView.selectedColor = Color.parseColor("#FFFFFF")
        simplePagerTitleView.text = titles[index]
        simplePagerTitleView.setOnClickListener { viewPager.currentItem = index }
        return simplePagerTitleView
      }

      // Uses the triangle drawable at 28 by 13 dp and adds no vertical offset, unlike the medal
      // strip.
      override fun getIndicator(context: Context?): IPagerIndicator {
        val indicator = CommonPagerIndicator(context)
        indicator.drawableHeight = 13.vbDp2px2Float()
        indicator.drawableWidth = 28.vbDp2px2Float()
        indicator.indicatorDrawable =
          resources.getDrawable(R.mipmap.m_icon_indicator_triangle)
        indicator.mode = 2
        return indicator
      }


    }
  }

  /**
   * Must run after construction. The navigator is set first and then bound, so the indicator
   * tracks the pager's scrolling and selection.
   */
  fun create(magicIndicator: MagicIndicator) {
    magicIndicator.navigator = this
    ViewPagerHelper.bind(magicIndicator, viewPager)
  }
}
