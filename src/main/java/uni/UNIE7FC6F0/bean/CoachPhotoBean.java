package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of ApiService.getCoachPhotoList. Its members are added together with the screens that read them.
 */
public class CoachPhotoBean implements Serializable {
    private List records;

    public List getRecords() {
        return records;
    }

    public void setRecords(List records) {
        this.records = records;
    }

}
