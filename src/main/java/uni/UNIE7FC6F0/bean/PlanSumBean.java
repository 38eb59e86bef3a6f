package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * Reply data of ApiService.getPlanSum. Its members are added together with the screens that read them.
 */
public class PlanSumBean implements Serializable {
    private PlanSumBean planTrainInfoPO;
    private String distance;
    private String kcal;
    private String time;

    public PlanSumBean getPlanTrainInfoPO() {
        return planTrainInfoPO;
    }

    public void setPlanTrainInfoPO(PlanSumBean planTrainInfoPO) {
        this.planTrainInfoPO = planTrainInfoPO;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getKcal() {
        return kcal;
    }

    public void setKcal(String kcal) {
        this.kcal = kcal;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
