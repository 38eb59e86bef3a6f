package cn.lorlerel.bean;

/**
 * The last training target set for one device: a time ("HH:mm:ss") or a number (count,
 * distance, calories), as shown on the target ruler.
 */
public class DeviceTargetBean {

    private String time;
    private String num;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
