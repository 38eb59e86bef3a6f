/*
 * Base for player-screen fragments. Attaching requires a host that implements VideoPlayerListener,
 * and the view's lifetime brackets registration with VideoPlayerActivity as a player listener. One
 * pending block can be queued to run on resume, and an inner pager adapter serves a fixed fragment
 * list.
 */
package com.evvevik.player

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.evvevik.player.listener.PlayerListener
import com.evvevik.player.listener.VideoPlayerListener
import com.v.base.VBFragment
import com.v.base.VBViewModel

abstract class VideoPlayerFragment<VB : ViewDataBinding, VM : VBViewModel> : VBFragment<VB, VM>(),
    PlayerListener {

    lateinit var videoPlayerListener: VideoPlayerListener

    fun isListenerInitialised() = ::videoPlayerListener.isInitialized

    override fun initData() {
    }

    override fun viewModelSyn(): Boolean = true

    override fun createObserver() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host lacking the interface makes attachment throw, so the lateinit is set before a
        // view exists.
        if (context is VideoPlayerListener) {
            videoPlayerListener = context
        } else {
            throw ClassCastException("$context must implement VideoPlayerListener")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hosts that are not a VideoPlayerActivity are left alone by the safe cast.
        if (isListenerInitialised()) {
            (mContext as? VideoPlayerActivity)?.addAliPlayerListenerWhenReady(this)
        }
    }

    /**
     * Unregisters before the superclass tears down, pairing the registration made in
     * onViewCreated.
     */
    override fun onDestroyView() {
        (mContext as? VideoPlayerActivity)?.removeAliPlayerListener(this)
        super.onDestroyView()
    }

    /** Run once when the fragment next reaches onResume (at once if it already has). */
    private var fragmentResume: (() -> Unit)? = null

    fun setFragmentResume(block: () -> Unit) {
        fragmentResume = block
        // An already resumed fragment gets no onResume soon, so the block runs now.
        if (isResumed) runFragmentResume()
    }

    override fun onResume() {
        super.onResume()
        runFragmentResume()
    }

    private fun runFragmentResume() {
        val block = fragmentResume ?: return
        // Clearing before invoking makes each queued block run at most once.
        fragmentResume = null
        block()
    }

    open fun onConnectListener(deviceName: String, deviceType: String, isConnect: Boolean) {

    }

    /**
     * Positions index straight into the list, so getItem throws outside 0 until size.
     */
    inner class MyFragmentAdapter(fm: FragmentManager, private val fragments: List<Fragment>) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
        override fun getCount(): Int {
            return this.fragments.size
        }
    }
}
