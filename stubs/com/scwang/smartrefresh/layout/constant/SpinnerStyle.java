// Replacement of SmartRefreshLayout 1.x: the 1.x spinner styles, each a copy of the 2.x style of
// the same name.
package com.scwang.smartrefresh.layout.constant;

/**
 * Unlike the 1.x enum, this is a class, so values(), valueOf() and switch statements do not work
 * on it.
 */
public class SpinnerStyle extends com.scwang.smart.refresh.layout.constant.SpinnerStyle {
    public static final SpinnerStyle Translate = of(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate);
    public static final SpinnerStyle Scale = of(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Scale);
    public static final SpinnerStyle FixedBehind = of(com.scwang.smart.refresh.layout.constant.SpinnerStyle.FixedBehind);
    public static final SpinnerStyle FixedFront = of(com.scwang.smart.refresh.layout.constant.SpinnerStyle.FixedFront);
    public static final SpinnerStyle MatchLayout = of(com.scwang.smart.refresh.layout.constant.SpinnerStyle.MatchLayout);

    private SpinnerStyle(int ordinal, boolean front, boolean scale) {
        super(ordinal, front, scale);
    }

    private static SpinnerStyle of(com.scwang.smart.refresh.layout.constant.SpinnerStyle style) {
        return new SpinnerStyle(style.ordinal, style.front, style.scale);
    }
}
