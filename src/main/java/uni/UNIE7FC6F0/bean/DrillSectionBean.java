/*
 * Wraps either one drill list entry or a bare section title as a row for a sectioned list adapter,
 * which calls isHeader to tell title rows from entry rows.
 */
package uni.UNIE7FC6F0.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class DrillSectionBean extends JSectionEntity {
    private boolean isHeader;
    private DrillListBean.Items items;
    private String title;

    public DrillSectionBean(DrillListBean.Items items, boolean isHeader, String title) {
        this.items = items;
        this.title = title;
        this.isHeader = isHeader;
    }

    /**
     * Title-row constructor: items is never assigned here, so getItems returns null for rows built
     * this way.
     */
    public DrillSectionBean(boolean isHeader, String title) {
        this.title = title;
        this.isHeader = isHeader;
    }

    public DrillListBean.Items getItems() {
        return items;
    }

    public void setItems(DrillListBean.Items items) {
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
