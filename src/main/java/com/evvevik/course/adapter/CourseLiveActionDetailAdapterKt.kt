/*
 * Holds the number of rank slots the live action adapter pads its leaderboard up to.
 */
@file:JvmName("CourseLiveActionDetailAdapterKt")

package com.evvevik.course.adapter

const val MAX_RANK = 4
