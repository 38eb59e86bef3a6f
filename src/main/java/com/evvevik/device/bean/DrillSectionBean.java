/*
 * Wraps one entry of a sectioned list, either a header carrying a title or a child carrying a
 * training record. isHeader reports which, from a flag set at construction or through setHeader.
 */
package com.evvevik.device.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class DrillSectionBean extends JSectionEntity {
    private DeviceTrainRecordsBean.DeviceListBean.Items items;
    private String title;

    private boolean isHeader;

    public DrillSectionBean(DeviceTrainRecordsBean.DeviceListBean.Items items, boolean isHeader, String title) {
        this.items = items;
        this.title = title;
        this.isHeader = isHeader;
    }

    /**
     * Builds an entry without a record, and items stays null until setItems is called.
     */
    public DrillSectionBean(boolean isHeader, String title) {
        this.title = title;
        this.isHeader = isHeader;
    }


    public DeviceTrainRecordsBean.DeviceListBean.Items getItems() {
        return items;
    }

    public void setItems(DeviceTrainRecordsBean.DeviceListBean.Items items) {
        this.items = items;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

}
