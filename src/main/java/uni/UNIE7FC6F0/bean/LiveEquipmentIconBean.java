/*
 * Pairs a dark icon string with a bright icon string; each is set and read independently and is
 * null until set.
 */
package uni.UNIE7FC6F0.bean;

public class LiveEquipmentIconBean {
    private String darkIcon;
    private String brightIcon;

    public String getDarkIcon() {
        return darkIcon;
    }

    public void setDarkIcon(String darkIcon) {
        this.darkIcon = darkIcon;
    }

    public String getBrightIcon() {
        return brightIcon;
    }

    public void setBrightIcon(String brightIcon) {
        this.brightIcon = brightIcon;
    }
}
