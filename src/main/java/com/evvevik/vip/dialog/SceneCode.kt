/*
 * Names five scenes, each carrying a fixed integer code.
 */
package com.evvevik.vip.dialog

enum class SceneCode(val code:Int){
    FIRST_TRAINING(101),
    TRAINING_THREE(102),
    HIGH_TRAINING(103),
    SLOW_TRAINING(104),
    OVER(203)
}
