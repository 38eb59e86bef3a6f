/*
 * Loads in-app messages from the network one page at a time and turns each page into display
 * items, inserting a month header item whenever the month changes. refreshMessages resets paging
 * state and increments a generation counter; loadMoreMessages requests the next page only when no
 * request is in flight and hasMore is true. On success, raw records accumulate in sourceRecords
 * and currentPage advances. Only the newly built items are posted, paired with the page number
 * they came from, along with the refresh and emptiness flags.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.MessageBean
import com.evvevik.me.bean.MessageListBean
import com.evvevik.me.bean.MessageListBean.Record
import java.util.Locale

class MessageViewModel : BaseViewModel() {

    /**
     * The first value is the page the items belong to; the second holds only the items added by
     * that request, not the whole list.
     */
    val messageList = MutableLiveData<Pair<Int, List<MessageBean>>>()
    val isRefreshing = MutableLiveData(false)
    val isEmptyData = MutableLiveData(false)

    private val pageSize = 10
    var currentPage = 1
    private var total = 0
    private var isRequesting = false
    /**
     * Incremented on every refresh; a callback whose captured value no longer matches is ignored.
     */
    private var requestGeneration = 0

    private val sourceRecords = mutableListOf<Record>()
    /**
     * Kept across pages so a page continuing the previous page's month gets no repeated header;
     * reset on refresh and when page 1 arrives.
     */
    private var lastMonthLabel = ""

    /**
     * 刷新消息列表
     */
    fun refreshMessages() {
        currentPage = 1
        total = 0
        sourceRecords.clear()
        lastMonthLabel = ""
        isEmptyData.value = false
        requestGeneration += 1
        // Clearing the flag lets the new request start even while an older one is in flight; the
        // older one's callbacks are then dropped by the generation check.
        isRequesting = false
        requestMessageList(true)
    }

    /**
     * 加载更多消息
     */
    fun loadMoreMessages() {
        if (isRequesting || !hasMore()) return
        requestMessageList(false)
    }

    /**
     * 是否还有更多数据
     */
    fun hasMore(): Boolean {
        // False until a response sets total; with total 23, 20 loaded records give true and 23
        // give false.
        return total > 0 && sourceRecords.size < total
    }

    private fun requestMessageList(isRefresh: Boolean) {
        // While a page is in flight, further calls are ignored. A refresh discards the page in flight.
        if (isRequesting) return
        isRequesting = true
        val generation = requestGeneration
        isRefreshing.postValue(isRefresh)
        request<MessageListBean>(
            block = {
                val params = mapOf(
                    "current" to currentPage,
                    "size" to pageSize
                )
                Network.getInstance()
                    .get("/app/in-app-message/page", params)
            },
            success = success@{
                if (generation != requestGeneration) return@success
                total = it.total
                // Read before currentPage is incremented, so the posted pair carries the page just
                // loaded.
                val requestPage = currentPage
                if (requestPage == 1) {
                    sourceRecords.clear()
                    lastMonthLabel = ""
                }
                sourceRecords.addAll(it.records)
                currentPage += 1
                isRequesting = false
                isRefreshing.postValue(false)
                val newDisplayList = buildNewDisplayList(it.records)
                validateEmptyData()
                // 以本次请求的页码标记新增的列表项
                messageList.postValue(Pair(requestPage, newDisplayList))
            },
            error = error@{
                if (generation != requestGeneration) return@error
                isRequesting = false
                isRefreshing.postValue(false)
                // currentPage is not advanced on failure, so the posted number is the failed page
                // and the next load retries it.
                messageList.postValue(Pair(currentPage, emptyList()))
            }
        )
    }

    private fun validateEmptyData(){
        isEmptyData.postValue(sourceRecords.isEmpty())
    }

    /**
     * 根据新增记录以及当前月份状态，只返回本次要插入列表的 Item
     * （月份标题 + 消息 Item），不操作 adapter
     */
    private fun buildNewDisplayList(records: List<Record>): List<MessageBean> {
        if (records.isEmpty()) return emptyList()
        val list = mutableListOf<MessageBean>()
        for (record in records) {
            val monthLabel = formatMonth(record.createTime)
            // Records of months A, A, B yield header A, A, A, header B, B; a record with an empty
            // label gets no header.
            if (monthLabel.isNotEmpty() && monthLabel != lastMonthLabel) {
                lastMonthLabel = monthLabel
                list.add(
                    MessageBean(
                        itemType = 1,
                        monthLabel = monthLabel
                    )
                )
            }
            list.add(record.toMessageBean())
        }
        return list
    }

    private fun Record.toMessageBean(): MessageBean {
        val content = messageContent
        val itemType = resolveItemType(style)
        return MessageBean(
            itemType = itemType,
            id = id,
            code = code,
            name = name,
            style = style,
            isRead = isRead,
            businessTypeLabel = name.ifBlank { code },
            timeLabel = formatTime(createTime),
            title = content.title.ifBlank { name },
            text = content.summary.ifBlank { name },
            imageUrl = content.imageUrl,
            jumpUrl = content.jumpUrl,
            jumpType = content.jumpType,
            showAction = content.jumpUrl.isNotBlank(),
            actionLabel = content.buttonText.ifBlank { "点击查看" }
        )
    }

    /**
     * createTime 格式如 yyyy-MM-dd HH:mm:ss，按月分组键使用"yyyy.MM"
     */
    private fun formatMonth(createTime: String): String {
        if (createTime.length < 7) return ""
        // Takes the first seven characters and turns dashes into dots; shorter input yields an
        // empty label, which suppresses the header.
        return createTime.substring(0, 7).replace("-", ".")
    }

    /**
     * 格式化为"MM.dd HH:mm"
     */
    private fun formatTime(createTime: String): String {
        // Shorter strings are returned unchanged; otherwise characters 5–9 give month and day, and
        // characters 11–15 give hour and minute.
        if (createTime.length < 16) return createTime
        val date = createTime.substring(5, 10).replace("-", ".")
        val time = createTime.substring(11, 16)
        return String.format(Locale.getDefault(), "%s %s", date, time)
    }

    /**
     * 消息样式 style 映射为列表 Item 类型
     */
    private fun resolveItemType(style: Int): Int {
        // Header items use type 1 in buildNewDisplayList, so messages map only to 2, 3 or 4.
        return when (style) {
            1 -> 4
            2 -> 2
            else -> 3
        }
    }
}
