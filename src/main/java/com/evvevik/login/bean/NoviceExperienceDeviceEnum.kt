/*
 * Marks the start, running and end stages of the novice device experience.
 */
package com.evvevik.login.bean

enum class NoviceExperienceDeviceEnum {
    START,
    RUN,
    END
}
