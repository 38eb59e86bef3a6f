/*
 * Serializable holder that pairs a time value with a list of ad ids, set through the constructor
 * or setters and printed together by toString.
 */
package com.yd.lorlerel.bean;

import java.io.Serializable;
import java.util.List;

public class AdvertisingFinishBean implements Serializable {

    private long time;//广告播放时间，
    /**
     * The list reference is stored as given, not copied, so later changes by the caller show
     * through here.
     */
    private List<String> advertisingId;//播放完成的广告ID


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

    /**
     * Replaces the reference only; the old list is not cleared or copied.
     */
    public void setAdvertisingId(List<String> advertisingId) {
        this.advertisingId = advertisingId;
    }


    @Override
    public String toString() {
        return "AdvertisingFinishBean{" +
                "time=" + time +
                ", advertisingId=" + advertisingId +
                '}';
    }
}
