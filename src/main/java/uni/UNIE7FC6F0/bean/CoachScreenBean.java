package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * Reply data of the app's requests; members as the screens read them.
 */
public class CoachScreenBean implements Serializable {

    public CoachScreenBean() {
    }

    public CoachScreenBean(String title, int code) {
        this.title = title;
        this.code = code;
    }
    private int code;
    private String title;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
