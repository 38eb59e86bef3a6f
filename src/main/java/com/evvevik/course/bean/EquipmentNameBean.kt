package com.evvevik.course.bean

//设备类型

data class EquipmentNameBean(
    var typeName: String = "",
    var id: String = "",
    var check: Boolean = false
)
