/*
 * Names the two channels tracking can target: Debug and Sls.
 */
package com.lanvoria.monorepo.framework.track.contract

enum class TrackChannel {
    Debug,
    Sls
}
