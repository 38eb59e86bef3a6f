/*
 * Describes one purchasable plan: its id, name, type, prices, a tag image and a checked flag, each
 * with a getter and setter. Being Serializable, a selected plan can be handed on whole.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * Reply data of the app's requests; members as the screens read them.
 */
public class VIPBean implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * price and discountPrice are numbers, while showPrice is a separate text form. Nothing in
     * this class keeps the three in step, so whoever fills them decides what each holds.
     */
    private float price;
    private String showPrice;
    /**
     * checked defaults to false and has a setter like the data fields, so one list of these can
     * carry which plan is picked alongside the reply data.
     */
    private boolean checked;
    private String name;
    private float discountPrice;
    private int type;
    /**
     * isContinuity is an int, not a boolean; this class gives its values no meaning.
     */
    private int isContinuity;
    private String tagImage;

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsContinuity() {
        return isContinuity;
    }

    public void setIsContinuity(int isContinuity) {
        this.isContinuity = isContinuity;
    }

    public String getTagImage() {
        return tagImage;
    }

    public void setTagImage(String tagImage) {
        this.tagImage = tagImage;
    }

}
