/*
 * Checks AiManger's display helpers: the remaining-count text, the colour for calories eaten
 * against a target, and the share of the target reached as a percentage.
 */
package com.evvevik.common.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class AiMangerTest {

    @Test
    fun remainingCountShowsMinusOneAsNinetyNinePlus() {
        assertEquals("99+", AiManger.getTotoCount(-1))
        assertEquals("3", AiManger.getTotoCount(3))
        assertEquals("0", AiManger.getTotoCount(0))
    }

    @Test
    fun dietColourAndProgressFollowTheTarget() {
        // 2000 of 2000 gives the first colour, 2500 and 3000 (150%) the second, and 3100 the
        // third.
        assertEquals("#16D2E3", AiManger.getAiDietColor(2000.0, 2000.0))
        assertEquals("#FD9F5B", AiManger.getAiDietColor(2500.0, 2000.0))
        assertEquals("#FD9F5B", AiManger.getAiDietColor(3000.0, 2000.0))
        assertEquals("#F1554A", AiManger.getAiDietColor(3100.0, 2000.0))

        // A zero target gives 0 rather than a division by zero; otherwise eaten over target times
        // 100, so 1500/2000 gives 75 and 3000/2000 gives 150, with no cap at 100.
        assertEquals(0.0, AiManger.getAiDietProgress(500.0, 0.0), 0.0)
        assertEquals(75.0, AiManger.getAiDietProgress(1500.0, 2000.0), 1e-9)
        assertEquals(150.0, AiManger.getAiDietProgress(3000.0, 2000.0), 1e-9)
    }
}
