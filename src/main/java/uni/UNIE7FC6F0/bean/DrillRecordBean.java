package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of the app's requests; members as the screens read them.
 */
public class DrillRecordBean implements Serializable {
    private List<DrillListBean> records;

    public List<DrillListBean> getRecords() {
        return records;
    }

    public void setRecords(List<DrillListBean> records) {
        this.records = records;
    }

}
