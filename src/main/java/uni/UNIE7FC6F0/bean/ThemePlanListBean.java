package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of ApiService.getThemePlanList. Its members are added together with the screens that read them.
 */
public class ThemePlanListBean implements Serializable {
    private int current;
    private List records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List getRecords() {
        return records;
    }

    public void setRecords(List records) {
        this.records = records;
    }

}
