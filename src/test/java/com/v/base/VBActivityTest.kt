/*
 * Runs two VBActivity subclasses, typed with the loading layout binding and VBBlankViewModel,
 * through Robolectric. Before each test the global VBApplication.application is set to the test
 * application. The dialog checks write the view model's loadingChange values and idle the main
 * looper before looking at the latest dialog.
 */
package com.v.base

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.v.base.databinding.VbLayoutLoadingBinding
import com.v.base.dialog.VBLoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class VBActivityTest {

    class PlainActivity : VBActivity<VbLayoutLoadingBinding, VBBlankViewModel>() {
        override fun initData() {}
        override fun createObserver() {}
    }

    class TitledActivity : VBActivity<VbLayoutLoadingBinding, VBBlankViewModel>() {
        /**
         * The override drops the title it is given and passes a fixed text to the base method,
         * keeping the other arguments.
         */
        override fun toolBarTitle(
            title: String, titleColor: Int, isShowBottomLine: Boolean, resLeft: Int, listenerLeft: View.OnClickListener?
        ): Boolean = super.toolBarTitle("训练记录", titleColor, isShowBottomLine, resLeft, listenerLeft)

        override fun initData() {}
        override fun createObserver() {}
    }

    @Before
    fun setUp() {
        VBApplication.application = ApplicationProvider.getApplicationContext<Application>()
    }

    /**
     * The page binding and view model come from the type arguments; the title bar shows only when
     * toolBarTitle gets a title; loadingChange.showDialog opens the loading dialog with its text.
     */
    @Test
    fun activityBuildsPageTitleAndLoading() {
        val plain = Robolectric.buildActivity(PlainActivity::class.java).setup().get()
        assertEquals(View.GONE, plain.mTitleBar.visibility)
        // The binding's root view is placed inside the layoutContent container.
        assertSame(plain.mDataBinding.root.parent, plain.findViewById(R.id.layoutContent))
        assertTrue(plain.mViewModel is VBBlankViewModel)

        plain.mViewModel.loadingChange.showDialog.value = "上传中"
        // Runs queued main-thread work, so whatever the value change caused has happened before
        // the dialog is looked up.
        ShadowLooper.idleMainLooper()
        // getLatestDialog returns the last dialog shown; the cast fails if it is not a
        // VBLoadingDialog.
        val dialog = ShadowDialog.getLatestDialog() as VBLoadingDialog
        assertTrue(dialog.isShowing)
        assertEquals("上传中", dialog.mDataBinding.tvMsg.text.toString())
        // The value written is false, yet the dialog is expected to close.
        plain.mViewModel.loadingChange.dismissDialog.value = false
        ShadowLooper.idleMainLooper()
        assertTrue(!dialog.isShowing)

        val titled = Robolectric.buildActivity(TitledActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, titled.mTitleBar.visibility)
        assertEquals("训练记录", titled.mTitleBar.mDataBinding.tvTitle.text.toString())
        titled.mTitleBar.mDataBinding.ivLeft.performClick()
        assertTrue(titled.isFinishing)
    }
}
