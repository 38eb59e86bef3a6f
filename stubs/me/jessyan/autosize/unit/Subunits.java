// Replacement of AndroidAutoSize: the physical unit adapted besides dp and sp.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, PT, IN, MM
}
