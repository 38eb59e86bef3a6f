/*
 * User profile; zero hrMax makes the tool estimate it from age.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.pid

data class BicyclePidUserInfo(
    val age: Int,
    val hrMax: Double = 0.0,
)
