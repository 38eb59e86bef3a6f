package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of the app's requests; members as the screens read them.
 */
public class EquipmentName implements Serializable {
    private List<Records> records;

    public List<Records> getRecords() {
        return records;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }


    public static class Records implements Serializable {
        private boolean check;
        private String id;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
}
