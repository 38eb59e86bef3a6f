/*
 * Immutable input record of six numeric fields, compared and copied by value.
 */
package com.dornenex.body_sl

data class BodyInput(
    val weight: Short,
    val height: Char,
    val age: Char,
    val sex : Char,
    val sportsman : Char ,
    val  impedance : Short
)
