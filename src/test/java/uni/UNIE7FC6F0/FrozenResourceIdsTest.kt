/*
 * Resolves ids from several library R classes, plus one bare integer, through the Robolectric app
 * resources, and checks that each still maps to the expected entry, so the merged resource table
 * keeps these ids bound to the same resources.
 */
package uni.UNIE7FC6F0

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FrozenResourceIdsTest {

    /** The R.java files of the tree and the literal video id hold numbers that the resource table must keep. */
    @Test
    fun idsWrittenInTheTreeNameTheirResources() {
        val res = ApplicationProvider.getApplicationContext<Context>().resources
        assertEquals("fragment_motion_filter", res.getResourceEntryName(com.evvevik.flutter_middleware.R.layout.fragment_motion_filter))
        assertEquals("TransparentDialogTheme", res.getResourceEntryName(com.evvevik.flutter_middleware.R.style.TransparentDialogTheme))
        assertEquals("slide_in_bottom", res.getResourceEntryName(com.evvevik.flutter_middleware.R.anim.slide_in_bottom))
        // Only element 0 of the styleable array is checked, so the order of attributes inside it
        // matters.
        assertEquals("holeRadius", res.getResourceEntryName(com.evvevik.flutter_middleware.R.styleable.HoleView[0]))
        assertEquals("duration", res.getResourceEntryName(com.yy.mobile.rollingtextview.R.attr.duration))
        assertEquals("androidx_startup", res.getResourceEntryName(com.lanvoria.monorepo.framework.log.R.string.androidx_startup))
        // No R field names this integer, so only its resource type is asserted; if the table
        // assigns that number to another type, this line fails.
        assertEquals("raw", res.getResourceTypeName(2131886084))
    }
}
