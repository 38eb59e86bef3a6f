package cn.lorlerel.movement;

/**
 * Training totals of one period (a day, a week "begin~end" or a month, named by title), one bar
 * of MChartView.
 */
public class TrainMonthBean {

    private String title;
    /** seconds */
    private int takeTime;
    private String trainDays;
    private String count;
    private String kcal;
    /** metres */
    private float distance;
    private float num;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(int takeTime) {
        this.takeTime = takeTime;
    }

    public String getTrainDays() {
        return trainDays;
    }

    public String getCount() {
        return count;
    }

    public String getKcal() {
        return kcal;
    }

    public float getDistance() {
        return distance;
    }

    public float getNum() {
        return num;
    }
}
