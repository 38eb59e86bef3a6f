/*
 * Shows a live feed of users joining a route dispatch: nicknames in a list, avatars in a scrolling
 * strip, and a join count. When the view model delivers device details, the fragment opens a
 * SocketManager tied to its lifecycle and calls createRouteTrain for the current map. On connect
 * it sends the start message, and each incoming socket message appends one user. A main-thread
 * Handler scrolls the list to its newest entry five seconds after touching or scrolling stops. The
 * isUserInteracting flag is shared by the touch listener, the scroll listener and the message
 * handler, and it holds off scrolling while set.
 */
package com.evvevik.player.route

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evvevik.common.CommonApp
import com.evvevik.common.socket.SocketManager
import com.evvevik.common.socket.SocketManagerListener
import com.evvevik.player.adapter.RouteTrainUserAdapter
import com.evvevik.player.databinding.PFragmentRouteTrainUserBinding
import com.evvevik.player.viewmodel.RouteTrainViewModel
import com.v.base.VBFragment
import com.v.base.utils.vbLayoutManager

class RouteTrainUserFragment : VBFragment<PFragmentRouteTrainUserBinding, RouteTrainViewModel>(),
    View.OnClickListener, SocketManagerListener {
    override fun viewModelSyn(): Boolean {
        return true
    }

    /**
     * Built lazily on first access, and stackFromEnd makes the list fill from the bottom, so the
     * newest nickname appears at the edge the list grows toward.
     */
    private val mAdapter: RouteTrainUserAdapter by lazy {
        mDataBinding.recyclerView.vbLayoutManager(
            RouteTrainUserAdapter().apply {
                animationEnable = true
                setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
            }, LinearLayoutManager(mContext).apply {
                stackFromEnd = true
            })
    }

    // 用于判断用户是否正在与RecyclerView交互
    private var isUserInteracting = false

    // 使用Handler来延时执行滚动操作
    private val handler = Handler(Looper.getMainLooper())

    // 延时的毫秒数，这里设置为5000毫秒（5秒）
    private val autoScrollDelay = 5000L


    override fun initData() {
        mDataBinding.v = this
        // The listener returns false so the RecyclerView still scrolls itself. DOWN and MOVE
        // cancel any pending auto-scroll, and UP restarts the five-second wait.
        mDataBinding.recyclerView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 用户触摸屏幕时，设置用户正在交互的标志
                    isUserInteracting = true
                    // 停止任何正在等待的自动滚动操作
                    handler.removeCallbacks(autoScrollRunnable)
                }

                MotionEvent.ACTION_UP -> {
                    // 用户抬起手指后，设置新的延时来触发自动滚动
                    isUserInteracting = false
                    resetAutoScrollTimer()
                }

                MotionEvent.ACTION_MOVE -> {
                    // 用户正在移动手指，假设用户可能要停留在当前位置，停止自动滚动
                    isUserInteracting = true
                    handler.removeCallbacks(autoScrollRunnable)
                }
            }
            // 返回false允许RecyclerView继续处理触摸事件
            false
        }
        // 添加OnScrollListener监听滑动事件
        mDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // IDLE also follows a programmatic smoothScrollToPosition, so finished auto-scrolls
            // repost the timer too; only ACTION_UP clears isUserInteracting.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 如果用户停止滑动，重置自动滚动的计时器
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    resetAutoScrollTimer()
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isUserInteracting = true
                    handler.removeCallbacks(autoScrollRunnable)
                }
            }
        })

    }

    override fun createObserver() {
        // Runs on every emission of device details, and each one builds a new SocketManager and
        // registers it as a lifecycle observer. A posted null value throws at it!!.
        mViewModel.deviceDetailBean.observe(this) {
            // 初始化Socket管理器
            socketManager = SocketManager(
                mContext,
                it!!.productType.toString(),
                it.equipmentInfoId,
                this@RouteTrainUserFragment
            )
            lifecycle.addObserver(socketManager!!)
            // createRouteTrain is only called if the map bean is already loaded when device
            // details arrive; otherwise this observer sends nothing.
            mViewModel.routeTrainMapBean.value?.let { bean ->
                // 线路派车开始
                socketManager?.createRouteTrain(
                    bean.mapId,
                    System.currentTimeMillis()
                )
            }

        }
        // Null values are ignored. Avatars are reversed before going to the strip, so users A, B,
        // C are shown as C, B, A.
        mViewModel.routeTrainMapBean.observe(this) {
            it ?: return@observe
            // 线路投票用户头像
            val avatarList = arrayListOf<String>()
            it.userInfo.forEach { item ->
                avatarList.add(item.avatar)
            }
            avatarList.reverse()
            mDataBinding.scrollAvatar.initData(avatarList)
            // Seeds the count from the map bean, and later socket messages overwrite it with their
            // own entryCount.
            trainNumber = it.entryCount
            refreshNum()
        }
    }

    override fun onClick(v: View?) {

    }

    private var socketManager: SocketManager? = null

    // 重置自动滚动计时器的方法
    private fun resetAutoScrollTimer() {
        // Removing before posting keeps at most one pending runnable, so repeated resets push the
        // deadline back instead of stacking scrolls.
        handler.removeCallbacks(autoScrollRunnable)
        handler.postDelayed(autoScrollRunnable, autoScrollDelay)
    }

    // 自动滚动的Runnable
    private val autoScrollRunnable = Runnable {
        // Skips the scroll while the user is engaged or the list is empty, since lastIndex of an
        // empty list is -1.
        if (!isUserInteracting && mAdapter.data.isNotEmpty()) {
            mDataBinding.recyclerView.smoothScrollToPosition(mAdapter.data.lastIndex) // 滚动到最后一个元素
        }
    }

    override fun onDestroy() {
        // Clearing the queue here keeps a pending runnable from touching the binding after the
        // fragment is destroyed.
        super.onDestroy()
        // 停止任何挂起的自动滚动操作
        handler.removeCallbacks(autoScrollRunnable)
    }

    private var trainNumber = 0
    override fun onSocketData(data: String?) {
        super.onSocketData(data)
        if (data.isNullOrEmpty()) return
        // Each message is read as one joining user: an entryCount plus a userInfo object holding
        // avatar, userId and nickname.
        val dataJson = JSON.parseObject(data)
        // 线路投票用户
        val entryCount = dataJson.getInteger("entryCount")
        val userInfo = dataJson.getJSONObject("userInfo")
        val avatar = userInfo.getString("avatar")
        val userId = userInfo.getString("userId")
        val nickname = userInfo.getString("nickname")
        // userEntry is posted only when the entry comes from an account other than the signed-in
        // one.
        if (CommonApp.instance.userInfoBean.userBasicDataDTO.accountId != userId) {
            // 派车用户进入
            mViewModel.userEntry.postValue(true)
        }
        trainNumber = entryCount
        mDataBinding.scrollAvatar.addImageFromUrl(avatar)
        mAdapter.addData(nickname)
        // 滑动到最后一条
        if (!isUserInteracting) {
            mDataBinding.recyclerView.smoothScrollToPosition(mAdapter.data.lastIndex) // 滚动到最后一个元素
        }
        refreshNum()
    }

    override fun onSocketConnect(connectNum: Int) {
        super.onSocketConnect(connectNum)
        // Runs on every connect callback, so each reconnect sends the start message again.
        socketManager?.socketSendManager?.routeTrainStart()
    }
    private fun refreshNum() {
        // Counts of 999 or more show as "999+", so 998 shows "998" and 1200 shows "999+".
        mDataBinding.tvTrainNumber.text = if (trainNumber >= 999) {
            "999+"
        } else {
            trainNumber.toString()
        }
    }
    fun endSocket(){
        // Does nothing while no device details have arrived, because socketManager is still null.
        socketManager?.disconnect()
    }
}
