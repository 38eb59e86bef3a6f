/*
 * Wraps FragmentManager calls for activities and for fragments; the fragment variants use the
 * child manager, so nested fragments stay with their parent. Lookups go by tag. Every transaction
 * is committed with commitAllowingStateLoss, so it does not throw after state is saved, but the
 * change may be lost if the host is later restored.
 */
package com.v.base.utils

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * 按 tag 取已添加的 Fragment，没有则用无参构造创建一个（带 bundle 参数）
 */
fun FragmentActivity.vbGetFragment(tag: String, clazz: Class<out Fragment>, bundle: Bundle? = null): Fragment {
    return supportFragmentManager.vbGetFragment(tag, clazz, bundle)
}

fun Fragment.vbGetFragment(tag: String, clazz: Class<out Fragment>, bundle: Bundle? = null): Fragment {
    return childFragmentManager.vbGetFragment(tag, clazz, bundle)
}

private fun FragmentManager.vbGetFragment(tag: String, clazz: Class<out Fragment>, bundle: Bundle?): Fragment {
    // A fragment already registered under the tag is returned as it is, and the bundle is not
    // applied to it. A new fragment is only created, not added, and needs a public no-argument
    // constructor for newInstance.
    return findFragmentByTag(tag) ?: clazz.newInstance().apply {
        if (bundle != null) arguments = bundle
    }
}

/**
 * 是否已有该 tag 的 Fragment
 */
fun FragmentActivity.vbFindFragment(tag: String): Boolean {
    return supportFragmentManager.findFragmentByTag(tag) != null
}

/**
 * 添加 Fragment（已添加则不重复添加），tag 为空时用类名
 */
fun FragmentActivity.vbAddFragment(fragment: Fragment, @IdRes frameId: Int, tag: String? = null) {
    supportFragmentManager.vbAddFragment(fragment, frameId, tag)
}

fun Fragment.vbAddFragment(fragment: Fragment, @IdRes frameId: Int, tag: String? = null) {
    childFragmentManager.vbAddFragment(fragment, frameId, tag)
}

private fun FragmentManager.vbAddFragment(fragment: Fragment, frameId: Int, tag: String?) {
    // Skipping a fragment that is already added avoids the exception FragmentManager throws when
    // the same instance is added twice.
    if (fragment.isAdded) return
    beginTransaction().add(frameId, fragment, tag ?: fragment.javaClass.simpleName)
        .commitAllowingStateLoss()
}

fun FragmentActivity.vbReplaceFragment(fragment: Fragment, @IdRes frameId: Int) {
    supportFragmentManager.beginTransaction().replace(frameId, fragment).commitAllowingStateLoss()
}

fun FragmentActivity.vbShowFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
}

fun FragmentActivity.vbHideFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
}

fun FragmentActivity.vbRemoveFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
}
