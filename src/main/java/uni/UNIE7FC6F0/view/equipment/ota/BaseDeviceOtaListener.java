package uni.UNIE7FC6F0.view.equipment.ota;

/**
 * onOtaProgress receives whole percents from 0 to 100, floored, from writeNoRsp.
 */
public interface BaseDeviceOtaListener {
    /**
     * 描述 OTA 升级 成功
     */
    void onSuccess();

    /**
     * 描述 OTA 升级 升级进度
     */
    void onOtaProgress(int progess);

    /**
     * 描述 OTA 升级 失败
     */
    void onOtaError();
}
