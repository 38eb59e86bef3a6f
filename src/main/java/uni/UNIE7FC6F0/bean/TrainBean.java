/*
 * Extends BaseResponse with six training totals, each stored and returned by plain accessors, plus
 * a toString over those six fields.
 */
package uni.UNIE7FC6F0.bean;

import com.evvevik.common.bean.BaseResponse;

/**
 * The toString below does not call super.toString, so inherited BaseResponse state is absent from
 * its output.
 */
public class TrainBean extends BaseResponse {
    /**
     * kcal, trainDays and count are strings, so callers doing arithmetic must parse them first.
     */
    private String kcal;
    private int takeTime;
    private String trainDays;
    private String count;
    /**
     * distance and num are floats that default to 0.0 until set.
     */
    private float distance;
    private float num;

    public float getDistance() {
        return distance;
    }

    public float getNum() {
        return num;
    }

    public void setNum(float num) {
        this.num = num;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getKcal() {
        return kcal;
    }

    public void setKcal(String kcal) {
        this.kcal = kcal;
    }

    public int getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(int takeTime) {
        this.takeTime = takeTime;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTrainDays() {
        return trainDays;
    }

    public void setTrainDays(String trainDays) {
        this.trainDays = trainDays;
    }

    /**
     * String fields print inside single quotes, so an unset kcal appears as kcal='null'.
     */
    @Override
    public String toString() {
        return "TrainBean{" +
                "kcal='" + kcal + '\'' +
                ", takeTime=" + takeTime +
                ", count='" + count + '\'' +
                ", trainDays='" + trainDays + '\'' +
                ", distance=" + distance +
                ", num=" + num +
                '}';
    }
}
