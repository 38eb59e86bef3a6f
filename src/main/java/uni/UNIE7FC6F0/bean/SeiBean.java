/*
 * Holds a long id, three int values and two int live flags, with accessors and a toString that
 * prints the id and the three numbers.
 */
package uni.UNIE7FC6F0.bean;

public class SeiBean {
    /**
     * Defaults to 0, so getId returns 0 until either setId overload is called.
     */
    private long id = 0L;
    private int slopeNum;
    private int adviseNum;
    private int minNum;
    private int isCloseLive = 0;
    private int isStartLive = 0;

    /**
     * Overloaded with setId(Long); a long or int argument binds here, while a Long argument binds
     * to the boxed version.
     */
    public void setId(long id) {
        this.id = id;
    }

    public int getIsStartLive() {
        return isStartLive;
    }

    public void setIsStartLive(int isStartLive) {
        this.isStartLive = isStartLive;
    }

    public int getIsCloseLive() {
        return isCloseLive;
    }

    public void setIsCloseLive(int isCloseLive) {
        this.isCloseLive = isCloseLive;
    }

    public int getSlopeNum() {
        return slopeNum;
    }

    public void setSlopeNum(int slopeNum) {
        this.slopeNum = slopeNum;
    }


    public int getAdviseNum() {
        return adviseNum;
    }

    public void setAdviseNum(int adviseNum) {
        this.adviseNum = adviseNum;
    }

    public long getId() {
        return id;
    }

    /**
     * Unboxes the argument into the long field, so passing null throws NullPointerException.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    /**
     * The output includes id, slopeNum, adviseNum and minNum, but leaves out isCloseLive and
     * isStartLive.
     */
    @Override
    public String toString() {
        return "SeiBean{" +
                "id=" + id +
                ", slopeNum=" + slopeNum +
                ", adviseNum=" + adviseNum +
                ", minNum=" + minNum +
                '}';
    }
}
