// Replacement of RollingTextView (com.yy.mobile.rollingtextview): the ready-made roll strategies.
package com.yy.mobile.rollingtextview.strategy;

import java.util.ArrayList;
import java.util.List;

public final class Strategy {
    private Strategy() {
    }

    /**
     * Every column rolls the same way: forward through the char order that holds both characters
     * (wrapping round its end); characters outside any order switch directly.
     */
    public static CharOrderStrategy SameDirectionAnimation(Direction direction) {
        return new CharOrderStrategy() {
            @Override
            public List<Character> findCharOrder(char from, char to, List<String> orders) {
                List<Character> list = new ArrayList<>();
                list.add(from);
                if (from == to) {
                    return list;
                }
                for (String order : orders) {
                    int start = order.indexOf(from);
                    int end = order.indexOf(to);
                    if (start >= 0 && end >= 0) {
                        int i = start;
                        while (i != end) {
                            i = (i + 1) % order.length();
                            list.add(order.charAt(i));
                        }
                        return list;
                    }
                }
                list.add(to);
                return list;
            }

            @Override
            public Direction getDirection() {
                return direction;
            }
        };
    }
}
