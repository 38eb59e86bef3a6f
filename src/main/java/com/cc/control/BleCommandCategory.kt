package com.cc.control

/**
 * bleCommandOrder sorts ascending by priority, so SAFE_STATE sorts last and QUERY first.
 */
enum class BleCommandCategory(val priority: Int) {
    /** 高于 keyAction */
    SAFE_STATE(500),
    /** keyAction */
    KEY_ACTION(400),
    /** 准备类 */
    PREPARE(350),
    ACTIVE_STATE(300),
    /** 参数控制 */
    PARAMETER_CONTROL(200),
    /** 默认 */
    DEFAULT(100),
    /** 状态查询 — 最低优先级 */
    QUERY(0)
}
