/*
 * Holds one page of courses: records plus the int counters total and current, which read 0 until
 * set.
 */
package uni.UNIE7FC6F0.bean;

import com.evvevik.common.bean.CourseDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of ApiService.getLiveCourse. Its records are the courses in the common course model.
 */
public class CourseListBean implements Serializable {
    /**
     * The element type comes from the common module, so this list can be handed directly to code
     * that works on CourseDetailBean.
     */
    private List<CourseDetailBean> records;
    private int total;
    private int current;

    public List<CourseDetailBean> getRecords() {
        return records;
    }

    public void setRecords(List<CourseDetailBean> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
