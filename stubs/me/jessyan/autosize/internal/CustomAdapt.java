// Replacement of AndroidAutoSize: an activity that names its own design size.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    /** True: the size is a width; false: a height. */
    boolean isBaseOnWidth();

    float getSizeInDp();
}
