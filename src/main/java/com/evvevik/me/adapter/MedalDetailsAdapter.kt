/*
 * Pages through medal details as full-size ImageViews created in code, loading activateCover or
 * cover depending on isUnlock. Every created view is also appended to the public listViews. The
 * onInit callback fires only once, on the first instantiateItem call. At that point the page's
 * view is already in listViews but not yet added to the container.
 */
package com.evvevik.me.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.evvevik.me.bean.MedalDetailsBean
import com.v.base.utils.vbLoad

class MedalDetailsAdapter(
    private val mContext: Context, var list: List<MedalDetailsBean>,
    private val onInit: (MedalDetailsAdapter) -> Unit
) :
    PagerAdapter() {

    /**
     * Keeps later page creations, including re-creation after destroyItem, from calling onInit
     * again.
     */
    private var initEnter = false

    val listViews = ArrayList<View>()

    override fun getCount(): Int {
        return list.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var bean = list[position]
        val view = ImageView(mContext)

        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        if (bean.isUnlock == 1){
            view.vbLoad(bean.activateCover, 0, 0)
        }else{
            view.vbLoad(bean.cover, 0, 0)
        }
        view.setAdjustViewBounds(true)
        listViews.add(view)
        if (!initEnter) {
            onInit.invoke(this)
            initEnter = true
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }
}
