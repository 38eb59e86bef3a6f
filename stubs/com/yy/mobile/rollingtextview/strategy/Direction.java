// Replacement of RollingTextView (com.yy.mobile.rollingtextview): which way characters roll.
package com.yy.mobile.rollingtextview.strategy;

public enum Direction {
    /** New characters come in from below. */
    SCROLL_UP,
    /** New characters come in from above. */
    SCROLL_DOWN
}
