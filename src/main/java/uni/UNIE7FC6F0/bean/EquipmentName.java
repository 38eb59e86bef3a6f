package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Equipment types of the course filter (ApiService.getEquipmentType); its records are the filter tags.
 */
public class EquipmentName implements Serializable {
    private List<CourseFilterBean.TagBean> records;

    public List<CourseFilterBean.TagBean> getRecords() {
        return records;
    }

    public void setRecords(List<CourseFilterBean.TagBean> records) {
        this.records = records;
    }
}
