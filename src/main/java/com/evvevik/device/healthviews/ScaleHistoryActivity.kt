/*
 * Shows a paged history of scale measurements, grouped under month and day header rows, with data
 * loaded through ScaleHistoryViewModel. Pull-to-refresh resets paging and clears the accumulated
 * records, and load-more requests the current page. The observer appends each non-empty page to
 * scaleAllRecords, rebuilds the displayed rows with setList and diffs them against the adapter's
 * data. Tapping a measurement opens a details screen, and long-pressing one offers to delete it.
 */
package com.evvevik.device.healthviews

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.evvevik.common.RouterConstant
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.FlutterUtils
import com.evvevik.common.utils.toast
import com.evvevik.device.R
import com.evvevik.device.adapter.MyDiffCallback
import com.evvevik.device.adapter.ScaleHistoryActivityAdapter
import com.evvevik.device.bean.ScaleHistoryBean
import com.evvevik.device.databinding.DActivityScaleHistoryBinding
import com.evvevik.device.dialog.DeviceDialog
import com.evvevik.device.viewmodel.ScaleHistoryViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbLinear

/**
 * 体脂秤历史记录
 */
class ScaleHistoryActivity : VBActivity<DActivityScaleHistoryBinding, ScaleHistoryViewModel>() {

    /**
     * Next page to request: reset to 1 on refresh and raised only when a page returns records.
     */
    private var page = 1
    /**
     * Row index of the last long press in the displayed list, read later by the delete dialog's
     * callback.
     */
    private var lastPosition = 0


    /**
     * Defaults to true when the key is absent. It picks originId or measureId for navigation and
     * is passed to every view model call.
     */
    private val isBodyData by lazy {
        intent.extras!!.getBoolean("IS_BODY_DATA", true)
    }

    private lateinit var deleteDialog: DeviceDialog
    /**
     * On first access this wires the list, the refresh layout and the callbacks below to the same
     * adapter.
     */
    private val mAdapter by lazy {
        mDataBinding.recyclerView.vbLinear(ScaleHistoryActivityAdapter()).vbConfig(
            mDataBinding.refreshLayout,
            onRefresh = {
                page = 1
                scaleAllRecords.clear()
                mViewModel.getScaleHistoryDate(page, isBodyData)
            },
            onLoadMore = {
                mViewModel.getScaleHistoryDate(page, isBodyData)
            },
            onClick = { adapter, view, position ->
                val records = adapter.data[position] as ScaleHistoryBean.Records
                if (records.insertType == 1 || records.insertType == 3) {
                    // Only insertType 1 or 3 opens a detail screen. Other types only send a
                    // tracking tag.
                    tagClick("btn_equipment_health_scale_device_name_physical_data_weight")
                    //体脂秤记录跳转
                    if (records.electrodeType == 2) {
                        // electrodeType 2 opens the Flutter details page, and any other value
                        // opens the report activity.
                        FlutterUtils.startBodyFatScaleDetails(
                            mContext,
                            if (isBodyData) records.originId else  records.measureId
                        )
                    } else {
                        RouterConstant.RouterHealthReportActivity().go(
                            mContext,
                            if (isBodyData) records.originId else records.measureId
                        )
                    }
                } else {
                    tagClick("btn_equipment_health_scale_device_name_record")
                }
            },
            onLongClick = { adapter, _, position ->
                lastPosition = position
                //删除记录
                if ((adapter.data[position] as ScaleHistoryBean.Records).itemType == 3) {
                    // Only measurement rows (itemType 3, set in setList) can be deleted. Month and
                    // day headers ignore long presses.
                    deleteDialog.show()
                }
            }
        ) as ScaleHistoryActivityAdapter
    }
    /**
     * Every record loaded so far, across pages, in arrival order. setList builds the displayed
     * rows from it.
     */
    private val scaleAllRecords = arrayListOf<ScaleHistoryBean.Records>()

    override fun initData() {
        mDataBinding.v = this
        // Touching mAdapter forces its lazy setup before autoRefresh, so onRefresh exists to load
        // page 1.
        mAdapter.run {
            mDataBinding.refreshLayout.autoRefresh()
        }
        // Deletion runs only when the callback's second argument is 1.
        deleteDialog = DeviceDialog.Builder(this) { _, i ->
            if (i == 1) {
                // lastPosition indexes the displayed list, which includes header rows. Headers are
                // also Records, so any position gives a Records.
                val records = mAdapter.data[lastPosition]
                // On success the whole list is rebuilt from the remaining records, so a header
                // with no records left under it also disappears.
                mViewModel.deleteScaleHistoryDate(records.id, isBodyData) {
                    toast("删除成功")
                    scaleAllRecords.remove(records)
                    mAdapter.setList(setList())
                }
            }
        }.apply {
            setTitle("")
            setContent("确定删除该测量记录?")
            setCancel("我再想想")
            setAffirm("确定")
        }.build()
    }

    override fun createObserver() {
        mViewModel.scaleHistoryBean.observe(this) {
            // An empty page leaves page unchanged, so the next load-more asks for the same page
            // again.
            if (it.records.isNotEmpty()) {
                page += 1
                scaleAllRecords.addAll(it.records)
            }
            // The list is redrawn when new records arrive, or when nothing is loaded at all, so a
            // refresh that returns nothing clears the rows.
            if (it.records.isNotEmpty() || scaleAllRecords.isEmpty()) {
                val result = DiffUtil.calculateDiff(MyDiffCallback(mAdapter.data, setList()))
                mAdapter.setDiffNewData(result, setList())
            }
            // Both are finished whichever action started the load.
            mDataBinding.refreshLayout.run {
                finishRefresh()
                finishLoadMore()
            }
        }
    }

    /**
     * Compares each record only with the one before it. For records on March 3 at 10:00 and 18:00
     * and one on March 5, the output is a month header, a March 3 header, two time rows, a March 5
     * header and one time row. It also sets each record's itemType to 3 and its title to the hour
     * and minute.
     */
    private fun setList(): ArrayList<ScaleHistoryBean.Records> {
        val list = arrayListOf<ScaleHistoryBean.Records>()
        var oldTime: String? = ""
        var oldDay = ""
        scaleAllRecords.forEach {
            val yearMonth = DateUtil.long2YearMothChinese(it.dateTime)
            val monthDay = DateUtil.long2MothDayChinese(it.dateTime)
            val hours = DateUtil.long2HourMinute(it.dateTime)
            if (yearMonth != oldTime) {
                oldTime = yearMonth
                list.add(ScaleHistoryBean.Records(1, yearMonth))
            }
            if (oldDay != monthDay) {
                oldDay = monthDay
                list.add(ScaleHistoryBean.Records(2, monthDay))
            }
            it.itemType = 3
            it.title = hours
            list.add(it)
        }
        return list
    }

    override fun toolBarTitle(
        title: String,
        titleColor: Int,
        isShowBottomLine: Boolean,
        resLeft: Int,
        listenerLeft: View.OnClickListener?
    ): Boolean {
        // Ignores the passed title and uses the history title resource. The left action goes back.
        super.toolBarTitle(
            getString(R.string.d_string_scale_history_title),
            titleColor,
            isShowBottomLine,
            resLeft
        ) {
            onBackPressed()
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 410 closes this screen whatever the result code.
        if (requestCode == 410) {
            finish()
        }
    }
}
