/*
 * Holds one calendar cell: a date string, two integer training flags and a selection flag.
 */
package uni.UNIE7FC6F0.bean;

public class PlanCalendarBean {
    // 日期
    private String date;
    /**
     * Both training markers are ints that default to 0 and are set independently of each other.
     */
    private int isTraining;
    private int isTrainingDay;
    //是否选中
    private boolean isSelected;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getIsTraining() {
        return isTraining;
    }

    public void setIsTraining(int isTraining) {
        this.isTraining = isTraining;
    }

    public int getIsTrainingDay() {
        return isTrainingDay;
    }

    public void setIsTrainingDay(int isTrainingDay) {
        this.isTrainingDay = isTrainingDay;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The isSelected and setSelected names make the bean property "selected", not "isSelected".
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
