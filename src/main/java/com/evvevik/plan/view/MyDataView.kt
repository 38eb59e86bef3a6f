/*
 * Shows a horizontally scrolling list of DayDataBean items that snaps so one item settles at a
 * time, with a row of dots below marking the settled item. The layout is inflated through data
 * binding in init, and the adapter is created lazily on the first setData call. setData fills the
 * adapter and rebuilds the dots. Scroll-idle events then move the selected dot. Clicks inside the
 * adapter are forwarded to whatever listener was last passed to setOnClickCallbackListener.
 */
package com.evvevik.plan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.evvevik.plan.R
import com.evvevik.plan.adapter.OnClickCallbackListener
import com.evvevik.plan.adapter.PlanDataAdapter
import com.evvevik.plan.bean.DayDataBean
import com.evvevik.plan.databinding.PMyDataViewBinding
import com.v.base.utils.vbLinearHorizontal

/**
 * attrs has no default, so only the two-argument constructor exists and an AttributeSet must
 * always be supplied, as happens during XML inflation.
 */
class MyDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs)
{
    private val binding: PMyDataViewBinding

    private var mOnCallbackListener: OnClickCallbackListener? = null

    /**
     * The forwarding object reads mOnCallbackListener at click time, so a listener set after
     * setData still receives the clicks. A null listener drops them.
     */
    private val mDataAdapter: PlanDataAdapter by lazy {
        binding.recyclerView.vbLinearHorizontal(PlanDataAdapter()).apply {
            setOnClickListener(object : OnClickCallbackListener {
                override fun checkReport() {
                    mOnCallbackListener?.checkReport()
                }

                override fun leftKcal() {
                    mOnCallbackListener?.leftKcal()
                }

                override fun eatHelp() {
                    mOnCallbackListener?.eatHelp()
                }

            })
        }
    }

    init {
        // Inflation attaches the layout to this view and must come before any use of mDataAdapter,
        // because the lazy block reads binding.recyclerView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.p_my_data_view, this, true)
        binding.recyclerView.setHasFixedSize(true); // 如果RecyclerView大小固定
        // Snapping settles the list on a single item, which gives the scroll listener one view
        // whose position can drive the dot indicator.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dots update only once scrolling stops, so they do not flicker during drags or
                // flings. If the list settles on the third item, getPosition gives 2 and the third
                // dot is selected.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapView = snapHelper.findSnapView(binding.recyclerView.layoutManager)
                    snapView?.let {
                        val index = binding.recyclerView.layoutManager?.getPosition(it)
                        index?.let {
                            updateDots(it)
                        }
                    }
                }
            }
        })
    }
    fun setOnClickCallbackListener(mOnCallbackListener: OnClickCallbackListener){
        this.mOnCallbackListener = mOnCallbackListener
    }

    fun setData(list : ArrayList<DayDataBean>) {
        mDataAdapter.setList(list)
        // Old dots are always cleared. A list with zero or one item therefore shows no indicator.
        binding.llDots.removeAllViews()
        if (list.size > 1) {
            addDots(list)
            // With no argument, pos is 0, so the first dot is marked selected.
            updateDots()
        }
    }

    /**
     * One dot is added per item, in list order, so a dot's child index equals its item's adapter
     * position.
     */
    private fun addDots(dataList: ArrayList<DayDataBean>) {
        dataList.forEach { item ->
            val dot = ImageView(context).apply {
                setImageResource(R.drawable.p_dot_unselected)
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = resources.getDimension(R.dimen.dot_margin).toInt()
                    marginEnd = resources.getDimension(R.dimen.dot_margin).toInt()
                }
                layoutParams = params
            }
            binding.llDots.addView(dot)
        }
    }

    /**
     * The cast relies on llDots holding only the ImageViews created by addDots. A pos with no
     * matching index leaves every dot unselected.
     */
    internal fun updateDots(pos: Int = 0) {
        binding.llDots.children.forEachIndexed { index, view ->
            val imageView = view as ImageView
            imageView.setImageResource(
                if (pos == index) R.drawable.p_dot_selected else R.drawable.p_dot_unselected
            )
        }
    }



}
