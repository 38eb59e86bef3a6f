/*
 * Holds one training record: device, model and course identifiers, together with a nested
 * DeviceTrainBO snapshot of the device's readings at one moment. One constructor fills the
 * training stage, and the other fills course and play time. The fields a constructor skips keep
 * their Java defaults. clone copies the nested snapshot as well, so a cloned record can be changed
 * without touching the original.
 */
package cn.lorlerel.bean;

import cn.lorlerel.utils.KasLog;

/**
 * 直播训练记录对象
 *
 */
public class TrainRecordsBean implements Cloneable {

    /**
     * 类型
     */
    private int type;
    /**
     * 设备id
     */
    private String equipmentId;
    /**
     * 机器型号id
     */
    private String modelId;
    /**
     * 课程id
     */
    private String courseId;
    /**
     * 设备训练阶段
     */
    private int trainingType;
    /**
     * 播放时间
     */
    private int playTime;
    /**
     * 训练记录某时刻详细训练数据
     */
    private DeviceTrainBO deviceTrainBO;


    /**
     * The nested snapshot is left out, so logging its readings needs DeviceTrainBO's own toString.
     */
    @Override
    public String toString() {
        return "TrainRecordsBean{" +
                "type=" + type +
                ", equipmentId='" + equipmentId + '\'' +
                ", modelId='" + modelId + '\'' +
                ", courseId='" + courseId + '\'' +
                ", trainingType=" + trainingType +
                ", playTime=" + playTime +
                '}';
    }


    /**
     * A deep copy: the outer fields come from Object.clone, then deviceTrainBO is cloned
     * separately. deviceTrainBO must be non-null here because it is dereferenced.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        TrainRecordsBean pro = (TrainRecordsBean) super.clone();
        pro.deviceTrainBO = (DeviceTrainBO) this.deviceTrainBO.clone();
        return pro;
    }

    /**
     * Record for a training stage. courseId stays null and playTime stays 0.
     */
    public TrainRecordsBean(int type, int trainingType, String equipmentId, String modelId, DeviceTrainBO deviceTrainBO) {
        this.type = type;
        this.equipmentId = equipmentId;
        this.modelId = modelId;
        this.trainingType = trainingType;
        this.deviceTrainBO = deviceTrainBO;
    }

    /**
     * Record for a course. trainingType stays 0.
     */
    public TrainRecordsBean(int type, String equipmentId, String modelId, String courseId, int playTime, DeviceTrainBO deviceTrainBO) {
        this.type = type;
        this.equipmentId = equipmentId;
        this.modelId = modelId;
        this.courseId = courseId;
        this.playTime = playTime;
        this.deviceTrainBO = deviceTrainBO;
    }
    public int getTrainingType() {
        return trainingType;
    }

    public void setTrainingType(int trainingType) {
        this.trainingType = trainingType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }


    public DeviceTrainBO getDeviceTrainBO() {
        return deviceTrainBO;
    }

    public void setDeviceTrainBO(DeviceTrainBO deviceTrainBO) {
        this.deviceTrainBO = deviceTrainBO;
    }

    /**
     * Snapshot of one moment's device readings. Every field is primitive, and each defaults to 0
     * except status and SkippingModel, which start at -1.
     */
    public static class DeviceTrainBO implements Cloneable {

        /**
         * Leaves every reading at its default, so callers fill it through the setters.
         */
        public DeviceTrainBO() {
        }


        /**
         * 直播链接id
         */
        private long linkId;

        /**
         * 状态，默认 -1
         */
        private int status = -1;

        /**
         * 跳绳模式，-1 非跳绳
         */
        private int SkippingModel = -1;

        /**
         * 设备传感器的速度
         */
        private float speed;

        /**
         * 平均速度
         */
        private float avgSpeed;

        /**
         * 里程
         */
        private int distance;


        /**
         * 划水次数
         */
        private int spm;

        /**
         * 总划水次数
         */
        private int count;



        /**
         * 平均划水频率
         */
        private float avgSpm;

        /**
         * 单次制动力
         */
        private int drag;

        /**
         * 功率
         */
        private float power;

        /**
         * 平均功率
         */
        private float avgPower;

        /**
         * 热量
         */
        private float energy;

        /**
         * 梯度
         */
        private int gradient;

        /**
         * 级别
         */
        private int grade;

        /**
         * 训练时间记录
         */
        private int deviceTime;


        /**
         * 训练心率
         */
        private int rate;

