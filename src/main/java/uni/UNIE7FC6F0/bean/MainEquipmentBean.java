/*
 * Wraps a list of equipment-type rows, each with a name, a numeric typeNum, an id and a list of
 * big icon images. The outer class only carries records.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of the app's requests; members as the screens read them.
 */
public class MainEquipmentBean implements Serializable {
    private List<Records> records;

    public List<Records> getRecords() {
        return records;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }


    public static class Records implements Serializable {
        private String typeName;
        /**
         * An int, so it reads 0 when never set.
         */
        private int typeNum;
        private String id;
        /**
         * Several images per type; null until set, and the getter returns this same list.
         */
        private List<String> bigIconImages;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getTypeNum() {
            return typeNum;
        }

        public void setTypeNum(int typeNum) {
            this.typeNum = typeNum;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getBigIconImages() {
            return bigIconImages;
        }

        public void setBigIconImages(List<String> bigIconImages) {
            this.bigIconImages = bigIconImages;
        }

    }
}
