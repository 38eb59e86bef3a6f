/*
 * Mutable record of one training session's readings (time, calories, distance, drag, speed, slope,
 * power and more), built empty or through one of two constructors and then updated through
 * setters. setData copies the readings from another instance but leaves identity and state fields
 * such as type, course, equipment, model, plan, pause, status and the rate list untouched. clone
 * is a shallow Object copy, so a clone shares the trainRateVOS list with its source. toString
 * prints most fields for logging.
 */
package com.yd.lorlerel.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据上报
 */
public class ReportDrill implements Cloneable {
    //类型
    private int type;
    // 课件id
    private String courseId = "0";
    //设备id
    private String equipmentId = "0";
    //骑行时间
    private long takeTime = 0;
    //已骑行时间
    private int playTime = 0;
    //卡路里
    private float kcal = 0;
    /**
     * Second calorie figure, copied by setData alongside kcal but set by neither constructor.
     */
    private float rateKcal = 0;

    //里程
    private float distance;
    //挡位
    private int drag;

    /**
     * Set only through setNowDrag or setData; neither constructor touches it.
     */
    private int nowDrag;
    //阻力
    private int rat;
    //转速

    private int num;
    //最大转速
    private int maxSpeed;

    /**
     * Set by the ten-argument constructor, setFrequency or setData only.
     */
    private int frequency;
    //功率
    private float power;

    //当前转速
    private float nowSpeed;
    //实时速度
    private float speed;

    //斜率
    private float slope;

    //当前斜率
    private int nowSlope;
    /**
     * Capitalised field name; setSkippingModel assigns it through the bare name.
     */
    private int SkippingModel;


    //模型id
    private String modelId;
    //模型名称
    private String modelName;

    /**
     * A new instance starts paused with status -1 until the setters change them.
     */
    private boolean pause = true;
    private int status = -1;
    private int electricQuantity;
    private boolean upDataRat;
    /**
     * Null until setTrainRateVOS is called.
     */
    private List<TrainRateVOS> trainRateVOS;

    /**
     * Leaves every field at its declared default.
     */
    public ReportDrill() {
    }

    public float getRateKcal() {
        return rateKcal;
    }

    public void setRateKcal(float rateKcal) {
        this.rateKcal = rateKcal;
    }

    public int getElectricQuantity() {
        return electricQuantity;
    }

    public void setElectricQuantity(int electricQuantity) {
        this.electricQuantity = electricQuantity;
    }

    public boolean isUpDataRat() {
        return upDataRat;
    }

