package com.lanvoria.monorepo.framework.track

import com.lanvoria.monorepo.framework.track.contract.RouteExecutionSignal
import com.lanvoria.monorepo.framework.track.runtime.DefaultTrackRouteSignalParser
import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultTrackRouteSignalParserTest {

    @Test
    fun aRouteOfSchemeAndHostOnlyHasNoPathAndItsHostOnceAsPageId() {
        // The non-null assertion fails the test if parse returns null for this route.
        val parsed = DefaultTrackRouteSignalParser().parse(
            RouteExecutionSignal("lanvoria://home", null, null, false, presentAsPage = true, enteredAtMillis = 0)
        )!!
        assertEquals("", parsed.path)
        assertEquals("home", parsed.pageId)
    }
}
