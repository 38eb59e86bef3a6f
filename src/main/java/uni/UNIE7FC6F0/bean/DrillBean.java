/*
 * Holds a list of course records and an int total. Each Records entry mixes display strings
 * (cover, icons, names, level text) with ids and a single int, courseChannel. Setters store what
 * they are given with no checks or copying, so nulls and shared lists pass through unchanged.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of the app's requests; members as the screens read them.
 */
public class DrillBean implements Serializable {
    private List<Records> records;
    /**
     * Independent of records.size(); nothing here keeps the two in step. A caller paging by total
     * must not assume the list holds that many items.
     */
    private int total;

    public List<Records> getRecords() {
        return records;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    public static class Records implements Serializable {
        private String tagIcon;
        private String cover;
        private String icon;
        /**
         * kcal, courseTime and time are kept as Strings. Any arithmetic on them needs parsing
         * first, and a missing value is null rather than 0.
         */
        private String kcal;
        private String courseName;
        private String levelDesc;
        private String courseTime;
        private String time;
        private String coachName;
        /**
         * equipmentId and courseId are String ids and must be compared as text, for example with
         * equals.
         */
        private String equipmentId;
        private String courseId;
        /**
         * The only int field of Records. It reads 0 when never set, which can't be told apart from
         * an explicit 0.
         */
        private int courseChannel;

        public String getTagIcon() {
            return tagIcon;
        }

        public void setTagIcon(String tagIcon) {
            this.tagIcon = tagIcon;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getKcal() {
            return kcal;
        }

        public void setKcal(String kcal) {
            this.kcal = kcal;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getLevelDesc() {
            return levelDesc;
        }

        public void setLevelDesc(String levelDesc) {
            this.levelDesc = levelDesc;
        }

        public String getCourseTime() {
            return courseTime;
        }

        public void setCourseTime(String courseTime) {
            this.courseTime = courseTime;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCoachName() {
            return coachName;
        }

        public void setCoachName(String coachName) {
            this.coachName = coachName;
        }

        public String getEquipmentId() {
            return equipmentId;
        }

        public void setEquipmentId(String equipmentId) {
            this.equipmentId = equipmentId;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public int getCourseChannel() {
            return courseChannel;
        }

        public void setCourseChannel(int courseChannel) {
            this.courseChannel = courseChannel;
        }

    }
}
