package com.cc.control

// 按优先级升序，同优先级时序号大的排在前面
internal val bleCommandOrder = compareBy<BleScheduledCommand> { it.category.priority }
    .thenBy { -it.sequence }
