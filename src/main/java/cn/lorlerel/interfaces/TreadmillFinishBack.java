/*
 * Callback reporting, as one flag, whether the equipment has finished.
 */
package cn.lorlerel.interfaces;

/**
 * des:跑步机完成回调
 **/
public interface TreadmillFinishBack {
    void equipmentFinish(boolean finish);
}
