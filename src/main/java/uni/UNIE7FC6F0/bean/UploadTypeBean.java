package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * Reply data of the app's requests; members as the screens read them.
 */
public class UploadTypeBean implements Serializable {
    /** 1 a picture or video, 2 a log file. */
    private int type;
    private String path;

    public UploadTypeBean(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
