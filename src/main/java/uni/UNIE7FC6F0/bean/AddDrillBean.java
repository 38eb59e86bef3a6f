package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * Reply data of the app's requests; members as the screens read them.
 */
public class AddDrillBean implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
