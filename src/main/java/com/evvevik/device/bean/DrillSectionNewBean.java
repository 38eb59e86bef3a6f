/*
 * Holds one entry of a sectioned list, either a header with a title or a child with a RecordsItems
 * training record. MovementAdapter's convertHeader reads getTitle and convert reads getItems, and
 * the isHeader flag decides which of the two binds the entry.
 */
package com.evvevik.device.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class DrillSectionNewBean extends JSectionEntity {
    private DeviceTrainRecordsNewBean.DeviceListBean.RecordsItems items;
    private String title;

    private boolean isHeader;

    public DrillSectionNewBean(DeviceTrainRecordsNewBean.DeviceListBean.RecordsItems items, boolean isHeader, String title) {
        this.items = items;
        this.title = title;
        this.isHeader = isHeader;
    }

    /**
     * Here items stays null, and convert reads getItems, so an entry built this way needs setItems
     * before it is bound as a child row.
     */
    public DrillSectionNewBean(boolean isHeader, String title) {
        this.title = title;
        this.isHeader = isHeader;
    }


    public DeviceTrainRecordsNewBean.DeviceListBean.RecordsItems getItems() {
        return items;
    }

    public void setItems(DeviceTrainRecordsNewBean.DeviceListBean.RecordsItems items) {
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
