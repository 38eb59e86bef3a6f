/*
 * Tracks a running completion score for a course session. setEffectiveSportSeconds must run first:
 * it sums the target-bearing training segments and derives meritUnit, the share of 100 that each
 * effective second is worth. Each later setMeritRate call turns the current gear, resistance and
 * speed readings into one increment, scaled by speedNum and adviseNum, adds it to meritRate and
 * caps the total at 100. setMeritUnit recomputes meritUnit from the stored seconds alone.
 */
package uni.UNIE7FC6F0.bean;

import java.util.List;

import com.evvevik.common.bean.CourseTrainInfoBean;

import uni.UNIE7FC6F0.bean.course.LiveCourseConfigBean;
import uni.UNIE7FC6F0.utils.NumberUtils;

public class MeritRateBean {
    private float meritUnit;//计算公式: 100 / effectiveSportSeconds
    private int effectiveSportSeconds;//有效运动时长
    private long lessonStartTime;//开始上课时间
    private int speedNum = 0;
    private int adviseNum = 0;
    private float meritRate = 0;//获得数值，调用 getMeritRate()

    /**
     * Does nothing when effectiveSportSeconds is 0, so meritUnit keeps its previous value, which
     * starts at 0, and later increments add nothing.
     */
    public void setMeritUnit() {
        if(effectiveSportSeconds != 0) {
            this.meritUnit = NumberUtils.getFloatWithRound(100f / this.effectiveSportSeconds, 4);
        }
    }

    public int getEffectiveSportSeconds() {
        return effectiveSportSeconds;
    }

    /** 累加含有目标值（速度、阻力或坡度）的训练段时长，并更新 meritUnit */
    public void setEffectiveSportSeconds(List<CourseTrainInfoBean> courseTrainInfoBeanList) {
        // Adds to the current total rather than replacing it, so calling this twice with the same
        // list doubles the seconds. A null list throws NullPointerException; an empty list leaves
        // the total and meritUnit unchanged.
        for(CourseTrainInfoBean courseTrainInfoBean : courseTrainInfoBeanList) {
            if(courseTrainInfoBean.getMinNum() > 0 || courseTrainInfoBean.getAdviseNum() > 0 || courseTrainInfoBean.getSlopeNum() > 0) {
                this.effectiveSportSeconds += courseTrainInfoBean.getSustainTime();
            }
        }
        // Example: segments of 120 s and 180 s with targets give 300 s, so meritUnit is about
        // 0.3333, and 300 effective seconds at a multiplier of 1 add up to 100.
        if(effectiveSportSeconds != 0) {
            this.meritUnit = NumberUtils.getFloatWithRound(100f / this.effectiveSportSeconds, 4);
        }
    }

    public float getMeritRate() {
        return meritRate;
    }

    /** 根据设备类型选择计算公式：1、5、6 按阻力和速度计算，2 按档位计算，其他类型不累加；结果最大为 100 */
    public float setMeritRate(String strGear, String strResistance, String strSpeed, String leixing, LiveCourseConfigBean.EquipModelInfoDTO equipModelInfoDTO) {
        // The text "--" stands for no reading and counts as 0. Any other text goes to
        // Float.parseFloat, so a non-numeric value throws NumberFormatException and a null
        // argument fails on equals. Gear is scaled by 10, so a reading of "6" becomes 60.
        float gear = strGear.equals("--") ? 0f : Float.parseFloat(strGear) * 10f;
        float resistanceK10 = strResistance.equals("--") ? 0f : Float.parseFloat(strResistance);
        float speed = strSpeed.equals("--") ? 0f : Float.parseFloat(strSpeed);
        float speedC10 = 0f;
        float meritUse = 0f;
        // equipModelInfoDTO is only dereferenced for types 1, 5 and 6, so it may be null for the
        // other types.
        switch (leixing) {
            case "1":
            case "5":
            case "6":
                // 阻力按 32 档换算
                float resistanceC10 = resistanceK10 * (32f / equipModelInfoDTO.getMaxResistance());
                // With adviseNum 16 and a scaled resistance of 16 the multiplier is exactly 1.
                // Each 32 points above or below adds or removes 1, and it can go negative, which
                // lowers meritRate.
                meritUse = (((resistanceC10 - adviseNum) / 32) + 1);
                // 速度系数超过 2 时回落，低于 0 时取 0
                speedC10 = speedNum == 0 ? 0f : ((speed - speedNum) / speedNum + 1);
                // Folding happens before the clamp. A ratio of 2.5 becomes 1.5, 3 becomes 1, and
                // 4.5 becomes -0.5, which the next line raises to 0.
                speedC10 = speedC10 > 2 ? (2 - (speedC10 - 2)) : speedC10;
                speedC10 = speedC10 < 0 ? 0 : speedC10;
                // Continuing the examples: 0.3333 × 1 × 1.25 ≈ 0.4167 is added.
                meritRate = meritRate + NumberUtils.getFloatWithRound(meritUnit * meritUse * speedC10, 4);
                break;
            case "2":
                // The increment is skipped only when both gear and speedNum are 0.
                if (gear != 0 || speedNum != 0) {
                    // Example: speedNum 50 and gear 60 give 1 + 10 / 200 = 1.05, so each call adds
                    // 1.05 × meritUnit.
                    meritUse = 1 + ((gear - speedNum) / 200);
                    meritRate = meritRate + NumberUtils.getFloatWithRound(meritUnit * meritUse, 4);
                }
                break;
            default:
                break;
        }
        // Caps the total at 100 with no lower bound, so negative increments can pull it below 0.
        if (meritRate > 100) meritRate = 100;
        return meritRate;
    }

    public long getLessonStartTime() {
        return lessonStartTime;
    }

    public void setLessonStartTime(long lessonStartTime) {
        this.lessonStartTime = lessonStartTime;
    }

    public int getSpeedNum() {
        return speedNum;
    }

    public void setSpeedNum(int speedNum) {
        this.speedNum = speedNum;
    }

    public int getAdviseNum() {
        return adviseNum;
    }

    public void setAdviseNum(int adviseNum) {
        this.adviseNum = adviseNum;
    }

    @Override
    public String toString() {
        return "MeritRateBean{" +
                "meritUnit=" + meritUnit +
                ", effectiveSportSeconds=" + effectiveSportSeconds +
                ", lessonStartTime=" + lessonStartTime +
                ", speedNum=" + speedNum +
                ", adviseNum=" + adviseNum +
                ", meritRate=" + meritRate +
                '}';
    }
}
