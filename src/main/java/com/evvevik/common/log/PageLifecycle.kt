/*
 * Tracks which page the user is looking at and reports screen enter and leave events to the
 * framework log. As activity lifecycle callbacks, it attaches a pre-draw listener to the resumed
 * activity's window. On every frame that listener re-resolves the page: the route override if
 * non-blank, else the deepest visible fragment of an AppCompatActivity, else the activity itself.
 * Pausing or destroying that activity removes the listener and closes the open screen.
 */
package com.evvevik.common.log

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanvoria.monorepo.framework.log.runtime.MRKFrameworkLog
import java.lang.ref.WeakReference

//WeakReference（弱引用） 只在Activity没有被强引用时，才允许GC，所以会在Activity销毁时，返回空

internal class PageLifecycle(private val route: (Activity) -> String?) : Application.ActivityLifecycleCallbacks {
    /**
     * The activity whose decor view carries the listener; sync ignores calls for any other
     * activity.
     */
    private var owner = WeakReference<Activity?>(null)
    private var visiblePage = WeakReference<Any?>(null)
    private var screen: String? = null
    private var listener: ViewTreeObserver.OnPreDrawListener? = null
    /**
     * Walks fragments from the most recently added backwards and skips any that are not resumed,
     * visible and user-visible. It recurses into the first match's children, so a visible nested
     * child wins over its parent; a destroyed manager or no match gives null.
     */
    private fun visibleFragment(manager: FragmentManager): Fragment? {
        if (manager.isDestroyed) return null
        for (fragment in manager.fragments.asReversed()) {
            if (!fragment.isResumed || !fragment.isVisible || fragment.isHidden || !fragment.userVisibleHint) continue
            return visibleFragment(fragment.childFragmentManager) ?: fragment
        }
        return null
    }

    private fun sync(activity: Activity) {
        if (owner.get() !== activity) return
        val route = route(activity)?.takeIf(String::isNotBlank)
        val fragment = if (route == null) (activity as? AppCompatActivity)?.let { visibleFragment(it.supportFragmentManager) } else null
        val page = fragment ?: activity
        val value = route ?: page::class.java.name
        // Pre-draw fires every frame, so an unchanged page object and name logs nothing. A
        // different fragment instance of the same class still counts as a change, because the page
        // is compared by identity.
        if (visiblePage.get() === page && screen == value) return
        screen?.let(MRKFrameworkLog::leaveScreen)
        visiblePage = WeakReference(page)
        screen = value
        MRKFrameworkLog.enterScreen(value)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    //在Activity可见，准备好响应用户交互时触发
    override fun onActivityResumed(activity: Activity) {
        // Detaching first removes the previous activity's listener and closes its screen, so one
        // listener is installed at a time; the new screen is only entered on the first pre-draw.
        detach()
        owner = WeakReference(activity)
        val listener = ViewTreeObserver.OnPreDrawListener {
            owner.get()?.let(::sync)
            // Returning true lets the frame draw.
            true
        }
        this.listener = listener
        //preDraw回调：每次绘制前同步当前可见页面
        activity.window.decorView.viewTreeObserver.addOnPreDrawListener(listener)
    }

    private fun detach() {
        owner.get()?.window?.decorView?.viewTreeObserver?.let { observer ->
            val active = listener
            // Removing a listener from an observer that is no longer alive throws, hence the
            // isAlive check.
            if (active != null && observer.isAlive) observer.removeOnPreDrawListener(active)
        }
        listener = null
        screen?.let(MRKFrameworkLog::leaveScreen)
        screen = null
        visiblePage.clear()
        owner.clear()
    }

    //在Activity不可见时触发
    //释放“可见的”资源
    override fun onActivityPaused(activity: Activity) {
        // The identity check keeps a late pause of an older activity from tearing down the one
        // resumed after it.
        if (owner.get() === activity) detach()
    }

    //在Activity销毁时触发
    //释放该Activity持有的引用
    override fun onActivityDestroyed(activity: Activity) {
        if (owner.get() === activity) detach()
    }

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit


}
