/*
 * Builds a MagicIndicator tab navigator tied to a ViewPager. Constructing it optionally installs a
 * fragment adapter, keeps every page loaded, supplies one title view per title plus an optional
 * line indicator, and registers a page listener that forwards selections to the callback. create
 * must be called afterwards to attach the navigator to a MagicIndicator and keep it in step with
 * swipes.
 */
package com.evvevik.common.utils

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.v.base.VBFragmentAdapter
import com.v.base.utils.vbDp2px2Float
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Titles and fragments are matched by index, and titles also sets the tab count.
 */
class IndicatorLine(
    context: Context,
    fragmentManager: FragmentManager,
    val viewPager: ViewPager,
    titles: ArrayList<String>,
    fragments: ArrayList<Fragment>? = null,
    val normalColor: Int = Color.parseColor("#999999"),
    val selectedColor: Int = Color.parseColor("#1C1A1A"),
    val indicatorColor: Int = Color.parseColor("#FFFFFF"),
    val isBold: Boolean = true,
    val isAdjust: Boolean = true,
    var isIndicator: Boolean = true,
    textSize: Float = 15f,
    isScale: Boolean = true,
    private var onPageSelected: ((position: Int) -> Unit)? = null
) : CommonNavigator(context) {

    init {

        //viewPager绑定适配器
        if (fragments != null) {
            // When fragments is null, the pager's existing adapter is left as it is.
            viewPager.adapter = VBFragmentAdapter(
                fragmentManager,
                fragments,
                titles.toTypedArray()
            )
        }

        // Setting the limit to the title count keeps every page alive instead of destroying ones
        // scrolled away; with 4 titles up to 4 pages on each side stay loaded.
        viewPager.offscreenPageLimit = titles.size

        /**
         * true 的话所有选项卡均匀充满title
         * false 的话选项卡集中在一起
         */
        adjustMode = isAdjust
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Both branches give titles.size, so the tab count always follows the title list.
                return if (titles.isEmpty()) 0 else titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // Each title view takes the colors, bold flag, text size and scale flag given to
                // the constructor.
                val mtvd = MagTitleViewDefault(
                    context,
                    normalColor,
                    selectedColor,
                    isBold,
                    textSize,
                    isScale
                )
                // Pads each title with one space on each side.
                mtvd.text = " " + titles[index] + " "
                // Tapping a title moves the pager, which then fires onPageSelected through the
                // listener below.
                mtvd.setOnClickListener {
                    viewPager.currentItem = index
                }
                return mtvd
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // A line indicator is only made when there is more than one title and isIndicator
                // is true; otherwise no indicator is drawn.
                return if ((titles.size > 1) && isIndicator) LinePagerIndicator(context).apply {
                    mode = 2
                    lineHeight = 4.vbDp2px2Float() // 线高度
                    lineWidth = 28.vbDp2px2Float() // 线宽度
                    roundRadius = 4.vbDp2px2Float() // 线圆弧半径
                    setColors(indicatorColor) // 线颜色
                    // Eases the line's motion as it slides to the next tab.
                    startInterpolator = AccelerateDecelerateInterpolator()
                } else null
            }
        }

        // Only page selection is handled; scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // The callback may be null and gets the new index for both swipes and title taps.
                onPageSelected?.invoke(position)
            }

        })
    }

    /**
     * Returns the tab view at that position in the title container, so index must be a valid
     * position there.
     */
    fun getItemView(index: Int): View = titleContainer.getChildAt(index)

    fun create(magicIndicator: MagicIndicator) {
        magicIndicator.navigator = this
        // Binding forwards the pager's scroll and selection events to the indicator, so titles and
        // line follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager) //赋值
    }

}
