/*
 * A mutable list of doubles held in a plain DoubleArray; reads and set work in place, while each
 * insert or removal allocates a new array one element longer or shorter.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.collections.AbstractMutableList

class TreadmillFlatHeartDoubleBuffer(values: DoubleArray) : MutableList<Double>, AbstractMutableList<Double>() {
    /**
     * Starts as the constructor's own array, so set writes through to the caller's array until the
     * first add or removal swaps in a new one.
     */
    internal var values = values

    override val size: Int
        get() = values.size

    override fun get(index: Int): Double = values[index]

    override fun set(index: Int, element: Double): Double {
        val previous = values[index]
        values[index] = element
        return previous
    }

    override fun add(index: Int, element: Double) {
        if (index !in 0..size) throw IndexOutOfBoundsException("index=$index size=$size")
        val next = DoubleArray(size + 1)
        // Example: size 3, index 1 keeps slot 0, writes the new value at 1, then shifts old slots
        // 1..2 to 2..3.
        values.copyInto(next, 0, 0, index)
        next[index] = element
        values.copyInto(next, index + 1, index, size)
        values = next
        modCount++
    }

    override fun removeAt(index: Int): Double {
        val removed = values[index]
        val next = DoubleArray(size - 1)
        values.copyInto(next, 0, 0, index)
        values.copyInto(next, index, index + 1, size)
        values = next
        modCount++
        return removed
    }
}
