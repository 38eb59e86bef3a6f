/*
 * Drives a RecyclerView wheel of string values in which one position counts as the center. The
 * centered row is drawn fully opaque at normal size, and every other row is faded and shrunk.
 * updateItems replaces the whole list, clears the center and rebinds everything.
 * updateCenterPosition rebinds only the old and new center rows. onBindViewHolder reads
 * centerPosition, so it is set before any notify call.
 */
package com.evvevik.heartrate.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evvevik.heartrate.databinding.HrItemHeartTrainResistanceWheelBinding

class HeartTrainResistanceWheelAdapter(
    items: List<String>
) : RecyclerView.Adapter<HeartTrainResistanceWheelAdapter.ViewHolder>() {

    /**
     * Copies the constructor list so that updateItems can clear and refill it without touching the
     * caller's list.
     */
    private val items = items.toMutableList()
    private var centerPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            HrItemHeartTrainResistanceWheelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position == centerPosition)
    }

    override fun getItemCount(): Int = items.size

    fun updateItems(newItems: List<String>) {
        if (items == newItems) {
            return
        }
        items.clear()
        items.addAll(newItems)
        // The old center index may not exist in the new list, so no row stays highlighted until
        // the caller reports a center again.
        centerPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    fun updateCenterPosition(position: Int) {
        val oldPosition = centerPosition
        // An unchanged center skips rebinding, so repeated scroll callbacks for the same row cost
        // nothing.
        if (oldPosition == position) {
            return
        }
        centerPosition = position
        if (oldPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(oldPosition)
        }
        if (centerPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(centerPosition)
        }
    }

    class ViewHolder(
        private val binding: HrItemHeartTrainResistanceWheelBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(value: String, isCenter: Boolean) {
            binding.tvValue.text = value
            binding.tvValue.alpha = if (isCenter) 1f else 0.22f
            binding.tvValue.scaleX = if (isCenter) 1f else 0.82f
            binding.tvValue.scaleY = if (isCenter) 1f else 0.82f
        }
    }
}
