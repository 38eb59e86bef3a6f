/*
 * Serializable record pairing the time it was saved with the ids of the ads fully played at that
 * point. The constructor and setter store the given list reference as it is.
 */
package cn.lorlerel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 记录广告已完成的播放和时间
 *
 */
public class AdvertisingFinishBean implements Serializable {

    /**
     * 本次保存记录的时间
     */
    private long time;
    /**
     * 本次完整播放过的广告id
     */
    private List<String> advertisingId;

    public AdvertisingFinishBean(long time, List<String> advertisingId) {
        this.time = time;
        this.advertisingId = advertisingId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<String> getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(List<String> advertisingId) {
        this.advertisingId = advertisingId;
    }
}
