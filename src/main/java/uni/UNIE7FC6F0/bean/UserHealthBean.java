/*
 * Holds one user's body measures (height, weight, BMI) and three whole-number values, restRat,
 * maxRat and reserveRat, each with a getter and setter. Being Serializable, the whole object can
 * be passed between screens in one piece.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * Reply data of the app's requests; members as the screens read them.
 */
public class UserHealthBean implements Serializable {
    private float height;
    private float weight;
    /**
     * bmi is stored as given: nothing here derives it from height and weight, so changing either
     * of those leaves bmi as it was.
     */
    private float bmi;
    /**
     * These three are ints, unlike the float measures above, and stay 0 until set.
     */
    private int restRat;
    private int maxRat;
    private int reserveRat;

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getBmi() {
        return bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public int getRestRat() {
        return restRat;
    }

    public void setRestRat(int restRat) {
        this.restRat = restRat;
    }

    public int getMaxRat() {
        return maxRat;
    }

    public void setMaxRat(int maxRat) {
        this.maxRat = maxRat;
    }

    public int getReserveRat() {
        return reserveRat;
    }

    public void setReserveRat(int reserveRat) {
        this.reserveRat = reserveRat;
    }

}
