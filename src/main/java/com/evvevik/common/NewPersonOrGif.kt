/*
 * Three-valued choice, NewPerson, NewGif or Default, with no fields.
 */
package com.evvevik.common

enum class NewPersonOrGif {
    NewPerson, NewGif, Default
}
