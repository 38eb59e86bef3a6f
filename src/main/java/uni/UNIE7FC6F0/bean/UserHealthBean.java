package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * Reply data of the app's requests; members as the screens read them.
 */
public class UserHealthBean implements Serializable {
    private String height;
    private String weight;
    private String bmi;
    private String restRat;
    private String maxRat;
    private String reserveRat;

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getRestRat() {
        return restRat;
    }

    public void setRestRat(String restRat) {
        this.restRat = restRat;
    }

    public String getMaxRat() {
        return maxRat;
    }

    public void setMaxRat(String maxRat) {
        this.maxRat = maxRat;
    }

    public String getReserveRat() {
        return reserveRat;
    }

    public void setReserveRat(String reserveRat) {
        this.reserveRat = reserveRat;
    }

}
