/*
 * Holds three automatic intervention counters as boxed Integer values behind plain getters and
 * setters, with no checks. Each count stays null until it is set, so an unset count is not the
 * same as zero.
 */
package com.evvevik.devicedatareport.bean;

public class InterventionSummary {
    /**
     * 自动干预档位次数
     */
    private Integer autoInterventionCount;
    /**
     * 强度自动调高次数
     */
    private Integer intensityIncreaseCount;
    /**
     * 强度自动下调次数
     */
    private Integer intensityDecreaseCount;

    /**
     * Returns the boxed value as stored, so unboxing it before the setter has run throws a
     * NullPointerException.
     */
    public Integer getAutoInterventionCount() {
        return autoInterventionCount;
    }

    public void setAutoInterventionCount(Integer autoInterventionCount) {
        this.autoInterventionCount = autoInterventionCount;
    }

    public Integer getIntensityIncreaseCount() {
        return intensityIncreaseCount;
    }

    public void setIntensityIncreaseCount(Integer intensityIncreaseCount) {
        this.intensityIncreaseCount = intensityIncreaseCount;
    }

    public Integer getIntensityDecreaseCount() {
        return intensityDecreaseCount;
    }

    public void setIntensityDecreaseCount(Integer intensityDecreaseCount) {
        this.intensityDecreaseCount = intensityDecreaseCount;
    }
}
