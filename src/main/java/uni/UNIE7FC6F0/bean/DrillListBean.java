/*
 * Groups records under one title; DrillRecordBean holds a list of these groups. Each Items entry
 * describes one record: takeTime and num as ints, distance as a float, kcal and avgRateStr as
 * text, plus ids and a createTime string. All members are unchecked fields behind getters and
 * setters.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of the app's requests; members as the screens read them.
 */
public class DrillListBean implements Serializable {
    /** Group title (a month, for example) shown as the section header above its items. */
    private String title;
    /**
     * Null, not empty, until set. Each group keeps a reference to whatever list it was given.
     */
    private List<Items> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }


    public static class Items implements Serializable {
        /**
         * isRate is an int and avgRateStr a String. This class keeps them separate and never
         * derives one from the other.
         */
        private int isRate;
        private String avgRateStr;

        public int getIsRate() {
            return isRate;
        }

        public void setIsRate(int isRate) {
            this.isRate = isRate;
        }

        public String getAvgRateStr() {
            return avgRateStr;
        }

        public void setAvgRateStr(String avgRateStr) {
            this.avgRateStr = avgRateStr;
        }

        private int takeTime;
        private String equipmentId;
        private int num;
        /**
         * The only float here. It defaults to 0.0 and carries binary rounding, so display code
         * should format it rather than print it raw.
         */
        private float distance;
        private String createTime;
        /**
         * Each item has its own title, separate from the group title in DrillListBean. The two are
         * set and read independently.
         */
        private String title;
        private String kcal;
        private String id;

        public int getTakeTime() {
            return takeTime;
        }

        public void setTakeTime(int takeTime) {
            this.takeTime = takeTime;
        }

        public String getEquipmentId() {
            return equipmentId;
        }

        public void setEquipmentId(String equipmentId) {
            this.equipmentId = equipmentId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public float getDistance() {
            return distance;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKcal() {
            return kcal;
        }

        public void setKcal(String kcal) {
            this.kcal = kcal;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }
}
