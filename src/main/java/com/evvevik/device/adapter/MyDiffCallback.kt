/*
 * Compares two lists of scale history records for DiffUtil. Rows are matched by id and count as
 * changed when equals differs. A payload map names the differing fields so the adapter can update
 * just those. Both lists are held by reference, so they must not change while the diff runs.
 */
package com.evvevik.device.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evvevik.device.bean.ScaleHistoryBean

class MyDiffCallback(private val oldList: List<ScaleHistoryBean.Records>,
                     private val newList: List<ScaleHistoryBean.Records>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Identity is the id alone, so two records with the same id are treated as one row that moved
     * or changed.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Compared with ==, which calls the record's equals.
        return oldItem == newItem
    }

    /**
     * DiffUtil calls this only for pairs that share an id but differ in content, so the id entry
     * is not added in that case. Each differing field maps to its new value; for example, if only
     * weight moves from 60.0 to 60.5, the payload is {"weight": 60.5}.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        val diffPayload = mutableMapOf<String, Any?>()
        // 比较并添加不同的字段到 diffPayload 中
        if (oldItem.itemType != newItem.itemType) {
            diffPayload["itemType"] = newItem.itemType
        }
        if (oldItem.title != newItem.title) {
            diffPayload["title"] = newItem.title
        }
        if (oldItem.bodyFatRate != newItem.bodyFatRate) {
            diffPayload["bodyFatRate"] = newItem.bodyFatRate
        }
        if (oldItem.id != newItem.id) {
            diffPayload["id"] = newItem.id
        }
        if (oldItem.dateTime != newItem.dateTime) {
            diffPayload["dateTime"] = newItem.dateTime
        }
        if (oldItem.originId != newItem.originId) {
            diffPayload["originId"] = newItem.originId
        }
        if (oldItem.measureId != newItem.measureId) {
            diffPayload["measureId"] = newItem.measureId
        }
        if (oldItem.insertType != newItem.insertType) {
            diffPayload["insertType"] = newItem.insertType
        }
        if (oldItem.weight != newItem.weight) {
            diffPayload["weight"] = newItem.weight
        }
        if (oldItem.bmi != newItem.bmi) {
            diffPayload["bmi"] = newItem.bmi
        }
        if (oldItem.electrodeType != newItem.electrodeType) {
            diffPayload["electrodeType"] = newItem.electrodeType
        }

        // An empty map becomes null, which makes DiffUtil rebind the row in full instead of
        // passing a payload.
        return if (diffPayload.isEmpty()) null else diffPayload
    }
}
