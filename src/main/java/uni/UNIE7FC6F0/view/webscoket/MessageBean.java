/*
 * Plain data holder for rank requests sent over EventBus: type selects what SocketService sends,
 * and calorie and rate_kcal are numeric text that it parses as floats only when type is 13.
 */
package uni.UNIE7FC6F0.view.webscoket;

public class MessageBean {
    private int type;
    private String calorie;
    private String rate_kcal;

    /**
     * Used when only the type matters; calorie and rate_kcal stay null.
     */
    public MessageBean(int type) {
        this.type = type;
    }

    public MessageBean(int type,String calorie,String rate_kcal) {
        this.type = type;
        this.calorie = calorie;
        this.rate_kcal = rate_kcal;
    }

    public String getRate_kcal() {
        return rate_kcal;
    }

    public void setRate_kcal(String rate_kcal) {
        this.rate_kcal = rate_kcal;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
