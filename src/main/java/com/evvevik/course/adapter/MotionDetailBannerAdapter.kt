/*
 * Runs a RecyclerView over a fixed list of MotionDetailBannerBean entries: images, a muscle-area
 * diagram and step covers. getItemViewType maps each subtype to a private type id,
 * onCreateViewHolder builds the holder for that id, and onBindViewHolder casts the holder back by
 * the item's subtype, so these three mappings must stay in step. Image and step pages are
 * full-size, center-cropped ImageViews created in code, and only the muscle page inflates a
 * layout.
 */
package com.evvevik.course.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evvevik.course.R
import com.evvevik.course.bean.MotionDetailBannerBean
import com.evvevik.course.views.TrainingAreaView
import com.v.base.utils.vbLoad

class MotionDetailBannerAdapter(
    private val items: List<MotionDetailBannerBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This when has no else, which compiles only because every subtype is covered. Adding a
     * subtype forces new branches here and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is MotionDetailBannerBean.ImageItem -> TYPE_IMAGE
            is MotionDetailBannerBean.MuscleItem -> TYPE_MUSCLE
            is MotionDetailBannerBean.StepItem -> TYPE_STEP
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only ids returned by getItemViewType reach this when; any other id ends in the
        // IllegalStateException.
        return when (viewType) {
            TYPE_IMAGE -> {
                val view = ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                ImageVH(view)
            }

            TYPE_MUSCLE -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.c_activity_motion_detail_banner_item, parent, false)
                MuscleVH(v)
            }

            TYPE_STEP -> {
                val view = ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                StepVH(view)
            }

            else -> throw IllegalStateException("Unknown type")
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Each cast relies on onCreateViewHolder having built the holder class for this same subtype;
     * a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is MotionDetailBannerBean.ImageItem -> (holder as ImageVH).bind(item)
            is MotionDetailBannerBean.MuscleItem -> (holder as MuscleVH).bind(item)
            is MotionDetailBannerBean.StepItem -> (holder as StepVH).bind(item)
        }
    }

    class ImageVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: MotionDetailBannerBean.ImageItem) {
            (itemView as ImageView).vbLoad(item.url)
        }
    }

    class MuscleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: MotionDetailBannerBean.MuscleItem) {
            // The diagram receives only the code of each muscle entry, in list order.
            itemView.findViewById<TrainingAreaView>(R.id.trainingAreaView).setData(item.list.map { it.code })
        }
    }

    class StepVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: MotionDetailBannerBean.StepItem) {
            // Step pages load the step detail's cover without rounded corners; when detail is null
            // nothing is loaded.
            item.data.detail?.let { (itemView as ImageView).vbLoad(it.cover) }
        }
    }

    companion object {
        /**
         * Private view type ids; they only need to be distinct from one another.
         */
        private const val TYPE_IMAGE = 1
        private const val TYPE_MUSCLE = 2
        private const val TYPE_STEP = 3
    }
}