    public void setUpDataRat(boolean upDataRat) {
        this.upDataRat = upDataRat;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Fills type, ids and the main readings; frequency, nowDrag, nowSpeed, slope and nowSlope stay
     * zero.
     */
    public ReportDrill(int type, String courseId, String equipmentId, long takeTime, float kcal, float distance, float speed, int drag, int rat, int num, int maxSpeed, float power) {
        this.type = type;
        this.courseId = courseId;
        this.equipmentId = equipmentId;
        this.takeTime = takeTime;
        this.kcal = kcal;
        this.distance = distance;
        this.speed = speed;
        this.drag = drag;
        this.rat = rat;
        this.num = num;
        this.maxSpeed = maxSpeed;
        this.power = power;
    }

    /**
     * Readings only: type stays 0 and courseId and equipmentId keep their "0" defaults.
     */
    public ReportDrill(long takeTime, float kcal, float distance, float speed, int drag, int rat, int num, int maxSpeed, float power, int frequency) {
        this.takeTime = takeTime;
        this.kcal = kcal;
        this.distance = distance;
        this.speed = speed;
        this.drag = drag;
        this.rat = rat;
        this.num = num;
        this.maxSpeed = maxSpeed;
        this.power = power;
        this.frequency = frequency;
    }


    /**
     * Inner, non-static class, so each instance also holds a hidden reference to the enclosing
     * ReportDrill; its clone is shallow and shares the reportDrill field.
     */
    public class TrainingSports implements Cloneable {
        ReportDrill reportDrill;

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Field-by-field copy: strings are immutable, so the only mutable state shared with the copy
     * is the trainRateVOS list. Stays protected, so only this package and subclasses can call it.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public List<TrainRateVOS> getTrainRateVOS() {
        return trainRateVOS;
    }

    /**
     * Copies into a fresh list so later changes to the argument do not reach this record; the
     * argument must not be null, since addAll on null throws NullPointerException.
     */
    public void setTrainRateVOS(List<TrainRateVOS> trainRateVOS) {
        this.trainRateVOS = new ArrayList<>();
        this.trainRateVOS.addAll(trainRateVOS);
    }

    public int getSkippingModel() {
        return SkippingModel;
    }

    public void setSkippingModel(int skippingModel) {
        SkippingModel = skippingModel;
    }

    /**
     * A null argument is ignored. For example, after setData(other), kcal equals other.kcal but
     * courseId, modelId and pause keep this record's own values.
     */
    public void setData(ReportDrill data) {
        if (data == null) return;
        takeTime = data.getTakeTime();
        kcal = data.getKcal();
        distance = data.getDistance();
        drag = data.getDrag();
        nowDrag = data.getNowDrag();
        rat = data.getRat();
        num = data.getNum();
        maxSpeed = data.getMaxSpeed();
        power = data.getPower();
        frequency = data.getFrequency();
        nowSpeed = data.getNowSpeed();
        speed = data.getSpeed();
        slope = data.getSlope();
        nowSlope = data.getNowSlope();
        // Only the readings are taken; type, ids, playTime, pause, status, electricQuantity,
        // upDataRat and trainRateVOS are left as they were.
        SkippingModel = data.getSkippingModel();
        rateKcal = data.getRateKcal();
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public int getNowSlope() {
        return nowSlope;
    }

    public void setNowSlope(int nowSlope) {
        this.nowSlope = nowSlope;
    }

    public float getSlope() {
        return slope;
    }

    public void setSlope(float slope) {
        this.slope = slope;
    }

    public int getNowDrag() {
        return nowDrag;
    }

    public void setNowDrag(int nowDrag) {
        this.nowDrag = nowDrag;
    }

    public float getNowSpeed() {
        return nowSpeed;
    }

    public void setNowSpeed(float nowSpeed) {
        this.nowSpeed = nowSpeed;
    }

    public void setPower(float power) {
        this.power = power;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public long getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(long takeTime) {
        this.takeTime = takeTime;
    }

    public float getKcal() {
        return kcal;
    }

    public void setKcal(float kcal) {
        this.kcal = kcal;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getDrag() {
        return drag;
    }

    public void setDrag(int drag) {
        this.drag = drag;
    }

    public int getRat() {
        return rat;
    }

    public void setRat(int rat) {
        this.rat = rat;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public float getPower() {
        return power;
    }

    /**
     * Static nested pair of ints, so it can be built without a ReportDrill instance; toString
     * prints both values.
     */
    public static class TrainRateVOS {
        int time;
        int rate;

        @Override
        public String toString() {
            return "TrainRateVOS{" +
                    "time=" + time +
                    ", rate=" + rate +
                    '}';
        }

        public TrainRateVOS(int time, int rate) {
            this.time = time;
            this.rate = rate;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    /**
     * Declared after its accessors; no constructor sets it and setData does not copy it.
     */
    private String planId;

    /**
     * Leaves out playTime, pause, status, electricQuantity, upDataRat and planId.
     */
    @Override
    public String toString() {
        return "ReportDrill{" +
                "type=" + type +
                ", courseId='" + courseId + '\'' +
                ", equipmentId='" + equipmentId + '\'' +
                ", takeTime=" + takeTime +
                ", kcal=" + kcal +
                ", rateKcal=" + rateKcal +
                ", distance=" + distance +
                ", drag=" + drag +
                ", nowDrag=" + nowDrag +
                ", rat=" + rat +
                ", num=" + num +
                ", maxSpeed=" + maxSpeed +
                ", frequency=" + frequency +
                ", power=" + power +
                ", nowSpeed=" + nowSpeed +
                ", speed=" + speed +
                ", slope=" + slope +
                ", nowSlope=" + nowSlope +
                ", SkippingModel=" + SkippingModel +
                ", modelId='" + modelId + '\'' +
                ", modelName='" + modelName + '\'' +
                ", trainRateVOS=" + trainRateVOS +
                '}';
    }
}