        /**
         * 训练踏频
         */
        private int deviceRate;

        /**
         * 电机电量
         */
        private int electric;

        /**
         * 训练记录时间戳
         */
        private long timestamp;


        /**
         * linkId, timestamp and SkippingModel are not included in this text.
         */
        @Override
        public String toString() {
            return "DeviceTrainBO{" +
                    "speed=" + speed +
                    ", avgSpeed=" + avgSpeed +
                    ", distance=" + distance +
                    ", spm=" + spm +
                    ", count=" + count +
                    ", avgSpm=" + avgSpm +
                    ", drag=" + drag +
                    ", power=" + power +
                    ", avgPower=" + avgPower +
                    ", energy=" + energy +
                    ", deviceTime=" + deviceTime +
                    ", deviceRate=" + deviceRate +
                    ", rate=" + rate +
                    ", gradient=" + gradient +
                    ", grade=" + grade +
                    ", electric=" + electric +
                    ", status=" + status +
                    '}';
        }

        /**
         * Sets energy, time and timestamp only. The other readings keep their defaults.
         */
        public DeviceTrainBO(float energy, int deviceTime, long timestamp) {
            this.energy = energy;
            this.deviceTime = deviceTime;
            this.timestamp = timestamp;
        }


        /**
         * Same as the three-argument form, plus distance and count.
         */
        public DeviceTrainBO(float energy, int deviceTime, long timestamp, int distance, int count) {
            this.energy = energy;
            this.deviceTime = deviceTime;
            this.timestamp = timestamp;
            this.distance = distance;
            this.count = count;
        }



        /**
         * Sets time and timestamp only. Energy stays 0.
         */
        public DeviceTrainBO(int deviceTime, long timestamp) {
            this.timestamp = timestamp;
            this.deviceTime = deviceTime;
        }


        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * Object.clone copies every field here, because all of them are primitives. The catch
         * branch cannot run while the class implements Cloneable. If it did run, it would build a
         * copy holding only five fields, with the rest back at their defaults.
         */
        @Override
        public Object clone() {
            Object obj;
            try {
                obj = super.clone();
            } catch (CloneNotSupportedException e) {
                // Logs linkId along with the exception, so the failing snapshot can be identified.
                KasLog.d("LiveActivity", "Param addTrainRecord :"
                        + "\n"
                        + "linkId：" + linkId
                        + "\n"
                        + "CloneNotSupportedException = " + e.toString());

                return new DeviceTrainBO(
                        this.energy
                        , this.deviceTime
                        , this.timestamp
                        , this.distance
                        , this.count
                );
            }
            return obj;
        }


        public int getSkippingModel() {
            return SkippingModel;
        }

        public void setSkippingModel(int skippingModel) {
            SkippingModel = skippingModel;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getLinkId() {
            return linkId;
        }

        public void setLinkId(long linkId) {
            this.linkId = linkId;
        }

        public float getSpeed() {
            return speed;
        }

        public void setSpeed(float speed) {
            this.speed = speed;
        }

        public float getAvgSpeed() {
            return avgSpeed;
        }

        public void setAvgSpeed(float avgSpeed) {
            this.avgSpeed = avgSpeed;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getSpm() {
            return spm;
        }

        public void setSpm(int spm) {
            this.spm = spm;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public float getAvgSpm() {
            return avgSpm;
        }

        public void setAvgSpm(float avgSpm) {
            this.avgSpm = avgSpm;
        }

        public int getDrag() {
            return drag;
        }

        public void setDrag(int drag) {
            this.drag = drag;
        }

        public float getPower() {
            return power;
        }

        public void setPower(float power) {
            this.power = power;
        }

        public float getAvgPower() {
            return avgPower;
        }

        public void setAvgPower(float avgPower) {
            this.avgPower = avgPower;
        }

        public float getEnergy() {
            return energy;
        }

        public void setEnergy(float energy) {
            this.energy = energy;
        }

        public int getDeviceTime() {
            return deviceTime;
        }

        public void setDeviceTime(int deviceTime) {
            this.deviceTime = deviceTime;
        }

        public int getDeviceRate() {
            return deviceRate;
        }

        public void setDeviceRate(int deviceRate) {
            this.deviceRate = deviceRate;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public int getGradient() {
            return gradient;
        }

        public void setGradient(int gradient) {
            this.gradient = gradient;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getElectric() {
            return electric;
        }

        public void setElectric(int electric) {
            this.electric = electric;
        }
    }
}
