/*
 * Plain data holder for the figures of one training session: type, course and equipment ids, time,
 * calories, distance, and several integer and float measurements. The full constructor takes every
 * field except frequency. The second constructor fills only the measurement fields, so type stays
 * 0 and both ids stay "0". Getters and setters expose every field; power has a setter and a getter
 * but sits apart from the others, and toString lists all thirteen fields.
 */
package uni.UNIE7FC6F0.view.equipment;

public class ReportDrill {

    private int type;
    /**
     * Both id strings default to "0" rather than null, so an object built without them still
     * prints and returns a non-null id.
     */
    private String courseId = "0";
    private String equipmentId = "0";
    private long takeTime = 0;
    private float kcal = 0;
    /**
     * The fields from here to power keep Java's zero default until a constructor or setter assigns
     * them.
     */
    private float distance;
    private int speed ;
    private int drag ;
    private int rat;
    private int num;
    private int maxSpeed ;
    private int frequency ;
    private float power ;

    /**
     * Leaves every field at its default, which suits filling the object later through the setters.
     */
    public ReportDrill() {
    }

    /**
     * Parameters go into fields that have different names: rope_force_feedback goes to drag,
     * heartRate to rat, circles to num and heartRate_max to maxSpeed; frequency is not set and
     * stays 0.
     */
    public ReportDrill(int type, String courseId, String equipmentId, long takeTime, float kcal, float distance, int speed, int rope_force_feedback, int heartRate, int circles, int heartRate_max, float power) {
        this.type = type;
        this.courseId = courseId;
        this.equipmentId = equipmentId;
        this.takeTime = takeTime;
        this.kcal = kcal;
        this.distance = distance;
        this.speed = speed;
        this.drag = rope_force_feedback;
        this.rat = heartRate;
        this.num = circles;
        this.maxSpeed = heartRate_max;
        this.power = power;
    }

    /**
     * The assignment follows argument order, not parameter names: currentBpm goes to speed,
     * currentPullForce to drag, resistance to rat, totalTargetNum to num and topHeartRate to
     * maxSpeed.
     */
    public ReportDrill(long totalSecond, float totalCalorie, float totalMeter, int currentBpm, int currentPullForce, int resistance, int totalTargetNum, int topHeartRate, float instantaneous_power, int maxSpeed) {
        this.takeTime = totalSecond;
        this.kcal = totalCalorie;
        this.distance = totalMeter;
        this.speed = currentBpm;
        this.drag = currentPullForce;
        this.rat = resistance;
        this.num = totalTargetNum;
        this.maxSpeed = topHeartRate;
        this.power = instantaneous_power;
        // The parameter called maxSpeed is stored in frequency; the maxSpeed field was already set
        // from topHeartRate above.
        this.frequency = maxSpeed;

    }

    public void setPower(float power) {
        this.power = power;
    }

    /**
     * Returns 0 for objects made by the default or the full constructor unless setFrequency was
     * called.
     */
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

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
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
     * Prints all thirteen fields; the two id strings are wrapped in single quotes and the numbers
     * are printed raw.
     */
    @Override
    public String toString() {
        return "ReportDrill{" +
                "type=" + type +
                ", courseId='" + courseId + '\'' +
                ", equipmentId='" + equipmentId + '\'' +
                ", takeTime=" + takeTime +
                ", kcal=" + kcal +
                ", distance=" + distance +
                ", speed=" + speed +
                ", drag=" + drag +
                ", rat=" + rat +
                ", num=" + num +
                ", maxSpeed=" + maxSpeed +
                ", frequency=" + frequency +
                ", power=" + power +
                '}';
    }
}
