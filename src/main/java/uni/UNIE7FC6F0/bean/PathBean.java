package uni.UNIE7FC6F0.bean;

import java.io.Serializable;

/**
 * Reply data of ApiService.getUploadPath. The object path and bucket an upload is put to.
 */
public class PathBean implements Serializable {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    private String bucket;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }
}
