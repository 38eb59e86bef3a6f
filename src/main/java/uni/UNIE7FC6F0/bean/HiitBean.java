/*
 * Carries one sample from a linked device: elapsed time, measured speed and resistance, and an
 * action label. It can be filled field by field through the setters or all at once through the
 * full constructor.
 */
package uni.UNIE7FC6F0.bean;

public class HiitBean {
    private long linkId;//链接设备id
    private int time;//时间
    private float actualSpeed;//实际速度
    private int actualDrag;//实际阻力
    private String crux;//动作

    /**
     * Leaves every field at its default: 0 for the numbers and null for crux.
     */
    public HiitBean() {
    }

    /**
     * Takes arguments in the order id, time, speed, drag, action. Speed is a float and drag an
     * int, so swapping them can still compile through widening and store the wrong values
     * silently.
     */
    public HiitBean(long linkId, int time, float actualSpeed, int actualDrag, String crux) {
        this.linkId = linkId;
        this.time = time;
        this.actualSpeed = actualSpeed;
        this.actualDrag = actualDrag;
        this.crux = crux;
    }

    public long getLinkId() {
        return linkId;
    }

    public void setLinkId(long linkId) {
        this.linkId = linkId;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public float getActualSpeed() {
        return actualSpeed;
    }

    public void setActualSpeed(float actualSpeed) {
        this.actualSpeed = actualSpeed;
    }

    public int getActualDrag() {
        return actualDrag;
    }

    public void setActualDrag(int actualDrag) {
        this.actualDrag = actualDrag;
    }

    public String getCrux() {
        return crux;
    }

    public void setCrux(String crux) {
        this.crux = crux;
    }
}
