package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * Reply data of ApiService.getPlanCountDayAndMinDay. Its members are added together with the screens that read them.
 */
public class PlanDateBean implements Serializable {
    private int min;
    private int countDays;

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getCountDays() {
        return countDays;
    }

    public void setCountDays(int countDays) {
        this.countDays = countDays;
    }

}
