/*
 * Holds one push message as delivered: title, text, images, push time, a business type and
 * platform code, per-platform extra strings, and an afterOpen code with its content. Every field
 * is independent; the class only stores and returns values.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of ApiService.getMessageList. Its members are added together with the screens that read them.
 */
public class MessageBean implements Serializable {
    /**
     * Extra data for Android, paired with iosExtra. Both are raw Strings, so any structure inside
     * them must be parsed by the reader.
     */
    private String androidExtra;
    private int businessType;
    /**
     * Push time is kept as text, so ordering by it compares strings.
     */
    private String pushTime;
    private List<String> images;
    private String title;
    private String text;
    private int platform;
    private String iosExtra;
    /**
     * An int code kept next to afterOpenContent, which holds the matching text; it reads 0 until
     * set.
     */
    private int afterOpen;
    private String afterOpenContent;

    public String getAndroidExtra() {
        return androidExtra;
    }

    public void setAndroidExtra(String androidExtra) {
        this.androidExtra = androidExtra;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getIosExtra() {
        return iosExtra;
    }

    public void setIosExtra(String iosExtra) {
        this.iosExtra = iosExtra;
    }

    public int getAfterOpen() {
        return afterOpen;
    }

    public void setAfterOpen(int afterOpen) {
        this.afterOpen = afterOpen;
    }

    public String getAfterOpenContent() {
        return afterOpenContent;
    }

    public void setAfterOpenContent(String afterOpenContent) {
        this.afterOpenContent = afterOpenContent;
    }

}
