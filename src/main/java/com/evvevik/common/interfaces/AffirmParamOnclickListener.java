package com.evvevik.common.interfaces;

/**
 * 返回事件监听器
 */

public interface AffirmParamOnclickListener {
    /**
     * 确认
     */
    void Affirm(String type);

    String NextActivity = "NextActivity";
    String HeartEquipment = "HeartEquipment";
    String NormalEquipment = "NormalEquipment";
}
