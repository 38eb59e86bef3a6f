/*
 * Pairs each target category with an integer type code.
 */
package com.evvevik.home

/**
 * @describe [0,"消耗"],[1,"时间"],[2,"其它"],[3,"体重"],[3,"饮食"],[4,"饮水"]
 */
enum class TargetType(val type: Int) {
    CONSUME(0),
    TIME(1),
    TARGET(2),
    WEIGHT(3),
    EAT(3),
    DRINKING(4)
}
