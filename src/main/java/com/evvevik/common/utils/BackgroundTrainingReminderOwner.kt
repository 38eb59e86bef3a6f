/*
 * Lets a screen report whether it handles the background training reminder itself.
 */
package com.evvevik.common.utils

/**
 * 当前页面是否自行处理后台训练提醒。
 */
interface BackgroundTrainingReminderOwner {
    val handlesBackgroundTrainingReminder: Boolean
}
