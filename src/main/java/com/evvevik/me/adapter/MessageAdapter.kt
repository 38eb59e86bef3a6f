/*
 * Shows a message list that mixes month header rows with three styles of message card, chosen per
 * item by its item type. convert fills the header text for type 1. For types 2 to 4 it fills the
 * shared text fields, then bindImage loads a picture for types 2 and 4 only, and bindAction shows
 * or hides the action area.
 */
package com.evvevik.me.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvevik.me.R
import com.evvevik.me.bean.MessageBean
import com.v.base.utils.vbLoad

/**
 * Passing null starts the adapter with an empty list.
 */
class MessageAdapter : BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder>(null) {

    // Item types: 1 = month header, 2 = small image, 3 = text only, 4 = large image
    init {
        addItemType(1, R.layout.m_activity_message_month)
        addItemType(2, R.layout.m_activity_message_item_small)
        addItemType(3, R.layout.m_activity_message_item_text)
        addItemType(4, R.layout.m_activity_message_item_large)
    }

    override fun convert(holder: BaseViewHolder, item: MessageBean) {
        when (holder.itemViewType) {
            1 -> {
                holder.setText(R.id.tvMonth, item.monthLabel)
            }

            // All three card layouts must contain tvType, tvTime, tvTitle, tvContent,
            // layoutAction, vDivider and tvAction, because the same ids are looked up for each
            // type.
            2, 3, 4 -> {
                holder.setText(R.id.tvType, item.businessTypeLabel)
                holder.setText(R.id.tvTime, item.timeLabel)
                holder.setText(R.id.tvTitle, item.title)
                holder.setText(R.id.tvContent, item.text)
                bindImage(holder, item)
                bindAction(holder, item)
            }
        }
    }

    /**
     * Type 3 matches no branch, so text-only rows load no image; types 2 and 4 use different image
     * view ids.
     */
    private fun bindImage(holder: BaseViewHolder, item: MessageBean) {
        when (holder.itemViewType) {
            2 -> {
                holder.getView<ImageView>(R.id.ivThumb)
                    .vbLoad(item.imageUrl, 6)
            }

            4 -> {
                holder.getView<ImageView>(R.id.ivCover)
                    .vbLoad(item.imageUrl, 6)
            }
        }
    }

    private fun bindAction(holder: BaseViewHolder, item: MessageBean) {
        val actionView = holder.getView<View>(R.id.layoutAction)
        val divider = holder.getView<View>(R.id.vDivider)
        holder.getView<TextView>(R.id.tvAction).text = item.actionLabel

        // The action area and its divider share one visibility, and GONE rather than INVISIBLE
        // removes their space from the card.
        val visibility = if (item.showAction) View.VISIBLE else View.GONE
        actionView.visibility = visibility
        divider.visibility = visibility
    }

}
