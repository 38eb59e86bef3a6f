package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of ApiService.courseTrainingPlan. Its members are added together with the screens that read them.
 */
public class CoursePlanListBean implements Serializable {
    private int current;
    private List<PlanMainBean> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List<PlanMainBean> getRecords() {
        return records;
    }

    public void setRecords(List<PlanMainBean> records) {
        this.records = records;
    }

}
