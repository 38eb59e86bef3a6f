/*
 * Plain holder for renewal details: whether renewal is open, SKU and payment descriptions, amount,
 * time and display price. All money and time values are Strings, so nothing here parses or formats
 * them.
 */
package uni.UNIE7FC6F0.bean;

public class VIPRenewBean {

    /**
     * An int flag defaulting to 0 when unset; no value is given a meaning in this class.
     */
    private int isOpenRenew;
    private String skuTypeDesc;
    /**
     * amount and showPrice are separate Strings, so setting one never updates the other.
     */
    private String amount;
    private String time;
    private String payTypeDesc;
    private String showPrice;

    public int getIsOpenRenew() {
        return isOpenRenew;
    }

    public void setIsOpenRenew(int isOpenRenew) {
        this.isOpenRenew = isOpenRenew;
    }

    public String getSkuTypeDesc() {
        return skuTypeDesc;
    }

    public void setSkuTypeDesc(String skuTypeDesc) {
        this.skuTypeDesc = skuTypeDesc;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public void setPayTypeDesc(String payTypeDesc) {
        this.payTypeDesc = payTypeDesc;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }
}
