/*
 * Holds a popup flag and a popup URL, where getIsPop turns the stored int into a boolean that is
 * true only for 1, so the default 0 and any other value read as false.
 */
package uni.UNIE7FC6F0.bean.device;

public class FirstBindDeviceBean {
    private int isPop;//　是否弹窗，1弹窗
    private String popUrl;

    public boolean getIsPop() {
        return isPop == 1;
    }

    public void setIsPop(int isPop) {
        this.isPop = isPop;
    }

    public String getPopUrl() {
        return popUrl;
    }

    public void setPopUrl(String popUrl) {
        this.popUrl = popUrl;
    }
}
