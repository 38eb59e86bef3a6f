package com.talrelin.areapickerview;

import java.util.List;

/**
 * One region of the province / city / area tree. The region json names a region by label,
 * the server list by name; status marks the region picked in the AreaPickerView.
 */
public class AddressBean {

    private String name;
    private String label;
    private String value;
    private boolean status;
    private List<AddressBean> children;

    /**
     * The name, or the label where the data has no name.
     */
    public String getName() {
        return name != null ? name : label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label != null ? label : name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<AddressBean> getChildren() {
        return children;
    }

    public void setChildren(List<AddressBean> children) {
        this.children = children;
    }
}
