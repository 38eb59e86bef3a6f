/*
 * Callback passing an update status flag together with a progress integer.
 */
package cn.lorlerel.interfaces;

/**
 * des:获取ota更新状态
 **/
public interface OTAUpdateStatus {
    void UpdateStatus(boolean status, int progress);
}
