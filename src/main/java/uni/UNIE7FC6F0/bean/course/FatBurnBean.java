/*
 * Holds one fat-burn progress reading for a course: the combined and target power values, a flame
 * count, a completion flag, an optional tip with its display type, and an end time. It is a plain
 * mutable holder. Every field is set and read through its own getter and setter with no checks, so
 * the ranges and meanings of the int flags are left to the code that fills it.
 */
package uni.UNIE7FC6F0.bean.course;

public class FatBurnBean {
    private float totalMeritRate;//达标减脂总功率
    private int flameNum;//火焰数
    private int isFinish;//是否达标
    private float meritRate;//达标功率
    private int tipType;//（0不展示，1提示类型，2达标功率变化）
    private String tipText;//提示文字
    private int endTime;

    /**
     * Builds a name=value summary with tipText wrapped in single quotes; a null tipText appears as
     * the text null.
     */
    @Override
    public String toString() {
        return "FatBurnBean{" +
                "totalMeritRate=" + totalMeritRate +
                ", flameNum=" + flameNum +
                ", isFinish=" + isFinish +
                ", meritRate=" + meritRate +
                ", tipType=" + tipType +
                ", tipText='" + tipText + '\'' +
                '}';
    }

    public float getTotalMeritRate() {
        return totalMeritRate;
    }

    public void setTotalMeritRate(float totalMeritRate) {
        this.totalMeritRate = totalMeritRate;
    }

    public int getFlameNum() {
        return flameNum;
    }

    public void setFlameNum(int flameNum) {
        this.flameNum = flameNum;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public float getMeritRate() {
        return meritRate;
    }

    public void setMeritRate(float meritRate) {
        this.meritRate = meritRate;
    }

    public int getTipType() {
        return tipType;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}
