/*
 * Draws each ItemData as a row with a text label and a bar. The bar's height is scaled against the
 * item's highest value, and its colour is chosen by timeCycle. The adapter holds the RecyclerView
 * it serves, so a tap on a row's scroll area can smooth-scroll that row into view. A tap on the
 * whole row goes to the listener set through setOnItemClickListener. Selection is only read from
 * ItemData.isSelect at bind time, so callers must change the data and notify the adapter to move
 * it.
 */
package com.evvevik.me.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.toast
import com.evvevik.me.R
import com.evvevik.me.bean.ItemData

class PickerAdapter(private val context: Context, private val dataList: List<ItemData>, private val recyclerView: RecyclerView, private val timeCycle: Int) : RecyclerView.Adapter<PickerAdapter.ViewHolder>() {
    private var mOnItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.m_item_layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = dataList[position].content
        // The position captured at bind time is toasted and then used as the scroll target.
        holder.viewScroll.setOnClickListener {
            "$position".toast()
            recyclerView.smoothScrollToPosition(position)
        }
        holder.layoutItem.isSelected = dataList[position].isSelect
        // INVISIBLE rather than GONE keeps the bar's space, so rows with zero height stay aligned
        // with the others.
        if (dataList[position].hight.toInt() == 0) {
            holder.targetView.visibility = View.INVISIBLE
        } else {
            holder.targetView.visibility = View.VISIBLE
            val layoutParams = holder.targetView.layoutParams
            // The bar height is 150dp times hight/(highest+1), multiplied before the integer
            // division. For example, hight 3 and highest 5 give dp2px(150)*3/6, which is half of
            // 150dp. The +1 keeps the divisor at least 1 when highest is 0.
            layoutParams.height = DisplayUtil.dp2px(150f) * dataList[position].hight.toInt() / (dataList[position].highest.toInt() + 1)
            holder.targetView.layoutParams = layoutParams
        }

        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(position)
        }

        // Values 1 and 4 both give red, 2 gives green and 3 gives blue. Other values leave the
        // bar's current background.
        when (timeCycle) {
            1 -> holder.targetView.setBackgroundResource(R.drawable.m_bar_red)
            2 -> holder.targetView.setBackgroundResource(R.drawable.m_bar_green)
            3 -> holder.targetView.setBackgroundResource(R.drawable.m_bar_blue)
            4 -> holder.targetView.setBackgroundResource(R.drawable.m_bar_red)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv: TextView = itemView.findViewById<View>(R.id.picker_item) as TextView
        var targetView: View = itemView.findViewById(R.id.viewTarget)
        var layoutItem: View = itemView.findViewById(R.id.layoutItem)
        var viewScroll: View = itemView.findViewById(R.id.viewScroll)
        var vSelected: View = itemView.findViewById(R.id.vSelected)

    }
}
