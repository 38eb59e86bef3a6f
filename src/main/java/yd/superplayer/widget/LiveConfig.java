/*
 * Declares an empty class with no fields or methods.
 */
package yd.superplayer.widget;

public class LiveConfig {}
