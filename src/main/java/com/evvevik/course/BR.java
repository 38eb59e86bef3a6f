/*
 * Integer ids that data binding uses for layout variables and bindable properties. Each binding
 * class compares a variable id against these in setVariable and passes them to
 * notifyPropertyChanged.
 */
package com.evvevik.course;

public class BR {
    /**
     * Id 0 means all properties at once when passed to notifyPropertyChanged.
     */
    public static final int _all = 0;
    public static final int arrowColor = 1;
    public static final int bean = 2;
    public static final int clickHandler = 3;
    public static final int data = 4;
    public static final int deviceType = 5;
    public static final int info = 6;
    public static final int isJy = 7;
    public static final int isVisible = 8;
    public static final int item = 9;
    public static final int mIsJy = 10;
    public static final int num = 11;
    public static final int position = 12;
    public static final int rowTitle = 13;
    public static final int rowValue = 14;
    public static final int shadowColor = 15;
    public static final int showArrow = 16;
    public static final int showElectric = 17;
    public static final int showStatusTip = 18;
    public static final int tag = 19;
    public static final int time = 20;
    public static final int title = 21;
    public static final int titleText = 22;
    /**
     * The id under which the activity bindings below accept and announce their v variable.
     */
    public static final int v = 23;
    public static final int v2 = 24;
    public static final int valueText = 25;
    public static final int view = 26;
    public static final int userBean = 27;
}
