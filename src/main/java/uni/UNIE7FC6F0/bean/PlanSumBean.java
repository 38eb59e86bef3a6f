/*
 * Holds training totals: distance and time as ints, kcal as a float, and an inner planTrainInfoPO
 * of the same type.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * Reply data of ApiService.getPlanSum. Its members are added together with the screens that read them.
 */
public class PlanSumBean implements Serializable {
    /**
     * Same type as the outer bean, so it carries its own distance, kcal and time and may nest
     * again; null until set.
     */
    private PlanSumBean planTrainInfoPO;
    private int distance;
    /**
     * Float, so fractional kcal are kept.
     */
    private float kcal;
    private int time;

    public PlanSumBean getPlanTrainInfoPO() {
        return planTrainInfoPO;
    }

    public void setPlanTrainInfoPO(PlanSumBean planTrainInfoPO) {
        this.planTrainInfoPO = planTrainInfoPO;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public float getKcal() {
        return kcal;
    }

    public void setKcal(float kcal) {
        this.kcal = kcal;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

}
