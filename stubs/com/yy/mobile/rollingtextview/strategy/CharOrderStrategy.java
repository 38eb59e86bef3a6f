// Replacement of RollingTextView (com.yy.mobile.rollingtextview): picks the characters a column
// passes through when it changes.
package com.yy.mobile.rollingtextview.strategy;

import java.util.List;

public interface CharOrderStrategy {
    /** Characters shown from the old one to the new one, both included. */
    List<Character> findCharOrder(char from, char to, List<String> orders);

    Direction getDirection();
}
