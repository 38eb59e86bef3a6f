/*
 * Holds the user's mobile number, one int per platform (isWx, isQq, isWb, isApple), an isBind int
 * and a type int.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * Third-party accounts bound to the user: 1 bound, 0 not bound.
 */
public class UserBindBean implements Serializable {

    /**
     * A String; null until set.
     */
    private String mobile;
    /**
     * Every platform flag is an int and reads 0, not bound, until set.
     */
    private int isWx;
    private int isQq;
    private int isWb;
    private int isApple;
    /**
     * An overall int kept beside the per-platform ones; nothing here derives it from them.
     */
    private int isBind;
    /**
     * An int code, 0 until set.
     */
    private int type;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIsWx() {
        return isWx;
    }

    public void setIsWx(int isWx) {
        this.isWx = isWx;
    }

    public int getIsQq() {
        return isQq;
    }

    public void setIsQq(int isQq) {
        this.isQq = isQq;
    }

    public int getIsWb() {
        return isWb;
    }

    public void setIsWb(int isWb) {
        this.isWb = isWb;
    }

    public int getIsApple() {
        return isApple;
    }

    public void setIsApple(int isApple) {
        this.isApple = isApple;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
